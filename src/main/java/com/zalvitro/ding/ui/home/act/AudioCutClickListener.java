package com.zalvitro.ding.ui.home.act;

import android.view.View;

/**
 * Kind 0 is the back icon and closes the screen. Kind 1 is the lyric link, which encodes the file
 * and sends it for recognition.
 */
public final class AudioCutClickListener implements View.OnClickListener {
    public final int kind;

    public final AudioCutAct activity;

    public AudioCutClickListener(AudioCutAct activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.finish();
                break;
            default:
                this.activity.encodeForRecognition();
                break;
        }
    }
}
