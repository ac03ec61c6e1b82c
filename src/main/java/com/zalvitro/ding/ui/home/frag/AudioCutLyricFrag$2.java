package com.zalvitro.ding.ui.home.frag;

import android.media.MediaPlayer;

class AudioCutLyricFrag$2 implements MediaPlayer.OnCompletionListener {
    public final AudioCutLyricFrag frag;

    public AudioCutLyricFrag$2(AudioCutLyricFrag audioCutLyricFrag) {
        this.frag = audioCutLyricFrag;
    }


    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        try {
            this.frag.pausePlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
