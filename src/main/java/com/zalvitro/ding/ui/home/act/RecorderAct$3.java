package com.zalvitro.ding.ui.home.act;

import com.zalvitro.ding.R;
import com.zalvitro.ding.utils.Utils;
import com.zyq.easypermission.EasyPermissionResult;

import java.util.List;

/**
 * Handles the save permission result. When recording, it stops first and onStopRecording performs
 * the save. Otherwise it saves at once.
 */
class RecorderAct$3 extends EasyPermissionResult {
    public final RecorderAct act;

    public RecorderAct$3(RecorderAct act) {
        this.act = act;
    }

    @Override
    public final void onGranted(int who) {
        super.onGranted(who);
        if (act.recording) {
            act.saveAfterStop = true;
            act.stopRecording();
        } else {
            // Cleared so a later plain stop does not trigger a save.
            act.saveAfterStop = false;
            RecorderAct.saveRecordings(act);
        }
    }

    @Override
    public final void onDenied(int who, List list) {
        super.onDenied(who, list);
        Utils.showToastRes(R.string.permission_info_save_audio_denied);
    }
}
