/*
 * Runs on the UI thread once an FFmpeg execution ends or the lyric screen changes state, with kind
 * deciding how target and payload are cast. Kinds 0 to 7 each dismiss their screen's dialog first.
 * On code 0, most of them save the output through SaveUtils, record the resolved path in the
 * screen's dbHelper and open AudioResultAct. Kind 1 instead opens AudioSetDingAct with the cache
 * path, and kinds 3 and 6 store the path and start request 20487. Code 255 and every other code
 * only show a toast, and any kind above 7 drives the lyric screen's three layouts, as
 * LyricLoadTask does with kind 8.
 */
package com.zalvitro.ding.ui.home.act;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zalvitro.ding.utils.FileUtils;
import com.zalvitro.ding.utils.GetPathFromUri;
import com.zalvitro.ding.utils.SaveUtils;
import com.zalvitro.ding.utils.Utils;

import java.io.File;

/**
 * Handles an FFmpeg result code on the UI thread (0 success, 255 cancelled, anything else failed).
 * Any other kind switches the lyric screen between its loading, empty and normal states.
 */
public final class FfmpegResultTask implements Runnable {
	/**
	 * Selects the branch in run and so the classes that target and payload must have; a mismatched
	 * pair fails with ClassCastException.
	 */
	public final int kind;
	public final Object target;
	public final int code;
	/**
	 * A File holding the FFmpeg output for kinds 0 to 7, and a tip String for the lyric screen
	 * states.
	 */
	public final Object payload;
	/**
	 * The first argument is the code and the second the kind, the reverse of the field order, so
	 * new FfmpegResultTask(2, 8, act, "") means code 2 on the lyric screen.
	 */
	public FfmpegResultTask(int code, int kind, Object target, Object payload) {
		this.kind = kind;
		this.target = target;
		this.code = code;
		this.payload = payload;
	}

	@Override
	public final void run() {
		switch(kind) {
		case 0: {
			File outFile = (File)payload;
			AudioCutAct act = (AudioCutAct)target;
			act.encodeDialog.dismiss();
			if (code == 0) {
				// The MediaStore Uri is resolved back to a path, and that path, not outFile's, is
				// what both the history record and AudioResultAct receive.
				Uri uri = SaveUtils.saveAudioToMediaStore(act, outFile.getAbsolutePath());
				String path = GetPathFromUri.getPath(act, uri);
				act.dbHelper.insertRecord(path, "", "audio", false);
				AudioResultAct.start(act.context, "音频裁剪结果", path, uri);
			} else if (code == 255) {
				Utils.showToast("取消处理", false);
			} else {
				Utils.showToast("音频处理失败！", true);
			}

			return;
		}

		case 1: {
			File outFile = (File)payload;
			AudioCutActivity act = (AudioCutActivity)target;
			act.progressDialog.dismiss();
			String path;
			Intent intent;
			if (code == 0) {
				// Unlike the other success paths, no MediaStore entry is made; the cache file's
				// own path is recorded and passed to AudioSetDingAct under the extra
				// audioFilePath.
				path = outFile.getAbsolutePath();
				act.dbHelper.insertRecord(path, "", "audio", false);
				intent = new Intent(act.context, AudioSetDingAct.class);
				intent.putExtra("audioFilePath", path);
				act.startActivity(intent);
			} else if (code == 255) {
				Utils.showToast("取消处理", false);
			} else {
				Utils.showToast("音频处理失败！", true);
			}

			return;
		}

		case 2: {
			// Here target is the execute callback, and the activity is reached through its
			// activity field.
			LyricCutExecuteCallback callback = (LyricCutExecuteCallback)target;
			File outFile = (File)payload;
			AudioLyricAct act = callback.activity;
			act.progressDialog.dismiss();
			if (code == 0) {
				Uri uri = SaveUtils.saveAudioToMediaStore(act, outFile.getAbsolutePath());
				String path = GetPathFromUri.getPath(act, uri);
				act.dbHelper.insertRecord(path, "", "audio", false);
				AudioResultAct.start(act.context, "音频裁剪结果", path, uri);
			} else if (code == 255) {
				Utils.showToast("取消处理", false);
			} else {
				Utils.showToast("音频处理失败！", true);
			}

			return;
		}

		case 3: {
			File outFile = (File)payload;
			AudioResultAct act = (AudioResultAct)target;
			act.progressDialog.dismiss();
			if (code == 0) {
				String mode = act.extractMode;
				// Only the two 2track modes change the loading text; any other mode keeps whatever
				// text the dialog already shows.
				switch(mode) {
				case "2track_acc":
					act.loadingDialog.tvLoading.setText("提取伴奏中...");
					break;
				case "2track_vocal":
					act.loadingDialog.tvLoading.setText("提取人声中...");
				}

				act.loadingDialog.show();
				// The output path is set before startRequest(20487) starts, in the same order as case
				// 6.
				act.uploadPath = outFile.getAbsolutePath();
				act.startRequest(20487);
			} else if (code == 255) {
				Utils.showToast("取消处理", false);
			} else {
				Utils.showToast("音频处理失败！", true);
			}

			return;
		}

		case 4: {
			File outFile = (File)payload;
			JointAudioAct act = (JointAudioAct)target;
			act.progressDialog.dismiss();
			if (code == 0) {
				Uri uri = SaveUtils.saveAudioToMediaStore(act, outFile.getAbsolutePath());
				String path = GetPathFromUri.getPath(act, uri);
				act.dbHelper.insertRecord(path, "", "audio", false);
				AudioResultAct.start(act, "音频拼接结果", path, uri);
				// The cache directory is cleared only after the output was handed to the
				// MediaStore and the result screen started, and this screen then finishes.
				FileUtils.clearDir(FileUtils.cacheDir);
				act.finish();
			} else if (code == 255) {
				Utils.showToast("取消处理", false);
			} else {
				Utils.showToast("音频处理失败！", true);
			}

			return;
		}

		case 5: {
			RecorderAct.SaveExecuteCallback callback = (RecorderAct.SaveExecuteCallback)target;
			File outFile = (File)payload;
			RecorderAct act = callback.act;
			act.progressDialog.dismiss();
			if (code == 0) {
				Uri uri = SaveUtils.saveAudioToMediaStore(act, outFile.getAbsolutePath());
				String path = GetPathFromUri.getPath(act, uri);
				act.dbHelper.insertRecord(path, "", "audio", false);
				AudioResultAct.start(act, "录音结果", path, uri);
				FileUtils.clearDir(FileUtils.cacheDir);
				// Same order as kind 4: save, record, open the result screen, clear the cache,
				// finish.
				act.finish();
			} else if (code == 255) {
				Utils.showToast("取消处理", false);
			} else {
				Utils.showToast("音频处理失败！", true);
			}

			return;
		}

		case 6: {
			SelectAudioAct.EncodeExecuteCallback callback = (SelectAudioAct.EncodeExecuteCallback)target;
			File outFile = (File)payload;
			SelectAudioAct act = callback.activity;
			act.progressDialog.dismiss();
			if (code == 0) {
				String mode = act.trackMode;
				switch(mode) {
				case "2track_acc":
					act.loadingDialog.tvLoading.setText("提取伴奏中...");
					break;
				case "2track_vocal":
					act.loadingDialog.tvLoading.setText("提取人声中...");
				}

				act.loadingDialog.show();
				act.localFilePath = outFile.getAbsolutePath();
				act.startRequest(20487);
			} else if (code == 255) {
				Utils.showToast("取消处理", false);
			} else {
				Utils.showToast("音频处理失败！", true);
			}

			return;
		}

		case 7: {
			SelectAudioAct.ConvertExecuteCallback callback = (SelectAudioAct.ConvertExecuteCallback)target;
			File outFile = (File)payload;
			SelectAudioAct act = callback.activity;
			act.progressDialog.dismiss();
			if (code == 0) {
				Uri uri = SaveUtils.saveAudioToMediaStore(act, outFile.getAbsolutePath());
				String path = GetPathFromUri.getPath(act, uri);
				act.dbHelper.insertRecord(path, "", "audio", false);
				AudioResultAct.start(act, "格式转换结果", path, uri);
				// Unlike kinds 4 and 5, the cache directory is not cleared before finishing.
				act.finish();
			} else if (code == 255) {
				Utils.showToast("取消处理", false);
			} else {
				Utils.showToast("音频处理失败！", true);
			}

			return;
		}

		default: {
			AudioLyricAct act = (AudioLyricAct)target;
			// The cast needs a String payload, which is only read for code 1.
			String tips = (String)payload;
			// 0: loading, 1: no data with a tip, 2: normal content
			if (code == 0) {
				// Each state shows exactly one of the three layouts.
				act.viewBinding.llLoading.setVisibility(View.VISIBLE);
				act.viewBinding.llNoData.setVisibility(View.GONE);
				act.viewBinding.llNormal.setVisibility(View.GONE);
				return;
			}

			if (code == 1) {
				act.viewBinding.llNoData.setVisibility(View.VISIBLE);
				act.viewBinding.tvTips.setText(tips);
				act.viewBinding.llLoading.setVisibility(View.GONE);
				act.viewBinding.llNormal.setVisibility(View.GONE);
				return;
			}

			// Any code other than 0, 1 or 2 leaves the layouts unchanged.
			if (code == 2) {
				act.viewBinding.llNormal.setVisibility(View.VISIBLE);
				act.viewBinding.llNoData.setVisibility(View.GONE);
				act.viewBinding.llLoading.setVisibility(View.GONE);
			}
		}
		}

	}
}
