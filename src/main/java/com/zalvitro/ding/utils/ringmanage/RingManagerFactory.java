/*
 * Chooses per-device ring settings by comparing Build.MANUFACTURER case-insensitively against a
 * fixed list of manufacturers: whether ring setting is supported, which key names the SMS sound,
 * and which keys name the ringtone slots. The three methods repeat the same chain of checks on
 * their own and keep no state; an unmatched manufacturer gets false, an empty string, or
 * RingtoneUtils' keys.
 */
package com.zalvitro.ding.utils.ringmanage;

import android.os.Build;

import com.zalvitro.ding.utils.RingtoneUtils;
import com.zalvitro.ding.utils.ringmanage.model.HuaWeiRingManager;
import com.zalvitro.ding.utils.ringmanage.model.OPPORingManager;
import com.zalvitro.ding.utils.ringmanage.model.SamsungRingManager;
import com.zalvitro.ding.utils.ringmanage.model.VivoRingManager;
import com.zalvitro.ding.utils.ringmanage.model.XiaomiRingManager;

public class RingManagerFactory {
    /* 定制彩铃创建 */
    public static boolean supportsRingSetting() {
        // Every comparison uses equalsIgnoreCase, so "xiaomi" or "XIAOMI" both take the Xiaomi
        // branch.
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
        // Samsung is matched explicitly but answers false, the same as the fall-through below.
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

    // Reading slotIndex loads the matching manager class.
    public static String getSmsRingKey() {
        String manufacturer = Build.MANUFACTURER;
        // HONOR and ZTE return their key without touching any manager class.
        if (manufacturer.equalsIgnoreCase("HONOR")) {
            return "message";
        }
        if (manufacturer.equalsIgnoreCase("Xiaomi")) {
            // On a Xiaomi device this initialises XiaomiRingManager, whose slotIndex is 0, and
            // then returns "sms_received_sound".
            int slotIndex = XiaomiRingManager.slotIndex;
            return "sms_received_sound";
        }
        if (manufacturer.equalsIgnoreCase("OPPO")) {
            int slotIndex = OPPORingManager.slotIndex;
            return "oplus_customize_sms_notification_sound";
        }
        // Samsung and unmatched manufacturers both get an empty string, so the return value alone
        // cannot tell them apart.
        if (manufacturer.equalsIgnoreCase("Samsung")) {
            int slotIndex = SamsungRingManager.slotIndex;
            return "";
        }
        if (manufacturer.equalsIgnoreCase("vivo")) {
            int slotIndex = VivoRingManager.slotIndex;
            return "message_sound";
        }
        if (manufacturer.equalsIgnoreCase("HUAWEI")) {
            int slotIndex = HuaWeiRingManager.slotIndex;
            return "message";
        }
        if (manufacturer.equalsIgnoreCase("ZTE")) {
            return "message_sound";
        }
        return "";
    }

    public static String[] getRingSlots() {
        String manufacturer = Build.MANUFACTURER;
        // Branches with a literal build a new array on each call, so a caller may change its copy
        // safely.
        if (manufacturer.equalsIgnoreCase("HONOR")) {
            return new String[]{
                    "ringtone",
                    "ringtone2"
            };
        }
        if (manufacturer.equalsIgnoreCase("Xiaomi")) {
            int slotIndex = XiaomiRingManager.slotIndex;
            return new String[]{
                    "ringtone_sound_slot_1",
                    "ringtone_sound_slot_2"
            };
        }
        // OPPO and vivo share "ringtone" and "ringtone_sim2"; HONOR and HUAWEI share "ringtone"
        // and "ringtone2"; only ZTE uses "ringtone_second".
        if (manufacturer.equalsIgnoreCase("OPPO")) {
            int slotIndex = OPPORingManager.slotIndex;
            return new String[]{
                    "ringtone",
                    "ringtone_sim2"
            };
        }
        if (manufacturer.equalsIgnoreCase("Samsung")) {
            int slotIndex = SamsungRingManager.slotIndex;
            // Samsung gets the same RingtoneUtils keys as an unmatched manufacturer.
            return RingtoneUtils.getRingtoneSettingKeys();
        }
        if (manufacturer.equalsIgnoreCase("vivo")) {
            int slotIndex = VivoRingManager.slotIndex;
            return new String[]{
                    "ringtone",
                    "ringtone_sim2"
            };
        }
        if (manufacturer.equalsIgnoreCase("HUAWEI")) {
            int slotIndex = HuaWeiRingManager.slotIndex;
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
