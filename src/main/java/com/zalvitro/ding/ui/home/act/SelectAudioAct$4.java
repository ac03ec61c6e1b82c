package com.zalvitro.ding.ui.home.act;

import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;

/**
 * Progress callback for the re-encode. Each statistics sample is forwarded to the UI thread with
 * the execution id and total duration, tagged 4.
 */
class SelectAudioAct$4 implements StatisticsCallback {
    public final SelectAudioAct activity;
    public final long executionId;
    public final long totalDuration;

    public SelectAudioAct$4(SelectAudioAct activity, long executionId, long totalDuration) {
        this.activity = activity;
        this.executionId = executionId;
        this.totalDuration = totalDuration;
    }

    @Override
    public final void apply(Statistics statistics) {
        StatisticsProgressTask task = new StatisticsProgressTask(this, executionId, statistics, totalDuration, 4);
        activity.runOnUiThread(task);
    }
}
