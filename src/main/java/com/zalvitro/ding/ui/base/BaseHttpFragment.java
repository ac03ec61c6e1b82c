package com.zalvitro.ding.ui.base;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.zalvitro.ding.utils.NetworkUtils;
import com.zalvitro.ding.utils.network.async.AsyncTaskManager;
import com.zalvitro.ding.utils.network.async.OnDataListener;

/**
 * Base of the fragments that send requests: asyncTaskManager.request(id, this) runs
 * createRequest(id) on a worker thread and hands its reply to handleResponse(id, reply) on the UI
 * thread (null when it failed); without a network showNetworkError() runs instead.
 */
public abstract class BaseHttpFragment extends Fragment implements OnDataListener {

    private static final Object NO_NETWORK = new Object();

    /**
     * The host activity, set when the fragment is attached.
     */
    public Context context;

    public AsyncTaskManager asyncTaskManager = new AsyncTaskManager();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Worker thread: sends request id and returns its reply String.
     */
    public Object createRequest(int id) {
        return null;
    }

    /**
     * UI thread: the reply of request id, or null when it failed.
     */
    public void handleResponse(int id, Object result) {
    }

    /**
     * UI thread: a request was started without a network.
     */
    public void showNetworkError() {
    }

    @Override
    public Object loadData(int transactionId) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return NO_NETWORK;
        }
        return createRequest(transactionId);
    }

    @Override
    public void onResult(int transactionId, Object resultData) {
        if (resultData == NO_NETWORK) {
            showNetworkError();
        } else {
            handleResponse(transactionId, resultData);
        }
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onDestroy() {
        asyncTaskManager.cancelRequests(this);
        super.onDestroy();
    }
}
