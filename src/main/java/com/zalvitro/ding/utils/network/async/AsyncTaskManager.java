package com.zalvitro.ding.utils.network.async;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs each request's loadData on a worker thread and hands its result back on the main thread.
 * A request that throws delivers null; a canceled request delivers nothing.
 */
public class AsyncTaskManager {

    public static final int STATUS_SUCCESS = 200;
    public static final int STATUS_FAILED = -1;

    private static final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "AsyncTaskManager");
            thread.setDaemon(true);
            return thread;
        }
    });

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<AsyncRequest> requests = new ArrayList<>();

    /**
     * Starts a request; listener.loadData(requestId) runs off the main thread, then
     * listener.onResult(requestId, data) and listener.onFinished() run on it.
     */
    public void request(int requestId, OnDataListener listener) {
        final AsyncRequest request = new AsyncRequest();
        request.requestId = requestId;
        request.listener = listener;
        synchronized (requests) {
            requests.add(request);
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final AsyncResult result = new AsyncResult();
                result.listener = request.listener;
                result.requestId = request.requestId;
                try {
                    result.data = request.listener.loadData(request.requestId);
                    result.statusCode = STATUS_SUCCESS;
                } catch (Throwable e) {
                    e.printStackTrace();
                    result.statusCode = STATUS_FAILED;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(request, result);
                    }
                });
            }
        });
    }

    private void deliver(AsyncRequest request, AsyncResult result) {
        synchronized (requests) {
            requests.remove(request);
        }
        if (request.canceled) {
            return;
        }
        result.listener.onResult(result.requestId, result.statusCode == STATUS_SUCCESS ? result.data : null);
        result.listener.onFinished();
    }

    /**
     * Drops the results of every pending request of this listener, e.g. when its screen closes.
     */
    public void cancelRequests(OnDataListener listener) {
        synchronized (requests) {
            for (AsyncRequest request : requests) {
                if (request.listener == listener) {
                    request.canceled = true;
                }
            }
        }
    }
}
