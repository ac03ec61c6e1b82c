// Stand-in for mobile-ffmpeg's ExecuteCallback: told once when an FFmpeg execution ends.
package com.arthenica.mobileffmpeg;

/**
 * Called on the execution's worker thread, not on the main thread.
 */
public interface ExecuteCallback {

    /**
     * @param executionId the id that FFmpeg.executeAsync returned
     * @param returnCode  Config.RETURN_CODE_SUCCESS, Config.RETURN_CODE_CANCEL or ffmpeg's exit code
     */
    void apply(long executionId, int returnCode);
}
