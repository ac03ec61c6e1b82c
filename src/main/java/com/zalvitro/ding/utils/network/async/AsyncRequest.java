/*
 * Mutable holder pairing a request ID and its OnDataListener with a cancel flag.
 */
package com.zalvitro.ding.utils.network.async;

public class AsyncRequest{

	public boolean canceled;
	public int requestId;
    public OnDataListener listener;
}
