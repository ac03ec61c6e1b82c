package com.zalvitro.ding.ui.home;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.ExecuteCallback;

import java.io.File;

class HomeFrag$5 implements ExecuteCallback {
    public final HomeFrag frag;

    public final File outputFile;
    public final String sourcePath;

    public HomeFrag$5(HomeFrag frag, File audioFile, String str) {
        this.frag = frag;
        this.outputFile = audioFile;
        this.sourcePath = str;
    }

    @Override
    public final void apply(long id, int returnCode) {
        // The extraction is over, so its progress callback, which holds this fragment, goes.
        Config.enableStatisticsCallback(null);
        this.frag.requireActivity().runOnUiThread(new AudioExtractDoneRunnable(this, returnCode, outputFile, sourcePath));
    }
}
