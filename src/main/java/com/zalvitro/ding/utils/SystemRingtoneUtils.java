package com.zalvitro.ding.utils;

/**
 * Holder for the system tones that AudioDeal1Fragment lists from the media store.
 */
public class SystemRingtoneUtils {

    /**
     * One system tone: media store id, title and length in milliseconds.
     */
    public static class SystemRingtone {
        public long id;
        public String title;
        public long length;
    }
}
