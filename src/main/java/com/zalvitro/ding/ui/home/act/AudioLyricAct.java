/*
 * Shows a song's lyrics as a list, plays the audio, and lets the user pick a span to cut by lyric
 * lines. onCreate needs both the lyric JSON ("data") and the audio path ("path"). It wires the
 * adapter's start and end callbacks into rangeStart and rangeEnd, prepares a MediaPlayer
 * asynchronously, and parses the lyrics on a worker thread. The completion listener, onPause,
 * ProgressChecker and RangeChangeListener all stop playback through pausePlayback, which also
 * cancels the position polling posted on handler.
 */
package com.zalvitro.ding.ui.home.act;

import android.app.ProgressDialog;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalvitro.ding.R;
import com.zalvitro.ding.databinding.ActAudioLyricBinding;
import com.zalvitro.ding.ui.base.BaseHttpFragmentActivity;
import com.zalvitro.ding.ui.home.adapter.TextAdapter;
import com.zalvitro.ding.utils.DBHelper;
import com.zalvitro.ding.utils.Utils;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;

public class AudioLyricAct extends BaseHttpFragmentActivity {
    public ActAudioLyricBinding viewBinding;
    public TextAdapter lyricAdapter;
    public MediaPlayer mediaPlayer;
    public ArrayList lyricList;
    /**
     * ProgressChecker compares rangeEnd with MediaPlayer positions, which are in milliseconds.
     */
    public long lastBackPressTime, rangeStart, rangeEnd;
    public String audioPath;
    public ProgressDialog progressDialog;
    public DBHelper dbHelper;
    public boolean isCutting = false;
    /**
     * Bound to the main looper, so posted progress checks run on the UI thread. It is set to null
     * in onDestroy.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public Runnable progressChecker;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = ActAudioLyricBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());
        initTitleBar("按歌词裁剪", null);
        String lyric = getIntent().getStringExtra("data");
        audioPath = getIntent().getStringExtra("path");
        if (TextUtils.isEmpty(lyric) || TextUtils.isEmpty(audioPath)) {
            finish();
            return;
        }
        dbHelper = new DBHelper(this);
        lyricList = new ArrayList<>();
        lyricAdapter = new TextAdapter(lyricList);
        // Selections made in the adapter reach the activity only through these two setters.
        lyricAdapter.timeListener = new TextAdapter.onTimeListener() {
            @Override
            public void onStartTimeChanged(long start) {
                rangeStart = start;
            }

            @Override
            public void onEndTimeChanged(long end) {
                rangeEnd = end;
            }
        };
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        viewBinding.recyclerView.setAdapter(lyricAdapter);
        progressDialog = Utils.createProgressDialog(context, "裁剪音频中...");
        progressDialog.setOnKeyListener(new DialogKeyHandler(3, this));
        // runOnUiThread runs at once when already on the UI thread, so this task (code 0, kind 8)
        // runs before mediaPlayer is created.
        runOnUiThread(new FfmpegResultTask(0, 8, this, ""));
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(audioPath);
            // The stream type is set before preparing, because MediaPlayer needs that for it to
            // take effect.
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // At the end of the file, pausePlayback resets the play icon and stops polling.
            mediaPlayer.setOnCompletionListener(mp -> {
                try {
                    pausePlayback();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            mediaPlayer.setLooping(false);
            // Preparation does not block. An exception from any step here is only logged, which
            // leaves the player unprepared.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
        viewBinding.ivPlayer.setOnClickListener(new LyricClickListener(this, 0));
        viewBinding.btnCut.setOnClickListener(new LyricClickListener(this, 1));
        try {
            JSONArray parts = new JSONArray(lyric);
            // delimiterRegex matches any full-width comma, period, exclamation, question,
            // semicolon or colon; longAudioRegex matches only the full-width period.
            Pattern delimiterRegex = Pattern.compile("[，。！？；：]");
            Pattern longAudioRegex = Pattern.compile("。");
            new Thread(new LyricParseTask(this, parts, delimiterRegex, longAudioRegex, 1)).start();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The null check covers the early finish in onCreate, where the player is never created.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (handler != null) {
            handler.removeCallbacks(progressChecker);
        }
        handler = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            pausePlayback();
        }
    }

    /**
     * Assumes mediaPlayer is not null. Removing progressChecker ends the 200 ms polling loop.
     */
    public final void pausePlayback() {
        viewBinding.ivPlayer.setImageResource(R.drawable.ic_start_play);
        mediaPlayer.pause();
        handler.removeCallbacks(progressChecker);
    }

}
