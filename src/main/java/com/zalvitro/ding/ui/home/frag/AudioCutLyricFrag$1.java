package com.zalvitro.ding.ui.home.frag;

import com.zalvitro.ding.ui.home.adapter.TextAdapter;

class AudioCutLyricFrag$1 implements TextAdapter.onTimeListener {
    public final AudioCutLyricFrag frag;

    public AudioCutLyricFrag$1(AudioCutLyricFrag audioCutLyricFrag) {
        this.frag = audioCutLyricFrag;
    }


    @Override
    public void onStartTimeChanged(long startTime) {
        this.frag.startTime = startTime;
    }


    @Override
    public void onEndTimeChanged(long endTime) {
        this.frag.endTime = endTime;
    }
}
