package com.zalvitro.ding.ui.home.act;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import com.zalvitro.ding.ui.bean.DefaultDingBean;
import com.zalvitro.ding.ui.home.adapter.DefaultDingAdapter;

/**
 * Plays the tapped tone, stopping the previous preview so only one plays at a time.
 */
class ResetDingAct$1 implements DefaultDingAdapter.onItemClickListener {
    public final ResetDingAct resetAct;

    public ResetDingAct$1(ResetDingAct resetAct) {
        this.resetAct = resetAct;
    }

    //播放铃声
    @Override
    public final void onDingSelected(DefaultDingBean bean, String dingTone) {
        // A null bean is ignored, but dingTone itself is not checked.
        if (bean != null) {
            try {
                Ringtone ringtone = resetAct.currentRingtone;
                if (ringtone != null) {
                    ringtone.stop();
                }
                // If getRingtone returns null, play() throws and the catch logs it, leaving
                // currentRingtone null.
                resetAct.currentRingtone = RingtoneManager.getRingtone(resetAct, Uri.parse(dingTone));
                resetAct.currentRingtone.play();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
