/*
 * Runs the security settings screen: a logout card plus rows for account removal and the
 * record-filing entry. The two rows are handled by SettingClickHandler. The logout card is visible
 * only while both a token and a phone number are stored, and is checked again on every resume.
 * Tapping it opens a confirm dialog whose action is SettingActionTask index 0. Account removal
 * uses request code 16400: createRequest sends the phone field with the stored token. On a "200"
 * reply, handleResponse blanks the stored user fields, finishes the registered activities and
 * opens MsgLoginActivity.
 */
package com.zalvitro.ding.ui.my.act;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.zalvitro.ding.R;
import com.zalvitro.ding.ZZApplication;
import com.zalvitro.ding.ui.base.BaseHttpFragmentActivity;
import com.zalvitro.ding.utils.DialogUtils;
import com.zalvitro.ding.utils.SPUtils;
import com.zalvitro.ding.utils.StatusBarCompat;
import com.zalvitro.ding.utils.network.LhttpUtil;
import com.zalvitro.ding.widgets.ShowDialog;

import org.json.JSONObject;


public class SettingActivity extends BaseHttpFragmentActivity implements View.OnClickListener {
    /**
     * onResume reads this card, so it must be bound in onCreate first.
     */
    public CardView logoutCard;
    /**
     * This class never assigns phone, so the removal request sends whatever value it holds when
     * the request is built.
     */
    public String phone;
    public ShowDialog loadingDialog;
    @Override
    public final void showNetworkError() {
        try {
            if (loadingDialog != null) loadingDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void handleResponse(int code, Object result) {
        // The dialog is dismissed first, so it closes whether or not the reply parses.
        try {
            if (loadingDialog != null) loadingDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (result != null) {
            switch (code) {
                // account removal
                case 16400:
                    try {
                        String str = (String) result;
                        org.json.JSONObject jsonObject = new org.json.JSONObject(str);
                        // getString throws when the code key is missing. That case lands in the
                        // catch and shows the same failure toast as a code other than 200.
                        if (jsonObject.getString("code").equals("200")) {
                            // Each stored user field is overwritten with an empty string. Reads
                            // with a default of "", such as in onResume, then find no token or
                            // phone.
                            SPUtils.getInstance().putString("tokenid", "");
                            SPUtils.getInstance().putString("userCode", "");
                            SPUtils.getInstance().putString("userPhone", "");
                            SPUtils.getInstance().putString("userName", "");
                            SPUtils.getInstance().putString("userUrl", "");
                            SPUtils.getInstance().putString("vipState", "");
                            SPUtils.getInstance().putString("vipTime", "");
                            SPUtils.getInstance().putString("gender", "");
                            SPUtils.getInstance().putString("birthDay", "");
                            Toast.makeText(this, "您的账号已注销成功", Toast.LENGTH_SHORT).show();
                            // The registered activities are finished before the login screen
                            // opens, and finish() also closes this activity explicitly.
                            ZZApplication.instance.finishAllActivities();
                            startActivity(new Intent(this, MsgLoginActivity.class));
                            finish();
                        } else {
                            Toast.makeText(this, "注销账号时碰到问题，您可以通过联系客服进行注销", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(this, "注销账号时碰到问题，您可以通过联系客服进行注销", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    @Override
    public final Object createRequest(int requestCode) {
        switch (requestCode) {
            // account removal
            case 16400: {
                // The token is read from preferences each time the removal request is built.
                String token = SPUtils.getInstance().sharedPreferences.getString("tokenid", "");
                JSONObject params = new JSONObject();
                try {
                    params.put("userPhone", phone);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return LhttpUtil.requestJson("http://api.example:8099/user/removeAccount", token, params);
            }
        }
        // Any code other than 16400 yields null.
        return null;
    }

    @Override
    public void onClick(View v) {
        // Only the logout card is handled here; the other rows use their own listeners set in
        // onCreate.
        switch (v.getId()) {
            case R.id.cv_logout:
                DialogUtils.showConfirmDialog(this, getString(R.string.dialog_tips),
                        "您确定要退出登录吗？", "确定", new SettingActionTask(this, 0));
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ZZApplication.instance.addActivity(this);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.main_select_color));
        initTitleBar("安全设置", null);

        logoutCard = findViewById(R.id.cv_logout);
        logoutCard.setOnClickListener(this);
        
        // 设置账号注销点击事件
        findViewById(R.id.ll_delete_account).setOnClickListener(new SettingClickHandler(this, 0));
        
        // 设置备案点击事件
        findViewById(R.id.ll_icp).setOnClickListener(new SettingClickHandler(this, 1));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reading both values on every resume keeps the card's visibility in step with what is
        // stored each time the screen returns.
        String tokenId = SPUtils.getInstance().sharedPreferences.getString("tokenid", "");
        String userPhone = SPUtils.getInstance().sharedPreferences.getString("userPhone", "");

        if (TextUtils.isEmpty(tokenId) || TextUtils.isEmpty(userPhone)) {
            logoutCard.setVisibility(View.GONE);
        } else {
            logoutCard.setVisibility(View.VISIBLE);
        }
    }
}
