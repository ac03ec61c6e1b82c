package com.zalvitro.ding.ui.base;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.zalvitro.ding.R;
import com.zalvitro.ding.utils.NetworkUtils;
import com.zalvitro.ding.utils.network.async.AsyncTaskManager;
import com.zalvitro.ding.utils.network.async.OnDataListener;
import com.zyq.easypermission.EasyPermissionHelper;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

import com.zalvitro.ding.ui.home.adapter.OwnerClickListener;

/**
 * Base of the app's screens. startRequest(id) runs createRequest(id) on a worker thread and hands
 * its reply to handleResponse(id, reply) on the UI thread; a returned okhttp3.Call is executed and
 * its body String handed on. A failed request delivers null; no network calls showNetworkError().
 */
public abstract class BaseHttpFragmentActivity extends AppCompatActivity {

    /**
     * This activity, for code that needs a Context.
     */
    public Context context = this;

    private final AsyncTaskManager asyncTaskManager = new AsyncTaskManager();

    private final OnDataListener requestListener = new OnDataListener() {
        @Override
        public Object loadData(int transactionId) {
            Object reply = createRequest(transactionId);
            if (reply instanceof Call) {
                try (Response response = ((Call) reply).execute()) {
                    ResponseBody body = response.body();
                    return body == null ? null : body.string();
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
            return reply;
        }

        @Override
        public void onResult(int transactionId, Object resultData) {
            handleResponse(transactionId, resultData);
        }

        @Override
        public void onFinished() {
        }
    };

    /**
     * Starts request id; without a network only showNetworkError() runs.
     */
    public void startRequest(int id) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showNetworkError();
                }
            });
            return;
        }
        asyncTaskManager.request(id, requestListener);
    }

    /**
     * Worker thread: sends request id and returns its reply (a String, or a Call to execute).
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

    /**
     * Fills the included toolbar_title: tv_title shows title, and iv_back runs backListener, or
     * finishes the screen when it is null.
     */
    public void initTitleBar(String title, View.OnClickListener backListener) {
        TextView titleView = findViewById(R.id.tv_title);
        if (titleView != null) {
            titleView.setText(title);
        }
        View backView = findViewById(R.id.iv_back);
        if (backView != null) {
            backView.setOnClickListener(new OwnerClickListener(1, this, backListener));
        }
    }

    /**
     * Dark status-bar icons, for the screens' light backgrounds.
     */
    public void initStatusBar() {
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Lays the content out under a transparent status bar.
     */
    public void initWindow() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * Hands every permission result to EasyPermission, which started the request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissionHelper.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        asyncTaskManager.cancelRequests(requestListener);
        super.onDestroy();
    }
}
