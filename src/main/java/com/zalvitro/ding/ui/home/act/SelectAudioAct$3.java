package com.zalvitro.ding.ui.home.act;

import com.arthenica.mobileffmpeg.ExecuteCallback;

import java.io.File;

/**
 * Completion callback for the AAC re-encode started in encodeAudio.
 */
class SelectAudioAct$3 implements ExecuteCallback {
    public final SelectAudioAct activity;
    public final File outputFile;

    public SelectAudioAct$3(SelectAudioAct activity, File outputFile) {
        this.activity = activity;
        this.outputFile = outputFile;
    }

    @Override
    public final void apply(long executionId, int returnCode) {
        // Passes the return code and output file to FfmpegResultTask, tagged 6, run on the UI
        // thread.
        FfmpegResultTask task = new FfmpegResultTask(returnCode, 6, this, outputFile);
        activity.runOnUiThread(task);
    }
}
