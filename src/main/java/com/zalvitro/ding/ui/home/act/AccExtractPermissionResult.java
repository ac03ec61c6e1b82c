/*
 * Handles the storage-permission result for accompaniment extraction: a grant selects the
 * 2track_acc mode on the shared AudioResultAct and starts conversion, and a denial shows a toast.
 */
package com.zalvitro.ding.ui.home.act;

import com.zalvitro.ding.utils.Utils;
import com.zyq.easypermission.EasyPermissionResult;

import java.util.List;

class AccExtractPermissionResult extends EasyPermissionResult {

    private final AudioResultAct activity;

    public AccExtractPermissionResult(AudioResultAct activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted(int code) {
        super.onGranted(code);
        // This is set before convertAudio because that method reads it for its rejection text, and
        // the extract request reads it later.
        activity.extractMode = "2track_acc";
        activity.convertAudio();
    }

    @Override
    public void onDenied(int code, List<String> list) {
        super.onDenied(code, list);
        Utils.showToast("缺少存储权限", false);
    }
}
