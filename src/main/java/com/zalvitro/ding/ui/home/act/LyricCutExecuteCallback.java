/*
 * Passes the end of an FFmpeg lyric cut to the UI thread as an FfmpegResultTask of kind 2, with
 * the return code and output file. The task receives this callback object.
 */
package com.zalvitro.ding.ui.home.act;

import com.arthenica.mobileffmpeg.ExecuteCallback;

import java.io.File;

class LyricCutExecuteCallback implements ExecuteCallback
{
    public final AudioLyricAct activity;
    public final File target;

    public LyricCutExecuteCallback(AudioLyricAct activity, File target)
    {
        this.activity = activity;
        this.target = target;
    }

    @Override
    public final void apply(long executionId, int returnCode)
    {
        activity.runOnUiThread(new FfmpegResultTask(returnCode, 2, this, target));
    }
}
