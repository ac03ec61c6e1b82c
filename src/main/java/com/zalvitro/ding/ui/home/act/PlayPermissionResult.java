/*
 * Acts on the storage-permission result for the play button: once granted it toggles playback on a
 * prepared player, or, before preparation, marks a start as pending and rebuilds the player; a
 * denial shows a toast.
 */
package com.zalvitro.ding.ui.home.act;

import com.zalvitro.ding.utils.Utils;
import com.zyq.easypermission.EasyPermissionResult;

import java.util.List;

class PlayPermissionResult extends EasyPermissionResult {

    private final AudioResultAct activity;

    public PlayPermissionResult(AudioResultAct activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted(int code) {
        super.onGranted(code);
        if (activity.prepared) {
            if (activity.player.isPlaying()) {
                activity.pausePlayback();
            } else {
                activity.startPlayback();
            }
        } else {
            // Setting prepared first makes the new player's onPrepared start playback as soon as
            // it is ready.
            activity.prepared = true;
            activity.initPlayer();
        }
    }

    @Override
    public void onDenied(int code, List<String> list) {
        super.onDenied(code, list);
        Utils.showToast("缺少存储权限", false);
    }
}
