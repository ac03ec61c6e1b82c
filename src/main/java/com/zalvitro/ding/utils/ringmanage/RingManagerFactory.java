package com.zalvitro.ding.utils.ringmanage;

import android.os.Build;

import com.zalvitro.ding.utils.RingtoneUtils;

/**
 * Maps Build.MANUFACTURER to vendor settings key names. All three methods repeat the same vendor
 * checks, so a new vendor must be added to each of them.
 */
public class RingManagerFactory {
    /* 定制彩铃创建 */
    public static boolean supportsRingSetting() {
        // The match ignores case and the first matching name decides. Samsung is listed but
        // returns false, the same as unlisted makers.
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer.equalsIgnoreCase("HONOR")) {
            return true;
        }
        if (manufacturer.equalsIgnoreCase("Xiaomi")) {
            return true;
        }
        if (manufacturer.equalsIgnoreCase("OPPO")) {
            return true;
        }
        if (manufacturer.equalsIgnoreCase("Samsung")) {
            return false;
        }
        if (manufacturer.equalsIgnoreCase("vivo")) {
            return true;
        }
        if (manufacturer.equalsIgnoreCase("HUAWEI")) {
            return true;
        }
        if (manufacturer.equalsIgnoreCase("ZTE")) {
            return true;
        }
        return false;
    }

    public static String getSmsRingKey() {
        // Samsung and unlisted makers get an empty string, never null.
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer.equalsIgnoreCase("HONOR")) {
            return "message";
        }
        if (manufacturer.equalsIgnoreCase("Xiaomi")) {
            return "sms_received_sound";
        }
        if (manufacturer.equalsIgnoreCase("OPPO")) {
            return "oplus_customize_sms_notification_sound";
        }
        if (manufacturer.equalsIgnoreCase("Samsung")) {
            return "";
        }
        if (manufacturer.equalsIgnoreCase("vivo")) {
            return "message_sound";
        }
        if (manufacturer.equalsIgnoreCase("HUAWEI")) {
            return "message";
        }
        if (manufacturer.equalsIgnoreCase("ZTE")) {
            return "message_sound";
        }
        return "";
    }

    /**
     * Listed makers other than Samsung get a new two-key array on each call. Samsung and unlisted
     * makers share the RingtoneUtils.getRingtoneSettingKeys() fallback.
     */
    public static String[] getRingSlots() {
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer.equalsIgnoreCase("HONOR")) {
            return new String[]{
                    "ringtone",
                    "ringtone2"
            };
        }
        if (manufacturer.equalsIgnoreCase("Xiaomi")) {
            return new String[]{
                    "ringtone_sound_slot_1",
                    "ringtone_sound_slot_2"
            };
        }
        if (manufacturer.equalsIgnoreCase("OPPO")) {
            return new String[]{
                    "ringtone",
                    "ringtone_sim2"
            };
        }
        if (manufacturer.equalsIgnoreCase("Samsung")) {
            return RingtoneUtils.getRingtoneSettingKeys();
        }
        if (manufacturer.equalsIgnoreCase("vivo")) {
            return new String[]{
                    "ringtone",
                    "ringtone_sim2"
            };
        }
        if (manufacturer.equalsIgnoreCase("HUAWEI")) {
            return new String[]{
                    "ringtone",
                    "ringtone2"
            };
        }
        if (manufacturer.equalsIgnoreCase("ZTE")) {
            return new String[]{
                    "ringtone",
                    "ringtone_second"
            };
        }

        return RingtoneUtils.getRingtoneSettingKeys();
    }

}
