/*
 * Passes each FFmpeg progress report of a lyric cut to the UI thread as a StatisticsProgressTask
 * of kind 2. The report goes with the run's id and the duration fixed at construction, and the
 * task receives this callback object.
 */
package com.zalvitro.ding.ui.home.act;

import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;

class LyricCutStatisticsCallback implements StatisticsCallback
{
    public final AudioLyricAct activity;
    public final long executionId,duration;

    public LyricCutStatisticsCallback(AudioLyricAct activity, long executionId, long duration)
    {
        this.activity = activity;
        this.executionId = executionId;
        this.duration = duration;
    }

    @Override
    public final void apply(Statistics statistics)
    {
        activity.runOnUiThread(new StatisticsProgressTask(this, executionId, statistics, duration, 2));
    }
}
