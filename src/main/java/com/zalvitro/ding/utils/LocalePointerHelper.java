/*
 * Static wrappers that each make one platform call: a system hand pointer icon, the first entry of
 * a LocaleList, and two notification builder settings that turn off generated replies and remote
 * input history.
 */
package com.zalvitro.ding.utils;

import android.app.Notification;
import android.content.Context;
import android.os.LocaleList;
import android.view.PointerIcon;

import java.util.Locale;

public abstract class LocalePointerHelper {
    /**
     * A new lookup on each call; nothing is cached here.
     */
    public static PointerIcon getHandPointerIcon(Context context) {
        return PointerIcon.getSystemIcon(context, PointerIcon.TYPE_HAND);
    }

    public static Locale firstLocale(LocaleList localelist) {
        // Returns null when the list is empty.
        return localelist.get(0);
    }

    public static void disableGeneratedReplies(Notification.Action.Builder actionbuilder) {
        actionbuilder.setAllowGeneratedReplies(false);
    }

    public static void clearRemoteInputHistory(Notification.Builder builder) {
        // Null clears any remote input history on the builder.
        builder.setRemoteInputHistory((CharSequence[]) null);
    }
}
