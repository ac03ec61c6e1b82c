package com.zalvitro.ding.utils;

import android.provider.Settings;

/**
 * Settings.System keys that hold a tone on every Android build. The maker-specific keys come from
 * ringmanage.RingManager; these are the ones written for all makers (and the call-tone fallback
 * for makers RingManagerFactory does not list). Only public keys are named, since writing any
 * other System key throws on a stock build.
 */
public class RingtoneUtils {

    /**
     * Call tone: Settings.System.RINGTONE ("ringtone").
     */
    public static String[] getRingtoneSettingKeys() {
        return new String[]{Settings.System.RINGTONE};
    }

    /**
     * SMS tone: a stock build has no separate SMS key, its messaging app plays the default
     * notification sound, Settings.System.NOTIFICATION_SOUND ("notification_sound").
     */
    public static String[] getSmsSettingKeys() {
        return new String[]{Settings.System.NOTIFICATION_SOUND};
    }
}
