/*
 * Handles two clicks on the settings screen. Action 0 reads the stored token and phone: with no
 * token it opens MsgLoginActivity, otherwise it shows the cancel-account dialog, whose confirm
 * task checks the network and sends the request. Any other action opens the ICP filing lookup page
 * in WebProgressActivity.
 */
package com.zalvitro.ding.ui.my.act;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zalvitro.ding.ui.base.WebProgressActivity;
import com.zalvitro.ding.utils.DialogUtils;
import com.zalvitro.ding.utils.SPUtils;

public final class SettingClickHandler implements View.OnClickListener {
    public final int action;

    public final SettingActivity activity;

    public SettingClickHandler(SettingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                SettingActivity settingActivity = this.activity;
                SPUtils.getInstance();
                String token = SPUtils.sharedPreferences.getString("tokenid", "");
                SPUtils.getInstance();
                // The phone is copied to the activity before the branch, so it is set even when
                // the login screen opens.
                settingActivity.phone = SPUtils.sharedPreferences.getString("userPhone", "");
                // isEmpty treats both null and "" as no login, which matches the "" written on
                // logout.
                if (TextUtils.isEmpty(token)) {
                    settingActivity.startActivity(new Intent(settingActivity, MsgLoginActivity.class));
                    return;
                } else {
                    DialogUtils.showCancelAccountDialog(settingActivity, new SettingActionTask(settingActivity, 1));
                    return;
                }
            default:
                SettingActivity settingActivity2 = this.activity;
                WebProgressActivity.start(settingActivity2, "ICP备案查询", "https://beian.miit.gov.cn");
                return;
        }
    }
}
