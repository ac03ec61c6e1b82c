package com.zalvitro.ding.ui.home.act;

import com.arthenica.mobileffmpeg.ExecuteCallback;

import java.io.File;

/**
 * FFmpeg reports completion off the UI thread. The return code and output file are handed to the
 * UI thread.
 */
class RecorderAct$4 implements ExecuteCallback {
    public final RecorderAct act;
    public final File file;

    public RecorderAct$4(RecorderAct act, File outputFile) {
        this.act = act;
        this.file = outputFile;
    }

    @Override
    public final void apply(final long executionId, final int returnCode) {
        act.runOnUiThread(new FfmpegResultTask(returnCode, 5, this, file));
    }
}
