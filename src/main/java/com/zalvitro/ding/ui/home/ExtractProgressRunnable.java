/*
 * Applies one FFmpeg statistics update to HomeFrag's progress dialog on the UI thread.
 */
package com.zalvitro.ding.ui.home;

import com.arthenica.mobileffmpeg.Statistics;

public final class ExtractProgressRunnable implements Runnable {
    public final HomeFrag.ExtractProgressCallback owner;
    public final Statistics statistics;
    public final long totalDuration;

    public ExtractProgressRunnable(HomeFrag.ExtractProgressCallback owner, Statistics statistics, long totalDuration) {
        this.owner = owner;
        this.statistics = statistics;
        this.totalDuration = totalDuration;
    }

    @Override
    public final void run() {
        HomeFrag frag = this.owner.frag;
        long executionId = frag.executionId;
        // Statistics from any execution other than the one whose id HomeFrag stored are ignored.
        if (executionId == statistics.getExecutionId()) {
            double timeMs = statistics.getTime();
            // Elapsed time over total duration as a percentage, truncated by the int cast: a time
            // of 15999 out of 60000 gives 26.665, which shows as 26.
            int videoProgress = (int) ((timeMs / totalDuration) * 100);
            frag.progressDialog.setProgress(videoProgress);
        }
    }
}
