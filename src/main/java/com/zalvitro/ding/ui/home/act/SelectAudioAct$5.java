package com.zalvitro.ding.ui.home.act;

import com.arthenica.mobileffmpeg.ExecuteCallback;

import java.io.File;

/**
 * Completion callback for the format conversion. It works like SelectAudioAct$3 but is tagged 7.
 */
class SelectAudioAct$5 implements ExecuteCallback {
    public final SelectAudioAct activity;
    public final File outputFile;

    public SelectAudioAct$5(SelectAudioAct activity, File outputFile) {
        this.activity = activity;
        this.outputFile = outputFile;
    }

    @Override
    public final void apply(long executionId, int returnCode) {
        FfmpegResultTask task = new FfmpegResultTask(returnCode, 7, this, outputFile);
        activity.runOnUiThread(task);
    }
}
