/*
 * Handles the storage-permission result for vocal extraction: a grant sets the 2track_vocal mode
 * on the shared activity and runs convertAudio, and a denial shows a toast.
 */
package com.zalvitro.ding.ui.home.act;

import com.zalvitro.ding.utils.Utils;
import com.zyq.easypermission.EasyPermissionResult;

import java.util.List;

class VocalExtractPermissionResult extends EasyPermissionResult {

    private final AudioResultAct activity;

    public VocalExtractPermissionResult(AudioResultAct activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted(int code) {
        super.onGranted(code);
        // This must come before convertAudio, because its rejection text and the later extract
        // request both read the mode.
        activity.extractMode = "2track_vocal";
        activity.convertAudio();
    }

    @Override
    public void onDenied(int code, List<String> list) {
        super.onDenied(code, list);
        Utils.showToast("缺少存储权限", false);
    }
}
