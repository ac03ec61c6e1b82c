/*
 * Signs a user in with a phone number and an SMS code in two network rounds. sendSmsCode stores
 * the phone number and starts a GETCODE request, and loginBySms stores the number and code and
 * starts a LOGIN2 request. createRequest builds the payload for each type from those fields, and
 * handleResponse parses the server's JSON reply for the same type. A successful GETCODE reply
 * saves its serial in smsSerial and starts a countdown bound to the get-code button, and LOGIN2
 * sends that serial back, so a code must be requested before logging in. A successful login copies
 * the token and profile into SPUtils and closes the screen.
 */
package com.zalvitro.ding.ui.my.act;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.zalvitro.ding.R;
import com.zalvitro.ding.ZZApplication;
import com.zalvitro.ding.ui.base.BaseHttpFragmentActivity;
import com.zalvitro.ding.utils.CountDownTimerUtils;
import com.zalvitro.ding.utils.NetworkUtils;
import com.zalvitro.ding.utils.SPUtils;
import com.zalvitro.ding.utils.StatusBarCompat;
import com.zalvitro.ding.utils.aes.AES;
import com.zalvitro.ding.utils.aes.Base64;
import com.zalvitro.ding.utils.network.LhttpUtil;
import com.zalvitro.ding.widgets.ShowDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;


public class MsgLoginActivity extends BaseHttpFragmentActivity {
    public static final int DEFAULT_TYPE = 0;
    /**
     * Request type codes passed to startRequest and dispatched on in both createRequest and
     * handleResponse.
     */
    private static final int GETCODE = 16387;
    private static final int LOGIN2 = 16418;
    public EditText phoneEdit;
    public EditText smsEdit;
    public Button getSmsButton;
    public CheckBox agreementCheck;
    public ShowDialog dialog;
    public String phone;
    public String smsCode;
    /**
     * Serial taken from a successful GETCODE reply and sent back as smsLsh in LOGIN2; it stays
     * null until such a reply arrives.
     */
    public String smsSerial;

    public boolean sending = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_login);
        ZZApplication.instance.addActivity(this);
        initTitleBar("短信登录", null);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.main_select_color));
        ZZApplication.instance.addActivity(this);
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        smsEdit = (EditText) findViewById(R.id.et_sms);
        getSmsButton = (Button) findViewById(R.id.btn_getsms);
        agreementCheck = (CheckBox) findViewById(R.id.check_agreement);
        dialog = new ShowDialog(this);

        // The integer tells the shared listener class which view it is attached to: 0 user
        // agreement, 1 privacy agreement, 2 get-code button, 3 login button.
        agreementCheck.setOnCheckedChangeListener(new AgreementCheckListener(this));
        findViewById(R.id.tv_user_agreement).setOnClickListener(new MsgLoginClickListener(this, 0));
        findViewById(R.id.tv_privacy_agreement).setOnClickListener(new MsgLoginClickListener(this, 1));
        getSmsButton.setOnClickListener(new MsgLoginClickListener(this, 2));
        findViewById(R.id.btn_login).setOnClickListener(new MsgLoginClickListener(this, 3));
    }


    /**
     * When offline this only shows a toast and leaves phone unchanged; otherwise it stores the
     * number for createRequest and shows a progress dialog before queuing GETCODE.
     */
    public final void sendSmsCode(String phoneNumber) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.network_is_not_available, Toast.LENGTH_SHORT).show();
        } else {
            phone = phoneNumber;
            // A new dialog replaces the field, so handleResponse and showNetworkError dismiss the
            // one shown for this request.
            dialog = new ShowDialog(this);
            dialog.show();
            startRequest(GETCODE);
        }
    }

    /**
     * Same offline check as sendSmsCode; phone and code are stored first because createRequest
     * reads them from the fields when building LOGIN2.
     */
    public final void loginBySms(String phoneNumber, String code) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.network_is_not_available, Toast.LENGTH_SHORT).show();
        } else {
            phone = phoneNumber;
            smsCode = code;
            dialog = new ShowDialog(this);
            dialog.show();
            startRequest(LOGIN2);
        }
    }

    @Override
    public final void showNetworkError() {
        // Only the progress dialog is dismissed and no message is shown, so the stored fields stay
        // as they are for a retry; a dismiss error, such as a window already gone, is swallowed.
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void handleResponse(int reqType, Object response) {
        // The dialog is dismissed before anything else, so it closes even when the response is
        // null or malformed.
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
        }
        if (response == null) {
            return;
        }
        switch (reqType) {
            case GETCODE:
                try {
                        // A response that is not a String throws ClassCastException, which the
                        // catch below turns into the error toast.
                        String r = (String) response;
                        JSONObject json = new JSONObject(r);
                        // getString converts a numeric code to text, so both 200 and "200" match;
                        // any other code shows the server's message field.
                        if (json.getString("code").equals("200")) {
                            smsSerial = json.getString("data");
                            // The countdown starts only after a success code, so a failed request
                            // leaves the button as it was.
                            CountDownTimerUtils timerUtils = new CountDownTimerUtils(120000, 1000);
                            timerUtils.button = getSmsButton;
                            timerUtils.start();
                            Toast.makeText(this, getString(R.string.sms_ok), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(this, json.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, R.string.sms_error, Toast.LENGTH_SHORT).show();
                }
                break;
            case LOGIN2:
                try {
                        String r = (String) response;
                        JSONObject json = new JSONObject(r);
                        // data, token and userInfo are read with getString or getJSONObject, so a
                        // missing one throws and ends in the failure toast; profile fields use
                        // optString and become empty strings when absent.
                        if (json.getString("code").equals("200")) {
                            JSONObject data = json.getJSONObject("data");
                            String token = data.getString("token");
                            JSONObject userInfoData = data.getJSONObject("userInfo");
                            String userCode = userInfoData.optString("userCode");
                            String userPhone = userInfoData.optString("userPhone");
                            String userName1 = userInfoData.optString("userName");
                            String userUrl = userInfoData.optString("userUrl");

                            try {
                                String vipState = userInfoData.optString("vipState");
                                String vipTime = userInfoData.optString("vipTime");
                                String vipDay = userInfoData.optString("vipDay");
                                String gender = userInfoData.optString("gender");
                                String birthday = userInfoData.optString("birthDay");
                                // Keys are written one at a time; if a write throws, the method
                                // returns before the success toast, and keys written before it
                                // stay stored.
                                SPUtils.getInstance().putString("tokenid", token);
                                SPUtils.getInstance().putString("userCode", userCode);
                                SPUtils.getInstance().putString("userPhone", userPhone);
                                SPUtils.getInstance().putString("userName", userName1);
                                SPUtils.getInstance().putString("userUrl", userUrl);
                                SPUtils.getInstance().putString("vipState", vipState);
                                SPUtils.getInstance().putString("vipTime", vipTime);
                                SPUtils.getInstance().putString("vipDay", vipDay);
                                SPUtils.getInstance().putString("gender", gender);
                                SPUtils.getInstance().putString("birthDay", birthday);
                                // finish() only schedules the close, so the toast after this block
                                // still runs.
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                                return;
                            }


                            Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(this, json.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "登录失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public final Object createRequest(int type) {
        // Builds the request object for the given type from the stored fields; any other type
        // yields null.
        switch (type) {
            case GETCODE: {
                JSONObject json = new JSONObject();
                try {
                    json.put("userPhone", phone);
                    // msgNo is always sent as the text "1".
                    json.put("msgNo", String.valueOf(1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String data;
                try {
                    // The JSON text is UTF-8 encoded, AES-encrypted with the fixed key bytes and
                    // then Base64-encoded; Java always supports UTF-8, so the RuntimeException
                    // branch is not expected to run.
                    byte[] encrypted = AES.encrypt(json.toString().getBytes("UTF-8"), "YOUR_AES_KEY_16B".getBytes("UTF-8"));
                    data = new String(Base64.encode(encrypted));
                } catch (UnsupportedEncodingException e) {
                    throw new RuntimeException("encrypt fail!", e);
                }
                try {
                    // Base64 output can contain +, / and =, which have meaning in a query string,
                    // so it is percent-encoded; if encoding fails, the raw Base64 text is sent.
                    data = URLEncoder.encode(data, "UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The encrypted payload travels in the URL query, and the body is an empty JSON
                // object.
                return LhttpUtil.requestJson("http://api.example:8099/user/sendSms?data=" + data, null, new JSONObject());
            }
            case LOGIN2: {
                String versionName;
                try {
                    // The installed version name is sent as versionId, falling back to an empty
                    // string if the package lookup fails.
                    versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    versionName = "";
                }
                JSONObject json = new JSONObject();
                try {
                    json.put("userPhone", phone);
                    json.put("code", smsCode);
                    // smsLsh carries the serial from the GETCODE reply; apart from versionId, the
                    // fields after it are fixed values.
                    json.put("smsLsh", smsSerial);
                    json.put("apkNo", "shoujilingsheng");
                    json.put("versionId", versionName);
                    json.put("gender", "1");
                    json.put("birthday", "huawei");
                    json.put("userPlat", "1");
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                // This payload goes out as a plain JSON body rather than being encrypted into the
                // URL.
                return LhttpUtil.requestJson("http://api.example:8099/user/smsLogin", null, json);
            }
        }
        return null;
    }

    /**
     * Deferred get-code action: ticking the box fires the checkbox's change listener when it was
     * unchecked, then the code is requested for the captured phone number.
     */
    static class SendSmsAfterAgreement implements Runnable {

        public final MsgLoginActivity activity;
        public final String phone;

        public SendSmsAfterAgreement(MsgLoginActivity activity, String phone) {
            this.activity = activity;
            this.phone = phone;
        }

        @Override
        public final void run() {
            MsgLoginActivity activity = this.activity;
            activity.agreementCheck.setChecked(true);
            activity.sendSmsCode(phone);
        }

    }

    /**
     * Deferred login action: ticks the agreement box the same way, then logs in with the captured
     * phone number and code.
     */
    static class LoginAfterAgreement implements Runnable {

        public final MsgLoginActivity activity;
        public final String phone;
        public final String smsCode;

        public LoginAfterAgreement(MsgLoginActivity activity, String phone, String smsCode) {
            this.activity = activity;
            this.phone = phone;
            this.smsCode = smsCode;
        }

        @Override
        public final void run() {
            MsgLoginActivity activity = this.activity;
            activity.agreementCheck.setChecked(true);
            activity.loginBySms(phone, smsCode);
        }
    }
}
