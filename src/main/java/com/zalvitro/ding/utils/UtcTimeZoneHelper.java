/*
 * Returns the ICU TimeZone for the "UTC" ID through a static call.
 */
package com.zalvitro.ding.utils;

import android.icu.util.TimeZone;

public abstract class UtcTimeZoneHelper {
    public static TimeZone getUtc() {
        return TimeZone.getTimeZone("UTC");
    }
}
