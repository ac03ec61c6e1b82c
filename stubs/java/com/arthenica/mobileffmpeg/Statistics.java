// Stand-in for mobile-ffmpeg's Statistics: one progress report of an FFmpeg execution.
package com.arthenica.mobileffmpeg;

public class Statistics {

    private final long executionId;
    private final int time;

    public Statistics(long executionId, int time) {
        this.executionId = executionId;
        this.time = time;
    }

    /**
     * The id of the execution this report belongs to, as FFmpeg.executeAsync returned it.
     */
    public long getExecutionId() {
        return executionId;
    }

    /**
     * How far ffmpeg has written the output, in milliseconds (its "time=" value).
     */
    public int getTime() {
        return time;
    }
}
