/*
 * Captures microphone audio on a worker thread and hands each chunk of samples to a
 * RecorderCallback. initializeRecord sizes the reads and opens an AudioRecord, which record then
 * starts, reads in a loop, and in every case stops and releases, so initializeRecord must succeed
 * again before each run of recordRunnable. The recording flag is volatile because another thread
 * clears it to end the loop. A failure at any step reports onRecordError, and each run that found
 * an opened AudioRecord ends with onRecorderStop if a callback is set.
 */
package com.zalvitro.ding.utils.idealrecorder.record;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import com.zalvitro.ding.utils.idealrecorder.IdealRecorder;

/**
 * Reads 16-bit PCM from the microphone with AudioRecord while {@link #recording} is set. The
 * starter calls {@link #initializeRecord()}, then runs {@link #recordRunnable} on
 * {@link #recordThread}; clearing {@link #recording} ends the loop.
 */
public class Recorder {
    private static final String TAG = "Recorder";

    public volatile boolean recording;
    public Thread recordThread;
    public RecorderCallback callback;
    public IdealRecorder.RecordConfig recordConfig;
    public final Runnable recordRunnable = new Runnable() {
        @Override
        public void run() {
            record();
        }
    };

    private AudioRecord audioRecord;
    private int bufferSamples;

    public Recorder(IdealRecorder.RecordConfig recordConfig, RecorderCallback callback) {
        this.recordConfig = recordConfig;
        this.callback = callback;
    }

    /**
     * Opens the microphone with the record config.
     *
     * @return false (after reporting the error) when the microphone cannot be opened
     */
    public boolean initializeRecord() {
        // Any channel count other than 2 is opened as mono.
        int channelConfig = recordConfig.channelCount == 2 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;
        int audioFormat = recordConfig.audioFormat;
        try {
            int minBufferSize = AudioRecord.getMinBufferSize(recordConfig.sampleRate, channelConfig, audioFormat);
            // getMinBufferSize returns a negative error code for a rate, channel and format
            // combination the device cannot record.
            if (minBufferSize <= 0) {
                Log.e(TAG, "unsupported record config, min buffer size " + minBufferSize);
                reportError();
                return false;
            }
            // Reads of about a tenth of a second.
            bufferSamples = Math.max(minBufferSize / 2, recordConfig.sampleRate * recordConfig.channelCount / 10);
            // minBufferSize is in bytes, so halving it gives 16-bit samples; the AudioRecord
            // buffer holds two reads in bytes (samples × 2 bytes × 2), or the device minimum if
            // larger. Example: 44100 Hz mono reads 4410 samples and asks for 17640 bytes.
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, recordConfig.sampleRate, channelConfig,
                    audioFormat, Math.max(minBufferSize, bufferSamples * 2 * 2));
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                Log.e(TAG, "AudioRecord not initialized");
                audioRecord.release();
                audioRecord = null;
                reportError();
                return false;
            }
            return true;
        } catch (RuntimeException e) {
            Log.e(TAG, "cannot open the microphone", e);
            audioRecord = null;
            reportError();
            return false;
        }
    }

    private void record() {
        // Kept in a local because finally clears the field.
        AudioRecord record = audioRecord;
        if (record == null) {
            recording = false;
            return;
        }
        try {
            record.startRecording();
            // When the start fails the flag is cleared, so the loop is skipped and finally still
            // stops and releases the record.
            if (record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                Log.e(TAG, "AudioRecord did not start");
                reportError();
                recording = false;
            }
            short[] buffer = new short[bufferSamples];
            while (recording) {
                int read = record.read(buffer, 0, buffer.length);
                // Negative values are AudioRecord error codes; a read of zero is only skipped.
                if (read < 0) {
                    Log.e(TAG, "AudioRecord read error " + read);
                    reportError();
                    break;
                }
                if (read > 0 && callback != null) {
                    // The same buffer is refilled by the next read, so the callback must use or
                    // copy the samples before returning.
                    callback.onRecordData(buffer, read);
                }
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "recording failed", e);
            reportError();
        } finally {
            recording = false;
            try {
                // stop throws IllegalStateException on a record that never started; release must
                // still run after it.
                record.stop();
            } catch (IllegalStateException ignored) {
            }
            record.release();
            audioRecord = null;
            if (callback != null) {
                callback.onRecorderStop();
            }
        }
    }

    private void reportError() {
        if (callback != null) {
            callback.onRecordError();
        }
    }
}
