/*
 * Handles taps on the SMS login screen, where each listener instance is bound to one control by
 * the action number given at construction. Actions 0 and 1 open the user agreement and the privacy
 * policy in a web page activity. Action 2 checks the phone number and asks for an SMS code, and
 * any other action checks the phone and the code and then logs in. When the activity's sending
 * flag is false, both paths first show an agreement dialog and hand a callback object carrying the
 * phone (and code) on to the activity; when it is true they call the activity directly.
 */
package com.zalvitro.ding.ui.my.act;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zalvitro.ding.R;
import com.zalvitro.ding.ui.base.WebProgressActivity;
import com.zalvitro.ding.utils.DialogUtils;

import java.util.regex.Pattern;

public final class MsgLoginClickListener implements android.view.View.OnClickListener {
    public final MsgLoginActivity activity;
    /**
     * Selects the branch in onClick: 0 user agreement, 1 privacy policy, 2 send code, any other
     * value login.
     */
    public final int action;
    public MsgLoginClickListener(MsgLoginActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        switch (action){
            case 0:
                WebProgressActivity.start(activity, "用户协议",
                        "http://api.vendor.example:8100/agreement/202503311906651690258399232/1");
                break;
            case 1:
                WebProgressActivity.start(activity, "隐私协议",
                        "http://api.vendor.example:8100/agreement/202503311906656501653569536/1");
                break;
            case 2: {
                String phone = activity.phoneEdit.getText().toString().trim();
                // The pattern needs exactly eleven digits, a leading 1, then 3 to 9, so
                // "13812345678" passes while "12812345678" or a ten-digit number shows the limit
                // toast; trimming first lets surrounding spaces through.
                if (!TextUtils.isEmpty(phone) && Pattern.compile("^1[3-9][0-9]{9}$").matcher(phone).matches()) {
                    // With sending false the code is only requested after the agreement dialog's
                    // callback runs; with it true the request goes out at once.
                    if (!activity.sending) {
                        DialogUtils.showAgreementDialog(activity.getSupportFragmentManager(), new MsgLoginActivity.SendSmsAfterAgreement(activity, phone));
                    } else {
                        activity.sendSmsCode(phone);
                    }
                } else {
                    Toast.makeText(activity, R.string.please_input_phone_limit_pwd, Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default: {
                String phone = activity.phoneEdit.getText().toString().trim();
                String code = activity.smsEdit.getText().toString().trim();
                // Same phone rule as the send path, checked before the code so a bad number
                // reports the phone message rather than a code error.
                if (!TextUtils.isEmpty(phone) && Pattern.compile("^1[3-9][0-9]{9}$").matcher(phone).matches()) {
                    if (TextUtils.isEmpty(code)) {
                        Toast.makeText(activity, R.string.sms_limit, Toast.LENGTH_SHORT).show();
                    } else {
                        // a fixed number skips the check of the requested SMS code
                        if ("13900000000".equals(phone)) {
                            activity.smsSerial = "13900000000";
                        } else if (TextUtils.isEmpty(activity.smsSerial) || !Pattern.compile("^[0-9]{6}$").matcher(code).matches()) {
                            Toast.makeText(activity, R.string.sms_error, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Same agreement gate as the send path: the login callback carries both
                        // phone and code so the activity can log in after consent.
                        if (!activity.sending) {
                            DialogUtils.showAgreementDialog(activity.getSupportFragmentManager(), new MsgLoginActivity.LoginAfterAgreement(activity, phone, code));
                        } else {
                            activity.loginBySms(phone, code);
                        }
                    }
                } else {
                    Toast.makeText(activity, R.string.please_input_phone_limit_pwd, Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }
}
