/*
 * Applies the tone choices from the set-tone dialog. For each code in the list, it writes the
 * result screen's uri into the matching system settings and shows a success or failure toast. Each
 * code has its own try/catch, so an exception on one target, such as a SecurityException from
 * Settings.System, does not stop the targets after it. Codes run in list order, and an unknown
 * code is skipped without a toast.
 */
package com.zalvitro.ding.ui.home.act;

import android.media.RingtoneManager;
import android.provider.Settings;

import com.zalvitro.ding.R;
import com.zalvitro.ding.utils.DialogUtils;
import com.zalvitro.ding.utils.FileUtils;
import com.zalvitro.ding.utils.RingtoneUtils;
import com.zalvitro.ding.utils.Utils;
import com.zalvitro.ding.utils.ringmanage.RingManager;

import java.io.File;
import java.util.ArrayList;

/**
 * Confirm of the set-tone dialog on the result screen: writes the screen's uri for each chosen
 * target ("0" call, "3" SMS, "4" notification, "5" alarm) and reports each result in a toast.
 */
public final class SetRingtoneAction implements DialogUtils.setDingListener {
    public final AudioResultAct activity;

    public final File source;

    public SetRingtoneAction(AudioResultAct activity, File source) {
        this.activity = activity;
        this.source = source;
    }

    @Override
    public final void onSettingChanged(ArrayList settings) {
        AudioResultAct act = this.activity;
        // Settings.System stores the string form, while the RingtoneManager calls below take the
        // Uri itself.
        String uri = act.uri.toString();
        // The interface hands over a raw ArrayList; DingConfirmClickListener fills it with String
        // codes only, so the cast holds.
        for (String setting : (ArrayList<String>) settings) {
            switch (setting) {
                case "0":
                    try {
                        // The uri is written under every key RingManager reports as a ringtone
                        // slot, and then the standard default ringtone is set as well; the toast
                        // names the source file.
                        for (String key : RingManager.getRingSlots()) {
                            Settings.System.putString(act.getContentResolver(), key, uri);
                        }
                        RingtoneManager.setActualDefaultRingtoneUri(act, RingtoneManager.TYPE_RINGTONE, act.uri);
                        Utils.showToast(FileUtils.getFileName(this.source) + "已设为来电铃声", false);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Utils.showToast(act.getString(R.string.set_phone_ding_fail), false);
                    }
                    break;
                case "3":
                    try {
                        for (String key : RingtoneUtils.getSmsSettingKeys()) {
                            Settings.System.putString(act.getContentResolver(), key, uri);
                        }
                        // The extra SMS key is written only where RingManager reports ring
                        // support, while the RingtoneUtils keys are written in every case.
                        if (RingManager.supportsRingSetting()) {
                            Settings.System.putString(act.getContentResolver(), RingManager.getSmsRingKey(), uri);
                        }
                        Utils.showToast(act.getString(R.string.set_sms_ding_success), false);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Utils.showToast(act.getString(R.string.set_sms_ding_fail), false);
                    }
                    break;
                case "4":
                    try {
                        // Notification and alarm set only the standard RingtoneManager default,
                        // with no vendor keys.
                        RingtoneManager.setActualDefaultRingtoneUri(act, RingtoneManager.TYPE_NOTIFICATION, act.uri);
                        Utils.showToast(act.getString(R.string.set_notifi_ding_success), false);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Utils.showToast(act.getString(R.string.set_notifi_ding_fail), false);
                    }
                    break;
                case "5":
                    try {
                        RingtoneManager.setActualDefaultRingtoneUri(act, RingtoneManager.TYPE_ALARM, act.uri);
                        Utils.showToast(act.getString(R.string.set_alarm_ding_success), false);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Utils.showToast(act.getString(R.string.set_alarm_ding_fail), false);
                    }
                    break;
            }
        }
    }
}
