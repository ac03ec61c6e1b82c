package com.zalvitro.ding.ui.home.frag;

import com.zalvitro.ding.ui.bean.LrcRow;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs on its own thread for the lyric page. Kind 2 stores the recognition outcome for the file
 * ("text" with the flash_result JSON, or "bgm" with ""), so the next visit skips the request.
 * Kind 3 turns flash_result into lyric rows and shows them.
 */
public final class LyricTask implements Runnable {
    /**
     * Recognised audio of this length or more (the app's cutting limit, 10 minutes) is split only
     * at full stops, so its list stays short; shorter audio is split at every delimiter.
     */
    public static final long LONG_AUDIO_MS = 600 * 1000L;

    public final int kind;

    public final AudioCutLyricFrag fragment;

    public final JSONArray flashResult;

    public final Pattern delimiter;

    public final Pattern fullStop;

    public final String path;

    public final String text;

    public final String resultType;

    public LyricTask(AudioCutLyricFrag fragment, JSONArray flashResult, Pattern delimiter, Pattern fullStop, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.flashResult = flashResult;
        this.delimiter = delimiter;
        this.fullStop = fullStop;
        this.path = null;
        this.text = null;
        this.resultType = null;
    }

    public LyricTask(AudioCutLyricFrag fragment, String path, String text, String resultType, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.flashResult = null;
        this.delimiter = null;
        this.fullStop = null;
        this.path = path;
        this.text = text;
        this.resultType = resultType;
    }

    @Override
    public final void run() {
        AudioCutLyricFrag frag = this.fragment;
        switch (this.kind) {
            case 2:
                frag.dbHelper.updateText(this.path, this.text, this.resultType);
                break;
            default:
                ArrayList<LrcRow> rows = parseRows(this.flashResult, this.delimiter, this.fullStop);
                // The rows reach the adapter's list on the UI thread, after onViewCreated has
                // created it.
                frag.requireActivity().runOnUiThread(() -> {
                    frag.lyricRows.clear();
                    frag.lyricRows.addAll(rows);
                    AudioCutLyricFrag.showLyrics(frag);
                });
                break;
        }
    }

    /**
     * Reads flash_result[i].sentence_list[j] {text, start_time, end_time} (ms). Each sentence is
     * split into lines at the chosen pattern; a sentence's time span is shared among its lines by
     * their length in characters.
     */
    public static ArrayList<LrcRow> parseRows(JSONArray flashResult, Pattern delimiter, Pattern fullStop) {
        ArrayList<LrcRow> rows = new ArrayList<>();
        try {
            long audioEnd = 0;
            for (int i = 0; i < flashResult.length(); i++) {
                JSONArray sentences = flashResult.getJSONObject(i).optJSONArray("sentence_list");
                for (int j = 0; sentences != null && j < sentences.length(); j++) {
                    audioEnd = Math.max(audioEnd, sentences.getJSONObject(j).optLong("end_time"));
                }
            }
            Pattern splitter = audioEnd >= LONG_AUDIO_MS ? fullStop : delimiter;
            for (int i = 0; i < flashResult.length(); i++) {
                JSONArray sentences = flashResult.getJSONObject(i).optJSONArray("sentence_list");
                for (int j = 0; sentences != null && j < sentences.length(); j++) {
                    JSONObject sentence = sentences.getJSONObject(j);
                    long start = sentence.optLong("start_time");
                    long end = sentence.optLong("end_time");
                    ArrayList<String> lines = new ArrayList<>();
                    int totalChars = 0;
                    for (String part : splitter.split(sentence.optString("text"))) {
                        String line = part.trim();
                        if (!line.isEmpty()) {
                            lines.add(line);
                            totalChars += line.length();
                        }
                    }
                    int charsBefore = 0;
                    for (String line : lines) {
                        long lineStart = start + (end - start) * charsBefore / totalChars;
                        charsBefore += line.length();
                        long lineEnd = start + (end - start) * charsBefore / totalChars;
                        rows.add(new LrcRow(lineStart, lineEnd, line));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rows;
    }
}
