/*
 * Handles a click in the file screen: kind 0 opens the login screen, and any other kind shows a
 * confirm dialog whose action is a FileTask built with the fragment and a task code. On Android 11
 * and up the code first checks all-files access, so the dialog either asks to delete every file
 * (code 2) or asks the user to grant that access (code 1).
 */
package com.zalvitro.ding.ui.file;

import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import com.zalvitro.ding.R;
import com.zalvitro.ding.ui.my.act.MsgLoginActivity;
import com.zalvitro.ding.utils.DialogUtils;

public final class FileFragClickListener implements View.OnClickListener {
    public final FileFrag fragment;
    public final int kind;

    public FileFragClickListener(FileFrag fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 opens login. Every other kind leads to the delete-all flow.
        switch (kind) {
            case 0:
                this.fragment.startActivity(new Intent(fragment.requireActivity(), MsgLoginActivity.class));
                break;
            default:
                // All-files access exists only from Android 11 (API 30), so older versions skip
                // the check and go straight to the delete prompt.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                    if(Environment.isExternalStorageManager()){
                        DialogUtils.showConfirmDialog(fragment.context, fragment.getString(R.string.dialog_tips),
                                "要删除全部文件吗?", "确定", new FileTask(fragment, 2));
                    }else {
                        DialogUtils.showConfirmDialog(fragment.context, fragment.getString(R.string.permission_tips),
                                fragment.getString(R.string.manager_permission_desc), "去开启",
                                new FileTask(fragment, 1));
                    }
                }else {
                    DialogUtils.showConfirmDialog(fragment.context, fragment.getString(R.string.dialog_tips),
                            "要删除全部文件吗?", "确定", new FileTask(fragment, 2));
                }
                break;
        }
    }
}
