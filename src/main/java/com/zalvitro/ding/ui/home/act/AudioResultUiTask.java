/*
 * A Runnable tied to one screen and a kind; when it runs on the UI thread, it closes that screen's
 * progress dialog.
 */
package com.zalvitro.ding.ui.home.act;

/**
 * Kind 2 closes the conversion progress dialog after DialogKeyHandler cancelled FFmpeg.
 */
public final class AudioResultUiTask implements Runnable {
    public final int kind;

    public final AudioResultAct activity;

    public AudioResultUiTask(AudioResultAct activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The switch has only a default branch, so every kind dismisses the dialog.
        switch (this.kind) {
            default:
                this.activity.progressDialog.dismiss();
                break;
        }
    }
}
