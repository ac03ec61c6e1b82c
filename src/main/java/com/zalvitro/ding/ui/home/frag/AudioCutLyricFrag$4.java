package com.zalvitro.ding.ui.home.frag;

import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;

class AudioCutLyricFrag$4 implements OnRangeChangedListener {
    public final AudioCutLyricFrag frag;

    public AudioCutLyricFrag$4(AudioCutLyricFrag audioCutLyricFrag) {
        this.frag = audioCutLyricFrag;
    }


    @Override
    public void onRangeChanged(RangeSeekBar rangeSeekBar, float leftValue, float rightValue, boolean isFromUser) {
        if (this.frag.mediaPlayer.isPlaying()) {
            this.frag.pausePlayback();
        }
        this.frag.lrcAdapter.rangeStart = Math.round(leftValue);
        this.frag.lrcAdapter.rangeEnd = Math.round(rightValue);
        this.frag.lrcAdapter.notifyDataSetChanged();
    }


    @Override
    public void onStartTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft) {
    }


    @Override
    public void onStopTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft) {
    }
}
