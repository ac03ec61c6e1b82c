package com.zalvitro.ding.utils;

import android.net.Uri;

/**
 * Holder for the system tones that AudioDeal1Fragment lists from the media store.
 */
public class SystemRingtoneUtils {

    /**
     * One system tone: media store id, title, length in milliseconds and the Uri of its file.
     */
    public static class SystemRingtone {
        public long id;
        public String title;
        public long length;
        public Uri uri;
    }
}
