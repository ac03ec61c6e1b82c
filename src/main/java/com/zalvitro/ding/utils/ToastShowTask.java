/*
 * Shows a toast from the application context and cancels the previous one kept in Utils.toast, so
 * only the newest message stays on screen.
 */
package com.zalvitro.ding.utils;

import android.widget.Toast;

import com.zalvitro.ding.ZZApplication;

// 自定义显示Toast
public final class ToastShowTask implements Runnable {
    public final CharSequence text;

    public final boolean longDuration;

    public ToastShowTask(String text, boolean longDuration) {
        this.text = text;
        this.longDuration = longDuration;
    }

    @Override
    public final void run() {
        // true gives LENGTH_LONG and false gives LENGTH_SHORT.
        int duration = this.longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        try {
            Toast toast = Utils.toast;
            if (toast != null) {
                toast.cancel();
            }
            // The new toast replaces the shared field, so the next run can cancel it.
            Utils.toast = Toast.makeText(ZZApplication.appContext, this.text, duration);
            Utils.toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
