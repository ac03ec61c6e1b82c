package com.zalvitro.ding.ui.home.act;

import com.zalvitro.ding.utils.TipsConfirmTask;

/**
 * Confirm of the "unsupported format" tip for a file opened (kind 0) or shared (kind 1) from
 * another app: the screen cannot handle the file, so it closes.
 */
public final class FormatDialogAction implements TipsConfirmTask {
    public final int kind;

    public final AudioResultAct activity;

    public FormatDialogAction(AudioResultAct activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                this.activity.finish();
                break;
        }
    }
}
