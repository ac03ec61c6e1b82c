/*
 * Handles taps on the profile editing screen, where each listener's action picks one task. Action
 * 0 requests storage permissions through EasyPermission with a result handler that holds a
 * reference back to the request, and action 1 focuses the nickname field with the cursor at its
 * end. Action 2 shows a two-item gender dialog handled by GenderChoiceListener, and any other
 * action saves. Saving writes the trimmed nickname into the activity's userName and maps the shown
 * gender label to "1" or "2" in its gender field, and only after that starts request 16390 when
 * the network is available.
 */
package com.zalvitro.ding.ui.my.act;

import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.KeyboardUtils;
import com.zalvitro.ding.R;
import com.zalvitro.ding.utils.NetworkUtils;
import com.zalvitro.ding.utils.Utils;
import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.bean.PermissionAlertInfo;

public final class ReviseInfoClickListener implements android.view.View.OnClickListener {
    public final ReviseInfoActivity activity;
    public final int action;
    public ReviseInfoClickListener(ReviseInfoActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        switch (action){
            case 0: {
                // ask for the permissions needed to pick an avatar
                EasyPermission permission = EasyPermission.build();
                permission.setActivity(activity);
                // Request code 101 and the storage permission set identify this avatar request;
                // the alert pairs the general tips title with the avatar explanation.
                permission.requestCode = 101;
                permission.permissions = Utils.STORAGE_PERMISSIONS;
                permission.alertInfo = new PermissionAlertInfo(activity.getString(R.string.permission_tips),
                        activity.getString(R.string.permission_info_avatar));
                (permission.callback = new ReviseAvatarPermissionResult(activity)).permission = permission;
                permission.request();
                break;
            }
            case 1:
                KeyboardUtils.showSoftInput(activity.nicknameEdit);
                // Placing the selection at the text length puts the cursor after the last
                // character, e.g. at position 5 for "Alice".
                Selection.setSelection(activity.nicknameEdit.getText(), activity.nicknameEdit.getText().toString().length());
                break;
            case 2: {
                // The labels come from the same string resources the save branch compares against,
                // so a choice made here maps back to "1" or "2".
                String[] sexes = {activity.getString(R.string.sex_man), activity.getString(R.string.sex_women)};
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("请选择性别：");
                GenderChoiceListener listener = new GenderChoiceListener(activity);
                builder.setItems(sexes, listener);
                builder.create().show();
                break;
            }
            default:
                // userName is assigned before the emptiness test, so the activity field holds the
                // trimmed text even when the save is refused.
                if (TextUtils.isEmpty(activity.userName = activity.nicknameEdit.getText().toString().trim())) {
                    Toast.makeText(activity, "请填写昵称", Toast.LENGTH_SHORT).show();
                } else {
                    String sexText = activity.genderText.getText().toString().trim();
                    // Gender changes only on an exact label match; any other text, such as an
                    // empty field, leaves the earlier gender value untouched.
                    if (activity.getResources().getString(R.string.sex_women).equals(sexText)) {
                        activity.gender = "2";
                    }
                    if (activity.getResources().getString(R.string.sex_man).equals(sexText)) {
                        activity.gender = "1";
                    }
                    // Without a network only a toast appears; the fields set above remain changed
                    // on the activity.
                    if (!NetworkUtils.isNetworkAvailable(activity)) {
                        Toast.makeText(activity, R.string.network_is_not_available, Toast.LENGTH_SHORT).show();
                    } else {
                        activity.startRequest(16390);
                    }
                }
                break;
        }
    }
}
