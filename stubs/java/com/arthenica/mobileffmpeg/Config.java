// Stand-in for mobile-ffmpeg's Config: return codes and the one statistics callback.
package com.arthenica.mobileffmpeg;

public class Config {

    public static final int RETURN_CODE_SUCCESS = 0;

    public static final int RETURN_CODE_CANCEL = 255;

    static volatile StatisticsCallback statisticsCallback;

    /**
     * Sets the callback that receives the progress of every execution; it replaces the one set
     * before. Null stops the reports.
     */
    public static void enableStatisticsCallback(StatisticsCallback statisticsCallback) {
        Config.statisticsCallback = statisticsCallback;
    }
}
