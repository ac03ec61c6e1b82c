package com.zalvitro.ding.utils.idealrecorder.record;

/**
 * Events of a {@link Recorder}. {@link #onRecorderReady()} and {@link #onRecorderStart()} come on
 * the thread that starts the recording, the others on the record thread.
 */
public interface RecorderCallback {

    /**
     * @return false to refuse the start
     */
    boolean onRecorderReady();

    void onRecorderStart();

    void onRecordData(short[] data, int length);

    void onRecordError();

    /**
     * The record loop has ended and the microphone is released.
     */
    void onRecorderStop();
}
