package com.zalvitro.ding.utils.idealrecorder;

/**
 * Receives the state of a recording from {@link IdealRecorder}, always on the main thread.
 */
public interface StatusListener {

    void onStartRecording();

    /**
     * A chunk of recorded samples (16-bit PCM, interleaved); only the first {@code length} count.
     */
    void onRecordData(short[] data, int length);

    void onRecordError();

    /**
     * The take's WAV file is complete at this path. Comes before {@link #onStopRecording()}.
     */
    void onFileSaveSuccess(String path);

    void onFileSaveFailed();

    void onStopRecording();
}
