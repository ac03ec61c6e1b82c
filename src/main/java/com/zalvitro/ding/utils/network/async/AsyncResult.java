package com.zalvitro.ding.utils.network.async;

/**
 * requestId and statusCode start at 0, and listener and data at null, until assigned.
 */
public class AsyncResult {

    public OnDataListener listener;
	public int requestId;
	public int statusCode;
    public Object data;

}
