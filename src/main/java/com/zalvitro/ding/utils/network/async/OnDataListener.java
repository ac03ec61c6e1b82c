package com.zalvitro.ding.utils.network.async;

/**
 * Data travels as Object in both directions, so implementations cast it themselves and match
 * requests by transactionId.
 */
public interface OnDataListener
{
    /**
     * Loads the data for a request.
     * @param  transactionId  ID of the request by the listener
     * @return the result data
     */
    Object loadData(int transactionId);

    /**
     * Delivers the data of a request.
     * @param transactionId         the ID of the request by the listener
     * @param resultData            the data to show
     */
    void onResult(int transactionId, Object resultData);

    /**
	 * Loading complete method
     */
    void onFinished();
}
