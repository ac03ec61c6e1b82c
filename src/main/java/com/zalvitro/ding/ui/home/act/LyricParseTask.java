package com.zalvitro.ding.ui.home.act;

import com.zalvitro.ding.ui.bean.LrcRow;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONArray;
import com.zalvitro.ding.ui.home.frag.LyricTask;

/**
 * Kind 1 runs on its own thread: it turns the flash_result array into lyric rows (as
 * LyricTask.parseRows does for the lyric page) and shows them through LyricLoadTask kind 1.
 */
public final class LyricParseTask implements Runnable {
    public final int kind;

    public final AudioLyricAct activity;

    public final JSONArray flashResult;

    public final Pattern delimiter;

    public final Pattern fullStop;

    public LyricParseTask(AudioLyricAct activity, JSONArray flashResult, Pattern delimiter, Pattern fullStop, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.flashResult = flashResult;
        this.delimiter = delimiter;
        this.fullStop = fullStop;
    }

    @Override
    public final void run() {
        AudioLyricAct act = this.activity;
        switch (this.kind) {
            default:
                ArrayList<LrcRow> rows = LyricTask.parseRows(this.flashResult, this.delimiter, this.fullStop);
                act.runOnUiThread(() -> {
                    act.lyricList.addAll(rows);
                    new LyricLoadTask(act, 1).run();
                });
                break;
        }
    }
}
