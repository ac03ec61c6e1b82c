package com.zalvitro.ding.ui.home.act;

/**
 * Kind 0 runs on its own thread and stores the recognition outcome for the file: "text" with the
 * flash_result JSON, or "bgm" with "" when no lyrics were found.
 */
public final class RecognizeSaveTask implements Runnable {
    public final int kind;

    public final AudioCutAct activity;

    public final String path;

    public final String text;

    public final String resultType;

    public RecognizeSaveTask(AudioCutAct activity, String path, String text, String resultType, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.path = path;
        this.text = text;
        this.resultType = resultType;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                this.activity.dbHelper.updateText(this.path, this.text, this.resultType);
                break;
        }
    }
}
