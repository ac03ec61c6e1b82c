/*
 * Singleton bridge between the Recorder's record loop and the app. Recorder calls back
 * onRecorderReady, onRecorderStart, onRecordData for each read, and onRecorderStop. This class
 * writes samples to the AudioFileHelper, gathers them into chunks and forwards everything to
 * statusListener through the main looper. fileOpen, recordedFrames and the pending buffer are
 * reset in onRecorderStart and read by the later callbacks. Clearing audioRecorder.recording is
 * how this class ends a take, for a failed file or the maximum duration.
 */
package com.zalvitro.ding.utils.idealrecorder;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.zalvitro.ding.utils.idealrecorder.file.AudioFileHelper;
import com.zalvitro.ding.utils.idealrecorder.record.Recorder;
import com.zalvitro.ding.utils.idealrecorder.record.RecorderCallback;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Records from the microphone with {@link #audioRecorder}, writes each take to a WAV file through
 * {@link #audioFileHelper} when {@link #saveToFile} is set, and reports to the
 * {@link #statusListener} on the main thread: recorded data in chunks of {@link #intervalMillis},
 * the saved file, errors, and the stop. A take ends when {@link #maxDurationMillis} of audio is
 * recorded or the recorder's flag is cleared.
 */
public class IdealRecorder implements RecorderCallback {
    private static final String TAG = "IdealRecorder";
    private static IdealRecorder instance;

    /** Application context; set once at start-up. */
    public Context context;
    /**
     * Cleared by onRecordError and onRecorderStop.
     */
    public final AtomicBoolean started = new AtomicBoolean(false);
    public RecordConfig recordConfig;
    public Recorder audioRecorder;
    public AudioFileHelper audioFileHelper;
    public boolean saveToFile;
    /** Longest take in milliseconds; 0 for no limit. */
    public long maxDurationMillis;
    /** Recorded audio in milliseconds per data report; 0 reports every read. */
    public long intervalMillis;
    public StatusListener statusListener;

    private boolean fileOpen;
    private long recordedFrames;
    /**
     * Holds samples not yet reported, with pendingLength counting the valid ones; it grows on
     * demand and is reused across chunks.
     */
    private short[] pending = new short[0];
    private int pendingLength;

    /**
     * Format of the recording.
     */
    public static class RecordConfig {
        public int channelCount = 1;
        public int sampleRate = 16000;
        public int sampleBits = 16;
        public int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    }

    /**
     * Created lazily under the class lock, so concurrent callers share one instance.
     */
    public static synchronized IdealRecorder getInstance() {
        if (instance == null) {
            instance = new IdealRecorder();
        }
        return instance;
    }

    private IdealRecorder() {
        recordConfig = new RecordConfig();
        // The helper and the recorder are both given the instance held in recordConfig.
        audioFileHelper = new AudioFileHelper(recordConfig);
        audioRecorder = new Recorder(recordConfig, this);
    }

    private static void post(Runnable runnable) {
        // Listener methods thus run on the main thread, whatever thread the callback came from.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    @Override
    public boolean onRecorderReady() {
        // With no context set, the permission check is skipped and recording goes ahead.
        if (context != null && ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            Log.e(TAG, "no RECORD_AUDIO permission");
            // Clears started and reports the error to the listener before refusing.
            onRecordError();
            return false;
        }
        return true;
    }

    @Override
    public void onRecorderStart() {
        recordedFrames = 0;
        pendingLength = 0;
        // The file is opened only when saving is requested; fileOpen then decides whether data is
        // saved and whether finish is called at the stop.
        fileOpen = saveToFile && audioFileHelper.start();
        final boolean fileFailed = saveToFile && !fileOpen;
        if (fileFailed) {
            // Without its file the take is of no use: the record loop ends at once.
            audioRecorder.recording = false;
        }
        // The failure flag is captured in a final local because the runnable runs later on the
        // main thread.
        post(new Runnable() {
            @Override
            public void run() {
                if (statusListener != null) {
                    statusListener.onStartRecording();
                    if (fileFailed) {
                        statusListener.onFileSaveFailed();
                    }
                }
            }
        });
    }

    @Override
    public void onRecordData(short[] data, int length) {
        if (fileOpen) {
            audioFileHelper.save(data, length);
        }
        // Guards against a zero channel count in the frame count and the chunk size.
        int channels = Math.max(1, recordConfig.channelCount);
        recordedFrames += length / channels;

        // Samples per report across all channels: 100 ms at 16000 Hz gives 1600 mono or 3200
        // stereo.
        int chunk = (int) (intervalMillis * recordConfig.sampleRate / 1000) * channels;
        if (pending.length < pendingLength + length) {
            // Grows to at least one chunk, so the buffer is not reallocated on every read; samples
            // already held are kept.
            short[] grown = new short[Math.max(pendingLength + length, chunk)];
            System.arraycopy(pending, 0, grown, 0, pendingLength);
            pending = grown;
        }
        System.arraycopy(data, 0, pending, pendingLength, length);
        pendingLength += length;
        // A single read longer than a chunk is delivered whole, not split.
        if (pendingLength >= chunk) {
            deliverPending();
        }

        // Frames divided by the rate give elapsed audio: 160000 frames at 16000 Hz is 10000 ms.
        if (maxDurationMillis > 0 && recordedFrames * 1000 / recordConfig.sampleRate >= maxDurationMillis) {
            Log.d(TAG, "max duration reached");
            audioRecorder.recording = false;
        }
    }

    private void deliverPending() {
        if (pendingLength == 0) {
            return;
        }
        // A copy goes to the main thread, so the next read can refill pending while the listener
        // uses it.
        final short[] copy = new short[pendingLength];
        System.arraycopy(pending, 0, copy, 0, pendingLength);
        pendingLength = 0;
        post(new Runnable() {
            @Override
            public void run() {
                if (statusListener != null) {
                    statusListener.onRecordData(copy, copy.length);
                }
            }
        });
    }

    @Override
    public void onRecordError() {
        started.set(false);
        post(new Runnable() {
            @Override
            public void run() {
                if (statusListener != null) {
                    statusListener.onRecordError();
                }
            }
        });
    }

    @Override
    public void onRecorderStop() {
        started.set(false);
        // Flushes a partial chunk so the listener gets every sample before the stop.
        deliverPending();
        final boolean hadFile = fileOpen;
        // A null path from finish is reported as a failed save.
        final String savedPath = hadFile ? audioFileHelper.finish() : null;
        fileOpen = false;
        post(new Runnable() {
            @Override
            public void run() {
                if (statusListener == null) {
                    return;
                }
                // Only a take that opened a file reports a save result; onStopRecording follows in
                // either case.
                if (hadFile) {
                    if (savedPath != null) {
                        statusListener.onFileSaveSuccess(savedPath);
                    } else {
                        statusListener.onFileSaveFailed();
                    }
                }
                statusListener.onStopRecording();
            }
        });
    }
}
