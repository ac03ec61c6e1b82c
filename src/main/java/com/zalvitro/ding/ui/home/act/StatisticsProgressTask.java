/*
 * Applies one FFmpeg Statistics sample to a progress dialog on the UI thread, with kind choosing
 * the class that callback is cast to. Each branch first checks that the sample's execution id
 * equals the one this task was built with, so samples from other executions change nothing.
 * Progress is the sample's time divided by the fixed totalDuration passed in, times 100, truncated
 * to an int.
 */
package com.zalvitro.ding.ui.home.act;

import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;

/**
 * Updates a progress dialog from FFmpeg statistics, as a percentage of the given total duration.
 */
public final class StatisticsProgressTask implements Runnable {
	/**
	 * Decides the cast of callback: 0 is AudioCutAct, 1 AudioCutActivity, 2
	 * LyricCutStatisticsCallback, 3 AudioResultAct and 4 SelectAudioAct.EncodeStatisticsCallback.
	 */
	public final int kind;
	public final Object callback;
	public final long executionId;
	public final Statistics statistics;
	/**
	 * The divisor for the percentage, so its unit has to match that of Statistics.getTime.
	 */
	public final long totalDuration;
	public StatisticsProgressTask(Object callback, long executionId, Statistics statistics,
	                       long totalDuration, int kind) {
		this.kind = kind;
		this.callback = callback;
		this.executionId = executionId;
		this.statistics = statistics;
		this.totalDuration = totalDuration;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0: {
                AudioCutAct cutAct = (AudioCutAct) callback;
                if (executionId == statistics.getExecutionId()) {
                    // For example a time of 15000 over a total of 60000 gives 0.25 times 100, so
                    // 25; this code does not clamp, so a time past the total gives more than 100.
                    int progress = (int) (statistics.getTime() / (double) totalDuration * 100.0);
                    cutAct.encodeDialog.setProgress(progress);
                }

                return;
            }
			case 1: {
                AudioCutActivity cutActivity = (AudioCutActivity) callback;
                if (executionId == statistics.getExecutionId()) {
                    // With a total of 0 the double division yields Infinity, which casts to
                    // Integer.MAX_VALUE, or NaN when the time is also 0, which casts to 0.
                    int progress = (int) (statistics.getTime() / (double) totalDuration * 100.0);
                    cutActivity.progressDialog.setProgress(progress);
                }

                return;
            }
			case 2: {
                LyricCutStatisticsCallback lyricCallback = (LyricCutStatisticsCallback) callback;

                if (executionId == statistics.getExecutionId()) {
                    int progress = (int) (statistics.getTime() / (double) totalDuration * 100.0);
                    lyricCallback.activity.progressDialog.setProgress(progress);
                }

                return;
            }
			case 3: {
                AudioResultAct resultAct = (AudioResultAct) callback;
                if (executionId == statistics.getExecutionId()) {
                    int progress = (int) (statistics.getTime() / (double) totalDuration * 100.0);
                    resultAct.progressDialog.setProgress(progress);
                }

                return;
            }
			case 4: {
                SelectAudioAct.EncodeStatisticsCallback selectCallback = (SelectAudioAct.EncodeStatisticsCallback) callback;
                if (executionId == statistics.getExecutionId()) {
                    int progress = (int) (statistics.getTime() / (double) totalDuration * 100.0);
                    selectCallback.activity.progressDialog.setProgress(progress);
                }

                return;
            }
			// Every kind other than 0 to 4 is treated as SelectAudioAct.ConvertStatisticsCallback.
			default: {
                SelectAudioAct.ConvertStatisticsCallback selectCallback = (SelectAudioAct.ConvertStatisticsCallback) callback;
                if (executionId == statistics.getExecutionId()) {
                    int progress = (int) (statistics.getTime() / (double) totalDuration * 100.0);
                    selectCallback.activity.progressDialog.setProgress(progress);
                }

                return;
            }
		}
	}
}
