package com.zalvitro.ding.utils;

import android.os.SystemClock;

/**
 * Guards buttons against repeated taps.
 */
public class PreventDoubleClickUtil {

    private static final long MIN_CLICK_INTERVAL = 1000;

    private static long lastClickTime = -MIN_CLICK_INTERVAL;

    /**
     * True when the tap is allowed, i.e. at least a second has passed since the last allowed
     * tap; a tap within that second gives false.
     */
    public static synchronized boolean isClickAllowed() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
