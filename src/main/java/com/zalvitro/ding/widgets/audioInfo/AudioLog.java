/*
 * Writes audio messages to the Android error log under one fixed tag.
 */
package com.zalvitro.ding.widgets.audioInfo;

import android.util.Log;

public class AudioLog {

    public static void log(String msg) {
        Log.e("音频", "" + msg);
    }


}
