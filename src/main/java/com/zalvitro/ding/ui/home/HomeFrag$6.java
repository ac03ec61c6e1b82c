package com.zalvitro.ding.ui.home;

import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;

class HomeFrag$6 implements StatisticsCallback {
    public final HomeFrag frag;
    public final long totalDuration;

    public HomeFrag$6(HomeFrag frag, long videoDuration) {
        this.frag = frag;
        this.totalDuration = videoDuration;
    }

    @Override
    public final void apply(Statistics statistics) {
        this.frag.requireActivity().runOnUiThread(new ExtractProgressRunnable(this, statistics, totalDuration));
    }
}
