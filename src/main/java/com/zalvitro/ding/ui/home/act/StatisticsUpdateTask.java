/*
 * Applies one FFmpeg Statistics sample to a progress dialog, as StatisticsProgressTask does, but
 * reads the total duration from the target activity when it runs rather than taking it as an
 * argument. The kind picks AudioCutAct, JointAudioAct or RecorderAct's save callback, and samples
 * with another execution id are ignored.
 */
package com.zalvitro.ding.ui.home.act;

import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;

/**
 * Updates a progress dialog from FFmpeg statistics, relative to the activity's total duration.
 */
public final class StatisticsUpdateTask implements Runnable {
	public final int kind;
	public final Object callback;
	public final long executionId;
	public final Statistics statistics;

	public StatisticsUpdateTask(Object callback, long executionId, Statistics statistics, int kind) {
		this.kind = kind;
		this.callback = callback;
		this.executionId = executionId;
		this.statistics = statistics;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0: {
				AudioCutAct act = (AudioCutAct) callback;
				if (executionId == statistics.getExecutionId()) {
					// The total is the activity's durationMs at the moment this runs, so a later
					// change to it alters the progress; for example 30000 of 120000 shows 25.
					int progress = (int) (statistics.getTime() / (double) act.durationMs * 100.0);
					act.encodeDialog.setProgress(progress);
				}

				return;
			}
			case 1: {
				JointAudioAct jointAct = (JointAudioAct) callback;
				if (executionId == statistics.getExecutionId()) {
					int progress = (int) (statistics.getTime() / (double) jointAct.totalDuration * 100.0);
					jointAct.progressDialog.setProgress(progress);
				}

				return;
			}
			// Every kind other than 0 and 1 is treated as RecorderAct.SaveStatisticsCallback.
			default: {
				RecorderAct.SaveStatisticsCallback recorderCallback = (RecorderAct.SaveStatisticsCallback) callback;
				if (executionId == statistics.getExecutionId()) {
					int progress = (int) (statistics.getTime() / (double) recorderCallback.act.totalDurationMillis * 100.0);
					recorderCallback.act.progressDialog.setProgress(progress);
				}

				return;
			}
		}
	}
}
