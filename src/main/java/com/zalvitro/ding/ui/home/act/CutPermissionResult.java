/*
 * Handles the storage-permission result for cutting: a grant opens AudioCutAct with the current
 * file path and closes this screen, and a denial shows a toast.
 */
package com.zalvitro.ding.ui.home.act;

import android.content.Intent;

import com.zalvitro.ding.utils.Utils;
import com.zyq.easypermission.EasyPermissionResult;

import java.util.List;

class CutPermissionResult extends EasyPermissionResult {

    private final AudioResultAct activity;

    public CutPermissionResult(AudioResultAct activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted(int code) {
        super.onGranted(code);
        Intent starter = new Intent(activity, AudioCutAct.class);
        starter.putExtra("audioFilePath", activity.filePath);
        activity.startActivity(starter);
        // Because this screen finishes, leaving the cutter does not return to it.
        activity.finish();
    }

    @Override
    public void onDenied(int code, List<String> list) {
        super.onDenied(code, list);
        Utils.showToast("缺少存储权限", false);
    }
}
