package com.zalvitro.ding.utils.audioedit.utils;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

/**
 * Plays the decoded samples of a {@link SoundFile} through a streaming AudioTrack, from a start
 * position set with {@link #seekTo(int)}. A writer thread feeds the track; the completion
 * listener is called on the main thread once every sample up to the end has been played.
 */
public class SamplePlayer {

    public interface OnCompletionListener {
        void onCompletion();
    }

    public AudioTrack audioTrack;
    /** Sample frame at which the current playback started; the track's head position counts from it. */
    public int playbackStart;
    public int sampleRate;
    public OnCompletionListener onCompletionListener;

    private final ShortBuffer samples;
    private final int channels;
    private final int outputChannels;
    private final int numFrames;
    private final int chunkFrames;
    private Thread playThread;
    private volatile boolean keepPlaying;
    private volatile int generation;

    public SamplePlayer(SoundFile soundFile) {
        samples = soundFile.getSamples();
        sampleRate = soundFile.getSampleRate();
        channels = soundFile.getChannels();
        numFrames = soundFile.getNumSamples();
        // Files with more than two channels play their first two.
        outputChannels = Math.min(channels, 2);
        int channelMask = outputChannels == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
        int minBufferSize = AudioTrack.getMinBufferSize(sampleRate, channelMask, AudioFormat.ENCODING_PCM_16BIT);
        // At least a quarter of a second of audio in the track's buffer.
        int bufferSize = Math.max(minBufferSize, sampleRate / 4 * outputChannels * 2);
        chunkFrames = Math.max(256, bufferSize / (outputChannels * 2) / 2);
        audioTrack = new AudioTrack(
                new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build(),
                new AudioFormat.Builder()
                        .setSampleRate(sampleRate)
                        .setChannelMask(channelMask)
                        .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                        .build(),
                bufferSize, AudioTrack.MODE_STREAM, AudioManager.AUDIO_SESSION_ID_GENERATE);
        playbackStart = 0;
    }

    public boolean isPlaying() {
        return audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING;
    }

    /**
     * Plays from {@link #playbackStart}.
     */
    public void start() {
        if (isPlaying()) {
            return;
        }
        endPlayThread();
        audioTrack.flush();
        keepPlaying = true;
        final int startFrame = playbackStart;
        final int playGeneration = ++generation;
        audioTrack.play();
        playThread = new Thread(new Runnable() {
            @Override
            public void run() {
                writeSamples(startFrame, playGeneration);
            }
        }, "SamplePlayer");
        playThread.start();
    }

    public void pause() {
        if (isPlaying()) {
            keepPlaying = false;
            generation++;
            audioTrack.pause();
        }
    }

    public void stop() {
        endPlayThread();
        if (audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
            if (audioTrack.getPlayState() != AudioTrack.PLAYSTATE_STOPPED) {
                audioTrack.stop();
            }
            audioTrack.flush();
        }
    }

    /**
     * Moves the start position to the given time in milliseconds; playback goes on from there if it
     * was running.
     */
    public void seekTo(int msec) {
        boolean wasPlaying = isPlaying();
        stop();
        long frame = (long) msec * sampleRate / 1000;
        playbackStart = (int) Math.max(0, Math.min(numFrames, frame));
        if (wasPlaying) {
            start();
        }
    }

    /**
     * Ends the writer thread: a stopped track lets a blocked write return.
     */
    private void endPlayThread() {
        keepPlaying = false;
        generation++;
        Thread thread = playThread;
        if (thread != null) {
            if (audioTrack.getState() == AudioTrack.STATE_INITIALIZED
                    && audioTrack.getPlayState() != AudioTrack.PLAYSTATE_STOPPED) {
                audioTrack.pause();
                audioTrack.stop();
            }
            thread.interrupt();
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            playThread = null;
        }
    }

    private void writeSamples(int startFrame, final int playGeneration) {
        ShortBuffer source = samples.duplicate();
        ByteBuffer chunk = ByteBuffer.allocate(chunkFrames * outputChannels * 2).order(ByteOrder.nativeOrder());
        int frame = startFrame;
        int written = 0;
        while (keepPlaying && frame < numFrames) {
            int count = Math.min(chunkFrames, numFrames - frame);
            chunk.clear();
            for (int i = 0; i < count; i++) {
                int base = (frame + i) * channels;
                for (int c = 0; c < outputChannels; c++) {
                    chunk.putShort(source.get(base + c));
                }
            }
            chunk.flip();
            while (keepPlaying && chunk.hasRemaining()) {
                int result = audioTrack.write(chunk, chunk.remaining(), AudioTrack.WRITE_BLOCKING);
                if (result <= 0) {
                    return;
                }
            }
            frame += count;
            written += count;
        }
        // Waits until the written audio has been played out.
        while (keepPlaying && audioTrack.getPlaybackHeadPosition() < written) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
        if (keepPlaying && generation == playGeneration) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (generation == playGeneration && onCompletionListener != null) {
                        onCompletionListener.onCompletion();
                    }
                }
            });
        }
    }
}
