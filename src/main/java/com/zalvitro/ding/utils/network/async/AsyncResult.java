package com.zalvitro.ding.utils.network.async;

/**
 * resultCode and statusCode start at 0, and listener and data at null, until assigned.
 */
public class AsyncResult {

    public OnDataListener listener;
	public int resultCode;
	public int statusCode;
    public Object data;

}
