package com.zalvitro.ding.ui.home.act;

import com.zalvitro.ding.utils.Utils;

public final class CutStatusTask implements Runnable {
	public final AudioCutAct activity;
	public final int resultCode;
	public CutStatusTask(AudioCutAct activity, int resultCode) {
		this.activity = activity;
		this.resultCode = resultCode;
	}

	@Override
	public final void run() {
		// The encode dialog closes first for every result code.
		AudioCutAct act = this.activity;
		act.encodeDialog.dismiss();
		// 0: success, 255: cancelled, anything else: failed
		if (resultCode == 0) {
			// On success the loading dialog is shown before startRequest(20484) starts.
			act.loadingDialog.show();
			act.startRequest(20484);
		} else if (resultCode == 255) {
			Utils.showToast("取消处理", false);
		} else {
			Utils.showToast("音频处理失败", true);
		}

	}
}
