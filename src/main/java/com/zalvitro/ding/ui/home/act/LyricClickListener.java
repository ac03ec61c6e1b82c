/*
 * Handles the two buttons of the lyric cut screen: kind 0 plays or pauses the selected range, and
 * any other kind cuts that range into a cache file with FFmpeg, reporting through
 * LyricCutExecuteCallback and LyricCutStatisticsCallback.
 */
package com.zalvitro.ding.ui.home.act;

import android.view.View;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.zalvitro.ding.R;
import com.zalvitro.ding.utils.FileUtils;
import com.zalvitro.ding.utils.MD5;
import com.zalvitro.ding.utils.PreventDoubleClickUtil;
import com.zalvitro.ding.utils.SaveUtils;
import com.zalvitro.ding.utils.TimeUtils;
import com.zalvitro.ding.utils.Utils;

import java.io.File;
import java.util.Date;

public final class LyricClickListener implements View.OnClickListener {
	public final int kind;
	public final AudioLyricAct lyricAct;
	public LyricClickListener(AudioLyricAct lyricAct, int kind) {
		this.kind = kind;
		this.lyricAct = lyricAct;
	}

	@Override
	public final void onClick(View view) {
		AudioLyricAct act = this.lyricAct;
		switch(kind) {
		case 0:
			// toggle playback of the selected range
			if (act.mediaPlayer.isPlaying()) {
				act.pausePlayback();
				return;
			}

			act.viewBinding.ivPlayer.setImageResource(R.drawable.ic_stop_play);
			// Playback restarts at rangeStart each time rather than resuming, and the
			// ProgressChecker is kept on the activity as well as posted to its handler.
			act.mediaPlayer.seekTo((int)act.rangeStart);
			act.mediaPlayer.start();
			ProgressChecker checker = new ProgressChecker(act);
			act.progressChecker = checker;
			act.handler.post(checker);
			return;
		default:
			// cut the selected range into a new file
			if (PreventDoubleClickUtil.isClickAllowed()) {
				long rangeEnd = act.rangeEnd;
				long rangeStart = act.rangeStart;
				long duration = rangeEnd - rangeStart;
				// A range of 1000 or less is refused: 5000 to 5800 gives 800 and only shows the
				// toast, while 5000 to 6001 proceeds.
				if (duration <= 1000L) {
					Utils.showToast("剪切后的音频时长太短，请重新选择区间", false);
					return;
				}

				String startTime = TimeUtils.formatTime(rangeStart);
				String endTime = TimeUtils.formatTime(act.rangeEnd);
				act.isCutting = true;
				act.progressDialog.show();
				// The cache directory is emptied before each cut, so earlier outputs are removed
				// before the new one is written.
				FileUtils.clearDir(FileUtils.cacheDir);
				String extension = "." + FileUtils.getExtension(act.audioPath).toLowerCase();
				// The name is a hash of the current formatted time cut to 20 characters, plus the
				// source's lowercase extension, so FFmpeg writes the same format as the input.
				String hash = MD5.md5Hex(SaveUtils.dateFormat.format(new Date()));
				StringBuilder fileName = new StringBuilder();
				if (hash.length() > 20) {
					fileName.append(hash.substring(0, 20)).append(extension);
				} else {
					fileName.append(hash).append(extension);
				}

				File outFile = new File(FileUtils.getCacheDir(), fileName.toString());
				int threads = Runtime.getRuntime().availableProcessors();
				String[] command = new String[] {
					"-i", act.audioPath,
					"-ss", startTime,
					"-to", endTime,
					"-threads", String.valueOf(threads),
					"-y", outFile.getAbsolutePath()
				};

				LyricCutExecuteCallback executeCallback = new LyricCutExecuteCallback(act, outFile);
				// The id from executeAsync goes to the statistics callback so it can ignore
				// statistics of other executions; duration is its total for the percentage.
				long executionId = FFmpeg.executeAsync(command, executeCallback);
				LyricCutStatisticsCallback statisticsCallback = new LyricCutStatisticsCallback(act, executionId, duration);
				Config.enableStatisticsCallback(statisticsCallback);
				return;
			}

			return;
		}
	}
}
