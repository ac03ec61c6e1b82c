/*
 * Finishes an FFmpeg audio extraction on the UI thread by closing the progress dialog and
 * branching on the FFmpeg return code. On success the extracted file is copied into MediaStore,
 * its resolved path is recorded in the database as audio, a HomeFragRunnable of kind 8 starts on a
 * new thread with the source video path, and AudioResultAct opens with the path and URI.
 */
package com.zalvitro.ding.ui.home;

import android.net.Uri;

import com.arthenica.mobileffmpeg.Config;
import com.zalvitro.ding.ui.home.act.AudioResultAct;
import com.zalvitro.ding.utils.GetPathFromUri;
import com.zalvitro.ding.utils.SaveUtils;
import com.zalvitro.ding.utils.Utils;

import java.io.File;


public final class AudioExtractDoneRunnable implements Runnable {
    public final HomeFrag.AudioExtractCallback owner;
    public final int resultCode;
    public final File outputFile;
    public final String sourcePath;

    public AudioExtractDoneRunnable(HomeFrag.AudioExtractCallback owner, int returnCode, File audioFile, String videoPath) {
        this.owner = owner;
        this.resultCode = returnCode;
        this.outputFile = audioFile;
        this.sourcePath = videoPath;
    }

    @Override
    public final void run() {
        HomeFrag frag = this.owner.frag;
        // The dialog is dismissed first, so it closes on success, cancel and failure alike.
        frag.progressDialog.dismiss();
        if (resultCode == Config.RETURN_CODE_SUCCESS) {
            Uri audioUri = SaveUtils.saveAudioToMediaStore(frag.context, outputFile.getAbsolutePath());
            String audioPath = GetPathFromUri.getPath(frag.context, audioUri);
            frag.dbHelper.insertRecord(audioPath, "", "audio", false);
            new Thread(new HomeFragRunnable(8, this.sourcePath)).start();
            AudioResultAct.start(frag.context, "音频提取结果", audioPath, audioUri);
        } else if (resultCode == Config.RETURN_CODE_CANCEL) {
            Utils.showToast("取消处理", false);
        } else {
            Utils.showToast("视频处理失败！", true);
        }
    }
}
