/*
 * Handles the two recorder-screen buttons, chosen by the action given at construction. Action 0
 * checks for a login token, then asks for RECORD_AUDIO and hands the result to
 * RecordPermissionResult. Any other action asks for storage permission without a login check and
 * hands the result to SavePermissionResult.
 */
package com.zalvitro.ding.ui.home.act;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zalvitro.ding.R;
import com.zalvitro.ding.ui.my.act.MsgLoginActivity;
import com.zalvitro.ding.utils.SPUtils;
import com.zalvitro.ding.utils.Utils;
import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.bean.PermissionAlertInfo;

public final class RecorderClickListener implements View.OnClickListener {
    /**
     * 0 means record, and every other value means save.
     */
    public final int action;
    public final RecorderAct activity;

    public RecorderClickListener(RecorderAct activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // With an empty or null token the user goes to login and no permission is
                // requested.
                if (!TextUtils.isEmpty(SPUtils.getInstance().getTokenId())) {
                    EasyPermission permission = EasyPermission.build();
                    permission.setActivity(this.activity);
                    permission.requestCode = 110;
                    // Only microphone access is requested here; storage is requested separately on
                    // save.
                    permission.permissions = new String[]{"android.permission.RECORD_AUDIO"};
                    permission.alertInfo = new PermissionAlertInfo(this.activity.getString(R.string.permission_tips),
                            this.activity.getString(R.string.record_permission_desc)
                    );
                    permission.callback = new RecorderAct.RecordPermissionResult(this.activity);
                    // The handler receives the builder before request() so it can use it when the
                    // result arrives.
                    permission.callback.permission = permission;
                    permission.request();
                } else {
                    this.activity.startActivity(new Intent(this.activity, MsgLoginActivity.class));
                }
                break;
            // Any non-zero action lands here, and saving works without a login token.
            default:
                RecorderAct activity = this.activity;

                EasyPermission permission = EasyPermission.build();
                permission.setActivity(activity);
                // Code 112 tags the save request, keeping it apart from the record request's 110.
                permission.requestCode = 112;
                permission.permissions = Utils.STORAGE_PERMISSIONS;
                permission.alertInfo = new PermissionAlertInfo(activity.getString(R.string.permission_tips),
                        activity.getString(R.string.permission_info_save_audio)
                );

                permission.callback = new RecorderAct.SavePermissionResult(activity);
                permission.callback.permission = permission;

                permission.request();
                break;
        }
    }
}
