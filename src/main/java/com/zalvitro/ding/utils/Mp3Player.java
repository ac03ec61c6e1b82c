package com.zalvitro.ding.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * Plays one audio file at a time for the list screens. play(path) starts a file, or resumes it
 * when the same file was paused; the listener hears when a file has played to its end.
 */
public class Mp3Player {

    public interface Mp3PlayerCallBackListener {
        void onPlaybackComplete();
    }

    public Mp3PlayerCallBackListener callBackListener;

    private MediaPlayer mediaPlayer;
    private String currentPath;
    private boolean prepared;

    public void setCallBackListener(Mp3PlayerCallBackListener listener) {
        this.callBackListener = listener;
    }

    public void initPlayer() {
        if (mediaPlayer != null) {
            return;
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(mp -> {
            if (callBackListener != null) {
                callBackListener.onPlaybackComplete();
            }
        });
    }

    public void play(String path) {
        initPlayer();
        try {
            if (prepared && path != null && path.equals(currentPath)) {
                mediaPlayer.start();
                return;
            }
            prepared = false;
            currentPath = path;
            mediaPlayer.reset();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            prepared = true;
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            currentPath = null;
        }
    }

    public void pause() {
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mediaPlayer = null;
        }
        prepared = false;
        currentPath = null;
    }

    /**
     * The duration of an audio file in milliseconds, 0 when it cannot be read.
     */
    public static long getDuration(String path) {
        return Utils.getAudioDuration(path);
    }
}
