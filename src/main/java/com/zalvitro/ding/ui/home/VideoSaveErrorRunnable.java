/*
 * Reports a failed video download on the UI thread by closing HomeFrag's progress dialog and
 * showing a retry toast; a failure whose message contains CANCEL changes nothing.
 */
package com.zalvitro.ding.ui.home;

import android.text.TextUtils;

import com.zalvitro.ding.utils.Utils;

public final class VideoSaveErrorRunnable implements Runnable {
    public final HomeFrag.VideoDownloadListener owner;
    public final Exception error;

    public VideoSaveErrorRunnable(HomeFrag.VideoDownloadListener owner, Exception e) {
        this.owner = owner;
        this.error = e;
    }

    @Override
    public final void run() {
        String message = this.error.getMessage();
        // 不是取消导致的失败，才关闭进度框并提示
        if (TextUtils.isEmpty(message) || !message.contains("CANCEL")) {
            owner.frag.progressDialog.dismiss();
            Utils.showToast("视频保存失败，请稍后重试", false);
        }
    }
}
