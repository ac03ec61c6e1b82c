package com.zalvitro.ding.ui.home.act;

import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;

/**
 * Statistics arrive repeatedly during the run. Each is forwarded to the UI thread tagged with this
 * save's execution id.
 */
class RecorderAct$5 implements StatisticsCallback {
    public final RecorderAct act;
    public final long jobId;

    public RecorderAct$5(RecorderAct act, long jobId) {
        this.act = act;
        this.jobId = jobId;
    }

    @Override
    public final void apply(Statistics newStatistics) {
        act.runOnUiThread(new StatisticsUpdateTask(this, jobId, newStatistics, 2));
    }
}
