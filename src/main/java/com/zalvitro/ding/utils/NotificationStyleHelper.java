/*
 * Static wrappers, each forwarding to exactly one platform call. They set notification action and
 * builder flags, save styleable attribute data on a CoordinatorLayout or RecyclerView, or turn on
 * TLS session tickets for an SSLSocket. Keeping each call in its own method lets callers use these
 * APIs through plain static calls.
 */
package com.zalvitro.ding.utils;

import android.app.Notification;
import android.content.Context;
import android.content.res.TypedArray;
import android.net.ssl.SSLSockets;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jaygoo.widget.R;

import javax.net.ssl.SSLSocket;

public abstract class NotificationStyleHelper {
    public static void disableContextual(Notification.Action.Builder actionbuilder) {
        actionbuilder.setContextual(false);
    }

    public static void clearBubbleMetadata(Notification.Builder builder) {
        // Passing null removes any bubble metadata set earlier on this builder.
        builder.setBubbleMetadata(null);
    }

    public static void setAllowSystemContextualActions(Notification.Builder builder, boolean allowed) {
        builder.setAllowSystemGeneratedContextualActions(allowed);
    }

    public static void saveDefaultStyleable(CoordinatorLayout coordinatorlayout, Context context, int[] attrs, AttributeSet attributeset, TypedArray typedarray) {
        // Uses defStyleAttr 0 with a fixed default style resource. The two methods below instead
        // pass the caller's defStyleAttr and a style resource of 0.
        coordinatorlayout.saveAttributeDataForStyleable(context, attrs, attributeset, typedarray, 0, R.style.Widget_Support_CoordinatorLayout);
    }

    public static void saveCoordinatorStyleable(CoordinatorLayout coordinatorlayout, Context context, int[] attrs, AttributeSet attributeset, TypedArray typedarray, int defStyleAttr) {
        coordinatorlayout.saveAttributeDataForStyleable(context, attrs, attributeset, typedarray, defStyleAttr, 0);
    }

    public static void saveRecyclerStyleable(RecyclerView recyclerview, Context context, int[] attrs, AttributeSet attributeset, TypedArray typedarray, int defStyleAttr) {
        recyclerview.saveAttributeDataForStyleable(context, attrs, attributeset, typedarray, defStyleAttr, 0);
    }

    public static void enableSessionTickets(SSLSocket sslsocket) {
        // Always passes true; this class has no way to turn tickets off.
        SSLSockets.setUseSessionTickets(sslsocket, true);
    }
}
