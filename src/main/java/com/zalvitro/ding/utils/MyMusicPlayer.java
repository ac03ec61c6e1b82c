/*
 * Plays one audio source and keeps a SeekBar in step with it, in milliseconds. The constructor
 * starts asynchronous preparation, and onPrepared sizes the bar and fires onReady. play() starts
 * playback plus a timer that refreshes the bar every 500 ms, and pause() or completion stops that
 * timer. The seeking flag, set by the owner, suspends the refresh.
 */
package com.zalvitro.ding.utils;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.widget.SeekBar;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * MediaPlayer for one file that drives a SeekBar in milliseconds. The file is prepared at once;
 * onReady reports that the duration is known, onFinished that playback reached the end. While
 * the user drags the bar (seeking) the timer leaves the bar alone.
 */
public class MyMusicPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
    public MediaPlayer mediaPlayer;
    public final SeekBar seekBar;
    public final OnMyPreparedListener listener;
    public Timer progressTimer;
    /**
     * Read on the UI thread inside the posted refresh; while it is true, the bar keeps the user's
     * drag position.
     */
    public boolean seeking = false;

    public interface OnMyPreparedListener {
        void onReady();

        void onFinished();
    }

    public MyMusicPlayer(String url, SeekBar seekBar, OnMyPreparedListener listener) {
        this.seekBar = seekBar;
        this.listener = listener;
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .build());
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setDataSource(url);
            // Returns at once and onPrepared arrives later; a failure during setup is only logged.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // getDuration is in milliseconds, so the bar's units match getCurrentPosition; e.g. a
        // 3-minute file gives a max of 180000.
        seekBar.setMax(mp.getDuration());
        seekBar.setProgress(mp.getCurrentPosition());
        if (listener != null) {
            listener.onReady();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        stopTimer();
        // Forces the bar full, since the last 500 ms tick may have left it short of the end.
        seekBar.setProgress(seekBar.getMax());
        if (listener != null) {
            listener.onFinished();
        }
    }

    public void play() {
        mediaPlayer.start();
        // Cancels any earlier timer, so repeated play() calls keep a single refresher.
        stopTimer();
        progressTimer = new Timer();
        progressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The Timer runs on its own thread, so the update is posted to the SeekBar's UI
                // thread.
                seekBar.post(() -> {
                    try {
                        if (!seeking && mediaPlayer != null && mediaPlayer.isPlaying()) {
                            seekBar.setProgress(mediaPlayer.getCurrentPosition());
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                });
            }
        }, 0, 500);
    }

    public void pause() {
        stopTimer();
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public final void stopTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
    }

    /**
     * Seconds as "mm:ss", e.g. 125 gives "02:05".
     */
    public static String formatTime(int seconds) {
        // Minutes are not wrapped into hours: 3725 gives "62:05".
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
