/*
 * Runs on the UI thread after lyric loading: kind 0 only dismisses the progress dialog, and any
 * other kind shows the lyric list or, when it is empty, the no-data tip through FfmpegResultTask's
 * lyric states.
 */
package com.zalvitro.ding.ui.home.act;

import android.view.View;

import com.zalvitro.ding.ui.home.adapter.TextAdapter;

public final class LyricLoadTask implements Runnable {
	public final int kind;
	public final AudioLyricAct lyricAct;
	public LyricLoadTask(AudioLyricAct lyricAct, int kind) {
		this.kind = kind;
		this.lyricAct = lyricAct;
	}

	@Override
	public final void run() {
		AudioLyricAct act = this.lyricAct;
		switch(kind) {
		case 0:
			act.progressDialog.dismiss();
			return;
		default:
			if (!act.lyricList.isEmpty()) {
				FfmpegResultTask showContent = new FfmpegResultTask(2, 8, act, "");
				act.runOnUiThread(showContent);
				int size = act.lyricList.size();
				if (size > 1) {
					// With n lines the vertical seek bar spans 0 to n, for example 0 to 5 for five
					// lines; a single line hides the bar instead.
					act.viewBinding.sbVertical.setRange(0.0F, (float)size);
					RangeChangeListener rangeListener = new RangeChangeListener(act);
					act.viewBinding.sbVertical.setOnRangeChangedListener(rangeListener);
				} else {
					act.viewBinding.sbVertical.setVisibility(View.GONE);
				}

				TextAdapter adapter = act.lyricAdapter;
				adapter.rangeStart = 0;
				adapter.rangeEnd = 1;
				adapter.notifyDataSetChanged();
				return;
			}

			FfmpegResultTask showEmpty = new FfmpegResultTask(1, 8, act, "未识别出歌词内容");
			act.runOnUiThread(showEmpty);
		}
	}
}
