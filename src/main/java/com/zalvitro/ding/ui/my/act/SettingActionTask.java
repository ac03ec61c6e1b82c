/*
 * Runs one of two account actions on a SettingActivity. Action 0 logs out: it blanks nine stored
 * user keys, shows a toast and finishes the activity. Any other action checks the network and
 * either shows a toast or shows a loading dialog and starts request 16400. SettingClickHandler
 * passes action 1 as the confirm step of the cancel-account dialog.
 */
package com.zalvitro.ding.ui.my.act;

import android.widget.Toast;

import com.zalvitro.ding.R;
import com.zalvitro.ding.utils.NetworkUtils;
import com.zalvitro.ding.utils.SPUtils;
import com.zalvitro.ding.widgets.ShowDialog;

public final class SettingActionTask implements Runnable {
    public final int action;

    public final SettingActivity activity;

    public SettingActionTask(SettingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                SettingActivity settingActivity = this.activity;
                // Keys are overwritten with "" rather than removed, so readers that default to ""
                // (such as the tokenid check in SettingClickHandler) treat the user as logged out.
                SPUtils.getInstance();
                SPUtils.putString("tokenid", "");
                SPUtils.getInstance();
                SPUtils.putString("userCode", "");
                SPUtils.getInstance();
                SPUtils.putString("userPhone", "");
                SPUtils.getInstance();
                SPUtils.putString("userName", "");
                SPUtils.getInstance();
                SPUtils.putString("userUrl", "");
                SPUtils.getInstance();
                SPUtils.putString("vipState", "");
                SPUtils.getInstance();
                SPUtils.putString("vipTime", "");
                SPUtils.getInstance();
                SPUtils.putString("gender", "");
                SPUtils.getInstance();
                SPUtils.putString("birthDay", "");
                // The toast uses the activity as its context and is shown before finish is called.
                Toast.makeText(settingActivity, "退出登录成功", Toast.LENGTH_SHORT).show();
                settingActivity.finish();
                return;
            default:
                SettingActivity settingActivity2 = this.activity;
                // With no network the method returns after the toast, so loadingDialog stays
                // unchanged and no request starts.
                if (!NetworkUtils.isNetworkAvailable(settingActivity2)) {
                    Toast.makeText(settingActivity2, R.string.network_is_not_available, Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // Each run replaces loadingDialog with a new dialog, and that dialog is shown
                    // before startRequest is called.
                    settingActivity2.loadingDialog = new ShowDialog(settingActivity2);
                    settingActivity2.loadingDialog.show();
                    settingActivity2.startRequest(16400);
                    return;
                }
        }
    }
}
