package com.zalvitro.ding.ui.home.act;

import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;

/**
 * Progress callback for the format conversion. Each statistics sample is forwarded to the UI
 * thread with the execution id and total duration, tagged 5.
 */
class SelectAudioAct$6 implements StatisticsCallback {
    public final SelectAudioAct activity;
    public final long executionId;
    public final long totalDuration;

    public SelectAudioAct$6(SelectAudioAct activity, long executionId, long totalDuration) {
        this.activity = activity;
        this.executionId = executionId;
        this.totalDuration = totalDuration;
    }

    @Override
    public final void apply(Statistics statistics) {
        StatisticsProgressTask task = new StatisticsProgressTask(this, executionId, statistics, totalDuration, 5);
        activity.runOnUiThread(task);
    }
}
