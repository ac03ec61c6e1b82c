package com.zalvitro.ding.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Time stamps for file names and time texts for ffmpeg and the players.
 */
public class TimeUtils {

    /**
     * File-name time stamp, e.g. "20250101123005".
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
    /**
     * File-name time stamp with a separator, e.g. "20250101_123005".
     */
    public static final SimpleDateFormat fileNameFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
    /**
     * File-name time stamp down to the millisecond, e.g. "20250101123005123".
     */
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US);

    /**
     * Milliseconds as "HH:mm:ss.SSS", e.g. 65300 gives "00:01:05.300". ffmpeg reads this form
     * for -ss and -to.
     */
    public static String formatTime(long millis) {
        if (millis < 0) {
            millis = 0;
        }
        long hours = millis / 3600000;
        long minutes = millis / 60000 % 60;
        long seconds = millis / 1000 % 60;
        long rest = millis % 1000;
        return String.format(Locale.US, "%02d:%02d:%02d.%03d", hours, minutes, seconds, rest);
    }

    /**
     * Seconds as "mm:ss", or "HH:mm:ss" from one hour on: 65 gives "01:05", 3725 gives
     * "01:02:05".
     */
    public static String formatSeconds(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        long hours = seconds / 3600;
        long minutes = seconds / 60 % 60;
        long rest = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, rest);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, rest);
    }
}
