/*
 * Turns the four check boxes of the set-tone dialog into a list of codes and passes the list to
 * the listener, such as SetRingtoneAction, before closing the dialog. Codes are always added in
 * the order 0, 3, 4, 5, so the listener applies the targets in that order whatever order the boxes
 * were ticked.
 */
package com.zalvitro.ding.utils;

import android.view.View;
import android.widget.CheckBox;

import java.util.ArrayList;

/**
 * Confirm of the set-tone dialog: hands the listener one code per checked box ("0" phone, "3"
 * SMS, "4" notification, "5" alarm), then dismisses the dialog.
 */
public final class DingConfirmClickListener implements View.OnClickListener {
    public final CheckBox phoneBox;

    public final CheckBox smsBox;

    public final CheckBox notificationBox;

    public final CheckBox alarmBox;

    public final DialogUtils.setDingListener listener;

    public DingConfirmClickListener(CheckBox phoneBox, CheckBox smsBox, CheckBox notificationBox, CheckBox alarmBox, DialogUtils.setDingListener listener) {
        this.phoneBox = phoneBox;
        this.smsBox = smsBox;
        this.notificationBox = notificationBox;
        this.alarmBox = alarmBox;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        // If no box is ticked, the list stays empty and the listener is still called with it.
        ArrayList<String> settings = new ArrayList<>();
        if (this.phoneBox.isChecked()) {
            settings.add("0");
        }
        if (this.smsBox.isChecked()) {
            settings.add("3");
        }
        if (this.notificationBox.isChecked()) {
            settings.add("4");
        }
        if (this.alarmBox.isChecked()) {
            settings.add("5");
        }
        this.listener.onSettingChanged(settings);
        // The dialog is dismissed only after the listener returns, so the listener's work and
        // toasts run while it is still showing.
        DialogUtils.currentDialog.dismiss();
    }
}
