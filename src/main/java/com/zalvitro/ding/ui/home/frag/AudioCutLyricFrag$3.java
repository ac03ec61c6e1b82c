package com.zalvitro.ding.ui.home.frag;

class AudioCutLyricFrag$3 implements Runnable {
    public final AudioCutLyricFrag frag;

    public AudioCutLyricFrag$3(AudioCutLyricFrag audioCutLyricFrag) {
        this.frag = audioCutLyricFrag;
    }


    @Override
    public void run() {
        AudioCutLyricFrag audioCutLyricFrag = this.frag;
        if (audioCutLyricFrag.mediaPlayer != null) {
            if (audioCutLyricFrag.mediaPlayer.getCurrentPosition() >= this.frag.endTime) {
                audioCutLyricFrag.pausePlayback();
            } else {
                this.frag.handler.postDelayed(this.frag.progressRunnable, 200L);
            }
        }
    }
}
