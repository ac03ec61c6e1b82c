/*
 * Runs the startup gate. On first launch it shows a modal privacy dialog, and once the user agrees
 * (a flag kept in SPUtils) it asks the base class to run request type 1. createRequest builds that
 * request as an OkHttp call. handleResponse parses the JSON reply, stores a remark and decides
 * ZZApplication.switchEnabled. Every outcome of handleResponse, including a null result or a parse
 * failure, ends in enterMain, which opens MainActivity and finishes this activity.
 */
package com.zalvitro.ding;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalvitro.ding.ui.base.BaseHttpFragmentActivity;
import com.zalvitro.ding.ui.base.WebProgressActivity;
import com.zalvitro.ding.ui.main.MainActivity;
import com.zalvitro.ding.utils.SPUtils;
import com.zalvitro.ding.utils.ScreenUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;

public class WelcomeActivity extends BaseHttpFragmentActivity {


    /**
     * Filled in onCreate; showNetworkError makes both visible so the user can retry through
     * refreshButton.
     */
    public TextView networkText;
    public Button refreshButton;

    @Override
    public void showNetworkError() {
        networkText.setVisibility(View.VISIBLE);
        refreshButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void handleResponse(int type, Object obj) {
        // A null result is treated as "switch off": the app still proceeds to MainActivity with an
        // empty url.
        if (obj == null) {
            enterMain("", false);
            return;
        }

        switch (type) {
            case 1:
                try {
                    String response = (String) obj;
                    JSONObject jsonObj = new JSONObject(response);
                    int resultCode = jsonObj.getInt("code");

                    // The reply must look like {"code":200,"data":[{...}]}. Only the first data
                    // item is read, and any other code or an empty array falls through to
                    // enterMain("", false).
                    if (resultCode == 200) {
                        JSONArray dataArray = jsonObj.getJSONArray("data");

                        if (dataArray.length() > 0) {
                            JSONObject itemObj = dataArray.getJSONObject(0);
                            String status = itemObj.getString("switchStatus");
                            String url;
                            // A missing key, an empty string or the text "null" in any letter case
                            // all become "", so enterMain's integer parse falls back to its
                            // default.
                            if (!itemObj.has("switchUrl") || TextUtils.isEmpty(url = itemObj.getString("switchUrl")) || "null".equalsIgnoreCase(url)) {
                                url = "";
                            }

                            // Wrapped separately so a bad remark field is printed but does not
                            // stop the navigation below.
                            try {
                                String remark;
                                if (!itemObj.has("switchRemark") || TextUtils.isEmpty(remark = itemObj.getString("switchRemark")) || "null".equalsIgnoreCase(remark)) {
                                    remark = "";
                                }
                                // Stored even when empty, overwriting any remark saved on an
                                // earlier launch.
                                SPUtils.getInstance().putString("switchRemark", remark);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Only the exact string "1" enables the switch; "01", "true" or any
                            // other value leaves show false.
                            if ("1".equals(status)) {
                                enterMain(url, true);
                            } else {
                                enterMain(url, false);
                            }
                        } else {
                            enterMain("", false);
                        }
                    } else {
                        enterMain("", false);
                    }
                } catch (Exception e) {
                    enterMain("", false);
                }
                break;
        }
    }

    @Override
    public Object createRequest(int type) {
        switch (type) {
            case 1:
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                TimeUnit unit = TimeUnit.SECONDS;
                // All three timeouts are 1200 seconds. TextUtils.isEmpty(null) is true, so the
                // first branch is taken and the request carries no Authorization header.
                return builder.connectTimeout(1200L, unit).writeTimeout(1200L, unit).readTimeout(1200L, unit).build()
                        .newCall(TextUtils.isEmpty(null)
                        ? new Request.Builder()
                        .url("http://api.example:8099/task/appSwitch?switchKey=shoujilingsheng_huawei").build()
                        : new Request.Builder()
                        .url("http://api.example:8099/task/appSwitch?switchKey=shoujilingsheng_huawei")
                        .addHeader("Authorization", null).build());
            default:
                break;
        }
        return null;
    }

    public static final int DEFAULT_TYPE = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // Registers this activity in the application's list so finishAllActivities can close it.
        ZZApplication.instance.addActivity(this);

        initWindow();
        initStatusBar();

        networkText = (TextView) findViewById(R.id.text_network);
        refreshButton = (Button) findViewById(R.id.btn_refresh);
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Same gate as at startup: until the user has agreed, retrying reopens the dialog
                // instead of sending the request.
                boolean show = SPUtils.getInstance().getBoolean("HAS_SHOW_USER_PRIVACY_PROTOCOL", false);
                if (!show) {
                    showPrivacyDialog();
                } else {
                    startRequest(1);
                }
            }
        });
        // On first launch only the dialog is shown; the request then starts from the dialog's
        // agree button instead of here.
        boolean show = SPUtils.getInstance().getBoolean("HAS_SHOW_USER_PRIVACY_PROTOCOL", false);
        if (!show) {
            showPrivacyDialog();
        } else {
            startRequest(1);
        }
    }


    public Dialog privacyDialog;

    /**
     * Builds and shows a non-cancelable dialog whose text links to two agreement pages. The guard
     * below keeps a second tap on refresh from stacking a duplicate while one is showing. Any
     * exception, such as a span range past the end of the string, is printed and no dialog
     * appears.
     */
    public void showPrivacyDialog() {
        try {
            if (privacyDialog != null && privacyDialog.isShowing()) {
                return;
            }
            privacyDialog = new Dialog(WelcomeActivity.this, R.style.dialog_default_style);
            View popView = LayoutInflater.from(WelcomeActivity.this).inflate(R.layout.custom_dialog_privacy_protocol, null);
            privacyDialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            privacyDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            privacyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            privacyDialog.setContentView(popView);
            WindowManager.LayoutParams params = privacyDialog.getWindow().getAttributes();
            privacyDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            privacyDialog.setCancelable(false);
            privacyDialog.setCanceledOnTouchOutside(false);
            LinearLayout llLayout = privacyDialog.findViewById(R.id.ll_layout);
            ViewGroup.LayoutParams mParams = llLayout.getLayoutParams();
            ScreenUtil.init(WelcomeActivity.this);
            // The panel is 88% of the screen width; for example, 1080 px gives (int) 950.4 = 950.
            mParams.width = (int) (ScreenUtil.screenWidth * 0.88);
            llLayout.setLayoutParams(mParams);


            String str = getString(R.string.privacy_protocol_content2);

            SpannableString spanableInfo = new SpannableString(str);
            // These are fixed character offsets into privacy_protocol_content2: characters 6–11
            // and 13–18 become links. The resource text must therefore have at least 19 characters
            // and keep its link words at those positions.
            int start = 6;
            int end = 12;
            spanableInfo.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View arg0) {
                    // Opens the agreement page in WebProgressActivity under the title given here.
                    WebProgressActivity.start(context, "用户协议", "http://api.example:8100/agreement/202503311906651690258399232/1");
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.BLUE);//设置字体颜色
                    ds.setUnderlineText(true);//设置是否显示下划线
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


            start = 13;
            end = 19;
            spanableInfo.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View arg0) {
                    WebProgressActivity.start(context, "隐私协议", "http://api.example:8100/agreement/202503311906656501653569536/1");
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.BLUE);//设置字体颜色
                    ds.setUnderlineText(true);//设置是否显示下划线
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


            TextView content = privacyDialog.findViewById(R.id.content2);
            // Without LinkMovementMethod the ClickableSpans would be drawn but would not receive
            // taps.
            content.setMovementMethod(LinkMovementMethod.getInstance());
            content.setText(spanableInfo);


            ((TextView) privacyDialog.findViewById(R.id.yes)).setText(getString(R.string.privacy_protocol_agree));

            privacyDialog.findViewById(R.id.yes)
                    .setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The flag is saved before the request, so later launches skip the
                            // dialog even if this request fails.
                            SPUtils.getInstance().putBoolean("HAS_SHOW_USER_PRIVACY_PROTOCOL", true);
                            startRequest(1);
                            privacyDialog.dismiss();
                        }
                    });

            privacyDialog.findViewById(R.id.cancel).setVisibility(View.VISIBLE);
            ((TextView) privacyDialog.findViewById(R.id.cancel)).setText(getString(R.string.privacy_protocol_unagree));
            privacyDialog.findViewById(R.id.cancel)
                    .setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Declining closes the dialog and this activity without setting the
                            // flag, so the dialog returns on the next launch.
                            privacyDialog.dismiss();
                            finish();
                        }
                    });
            privacyDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets ZZApplication.switchEnabled and then always moves to MainActivity. The switch goes on
     * only when show is true and url, read as an integer, differs from this app's versionCode.
     * With show true and url "5" on versionCode 5 it stays off. With url "" the parse fails and v2
     * keeps 100000000, so it turns on unless the version code is that number.
     */
    public void enterMain(String url, boolean show) {
        //version check
        int versionCode = 1;
        try {
            // Falls back to 1 if the package lookup throws.
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }

        int v2 = 100000000;
        try {
            // A non-numeric url, including "", leaves v2 at its default; the exception is ignored.
            v2 = Integer.parseInt(url);
        } catch (Exception e) {

        }

        if (show && v2 != versionCode) {
            ZZApplication.switchEnabled = true;
        } else {
            ZZApplication.switchEnabled = false;
        }

        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Finishing here removes this screen from the back stack, so Back from MainActivity does
        // not return to it.
        finish();
    }
}
