/*
 * Lets the user edit nickname, gender and avatar, and saves them to the server through request
 * codes shared by createRequest and handleResponse. createRequest builds the request body for a
 * code, and handleResponse parses the reply for the same code. Picking an image stores its path in
 * localAvatarPath and starts upload request 20487. A successful upload's fileUrl replaces
 * uploadedAvatarUrl, which save request 16390 sends as userUrl along with the userName and gender
 * fields held at that moment. loadingDialog is shown before an upload and dismissed on any reply
 * or network error.
 */
package com.zalvitro.ding.ui.my.act;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.zalvitro.ding.R;
import com.zalvitro.ding.ZZApplication;
import com.zalvitro.ding.ui.base.BaseHttpFragmentActivity;
import com.zalvitro.ding.ui.home.act.RequestParams;
import com.zalvitro.ding.utils.SPUtils;
import com.zalvitro.ding.utils.StatusBarCompat;
import com.zalvitro.ding.utils.network.LhttpUtil;
import com.zalvitro.ding.widgets.CircleImageView;
import com.zalvitro.ding.widgets.ShowDialog;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

import com.zalvitro.ding.utils.EmojiStripFilter;
import com.zalvitro.ding.utils.StringMathHelper;

public class ReviseInfoActivity extends BaseHttpFragmentActivity {

    public static final int DEFAULT_VALUE = 0;
    public CircleImageView headerPreview;
    public EditText nicknameEdit;
    public TextView genderText;
    public ShowDialog loadingDialog;
    /**
     * Starts as the stored userUrl in onCreate and is replaced only by the fileUrl of a successful
     * upload. A save without a new upload therefore resends the current avatar.
     */
    public String uploadedAvatarUrl = "";
    /**
     * Set from the picker result and read by createRequest to build the upload body. It is reset
     * to empty when the picked file does not exist.
     */
    public String localAvatarPath = "";
    /**
     * These are the values the save request sends, and gender defaults to "0". onCreate sets
     * userName but reads the stored gender only into a local variable, so this field is not filled
     * there.
     */
    public String userName, gender = "0";

    @Override
    public final void showNetworkError() {
        try {
            if (loadingDialog != null) loadingDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void handleResponse(int requestCode, Object result) {
        // The dialog is dismissed before any parsing, so it closes even when the reply is null or
        // fails to parse.
        try {
            if (loadingDialog != null) loadingDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (result != null) {
            // The result is treated as a JSON string. A null result skips both cases without any
            // message.
            String jsonStr = (String) result;
            switch (requestCode) {
                // save user data
                case 16390:
                    try {
                        org.json.JSONObject jsonObject = new org.json.JSONObject(jsonStr);
                        // Only code "200" closes the screen. Any other code shows the server's
                        // message, and a parse failure shows a generic save-failed toast.
                        if (jsonObject.optString("code").equals("200")) {
                            finish();
                        } else {
                            Toast.makeText(this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(this, "保存失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                    break;
                // avatar upload
                case 20487:
                    try {
                        org.json.JSONObject obj = new org.json.JSONObject(jsonStr);
                        // The reply must hold a data array whose first entry has fileUrl. A
                        // missing array, an empty array or a missing key throws, shows the
                        // upload-failed toast and leaves uploadedAvatarUrl unchanged.
                        JSONArray datas = obj.optJSONArray("data");
                        JSONObject object = datas.getJSONObject(0);
                        uploadedAvatarUrl = object.getString("fileUrl");
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(ReviseInfoActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    @Override
    public final Object createRequest(int requestCode) {
        switch (requestCode) {
            // save user data
            case 16390: {
                // The token is read from preferences on each save, with an empty string when it is
                // absent.
                String token = SPUtils.getInstance().sharedPreferences.getString("tokenid", "");
                JSONObject params = new JSONObject();
                try {
                    params.put("userName", userName);
                    params.put("gender", gender);
                    params.put("birthDay", "huawei");
                    params.put("userUrl", uploadedAvatarUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return LhttpUtil.requestJson("http://api.example:8099/user/updateUserData", token, params);
            }
            // avatar upload
            case 20487:
                // onActivityResult starts this request only after confirming that the file at this
                // path exists.
                File originalFile = new File(localAvatarPath);
                return RequestParams.buildUploadBody(originalFile);
        }
        // Any code other than 16390 or 20487 yields null.
        return null;
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent is ignored, even when resultCode is OK.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            // image picked in SelectImageActivity
            case 12289:
                if (resultCode == RESULT_OK) {
                    localAvatarPath = data.getStringExtra("result_data");
                    File f = new File(localAvatarPath);
                    // A missing file clears the path and shows a retry toast instead of uploading.
                    if (f.exists()) {
                        // A new dialog replaces the one from onCreate, so the dismiss calls in the
                        // reply handlers act on this newest one.
                        loadingDialog = new ShowDialog(this);
                        loadingDialog.show();
                        // The upload starts before the preview loads. The preview shows the local
                        // file right away, while uploadedAvatarUrl changes only when the reply
                        // arrives.
                        startRequest(20487);
                        try {
                            Glide.with(this).load(localAvatarPath)
                                    .placeholder(R.mipmap.icon_default_avatar).error(R.mipmap.icon_default_avatar)
                                    .into(headerPreview);
                        } catch (Exception e) {
                            Log.e("xxx", e.getLocalizedMessage());
                        }
                    } else {
                        localAvatarPath = "";
                        Toast.makeText(this, "图片获取失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_revise_info);
        // Registers with ZZApplication.instance, the same object whose finishAllActivities
        // SettingActivity calls after the account is removed.
        ZZApplication.instance.addActivity(this);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.main_select_color));
        initTitleBar("修改信息", null);
        loadingDialog = new ShowDialog(this);
        headerPreview = findViewById(R.id.header_preview);
        genderText = findViewById(R.id.tv_edit_gender);
        nicknameEdit = findViewById(R.id.nickname);
        // Filters run in array order: first EmojiStripFilter, then a cap of 20 characters.
        nicknameEdit.setFilters(new InputFilter[]{new EmojiStripFilter(), new InputFilter.LengthFilter(20)});

        String userCode = SPUtils.getInstance().sharedPreferences.getString("userCode", "");
        String userUrl = SPUtils.getInstance().sharedPreferences.getString("userUrl", "");
        uploadedAvatarUrl = userUrl;
        String userName = SPUtils.getInstance().sharedPreferences.getString("userName", "");
        // These locals shadow the fields of the same names. Only userName is copied back to its
        // field below.
        String gender = SPUtils.getInstance().sharedPreferences.getString("gender", "");
        try {
            Glide.with(this).load(userUrl)
                    .placeholder(R.mipmap.icon_default_avatar).error(R.mipmap.icon_default_avatar)
                    .into(headerPreview);
        } catch (Exception e) {
            Log.e("xxx", e.getLocalizedMessage());
        }

        this.userName = userName;
        // An empty or literal "null" stored name is replaced by a value built by
        // StringMathHelper.concatPlain from "ID:100" and userCode.
        if (TextUtils.isEmpty(this.userName) || "null".equals(this.userName))
            this.userName = StringMathHelper.concatPlain("ID:100", userCode);
        if (!TextUtils.isEmpty(this.userName))
            nicknameEdit.setText(this.userName);
        // Stored values "0", "1" and "2" map to the unknown, man and woman labels. Any other
        // value, including empty, keeps the layout's default text.
        if ("0".equals(gender))
            genderText.setText("未知");
        else if ("1".equals(gender))
            genderText.setText(getResources().getString(R.string.sex_man));
        else if ("2".equals(gender))
            genderText.setText(getResources().getString(R.string.sex_women));

        // Each row gets a ReviseInfoClickListener with an index: 0 for the avatar row, 1 for
        // nickname, 2 for gender and 3 for the save button.
        findViewById(R.id.headerLayout).setOnClickListener(new ReviseInfoClickListener(this, 0));
        findViewById(R.id.nicknameLayout).setOnClickListener(new ReviseInfoClickListener(this, 1));
        findViewById(R.id.genderlayout).setOnClickListener(new ReviseInfoClickListener(this, 2));
        findViewById(R.id.btn_edit_save).setOnClickListener(new ReviseInfoClickListener(this, 3));
    }
}
