package com.zalvitro.ding.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date texts and duration labels.
 */
public class DateUtils {

    /**
     * A day, e.g. "2025-12-31".
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /**
     * Milliseconds as "mm:ss", e.g. 125300 gives "02:05". Minutes above 99 keep their full width.
     */
    public static String formatDuration(long millis) {
        if (millis < 0) {
            millis = 0;
        }
        long totalSeconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", totalSeconds / 60, totalSeconds % 60);
    }
}
