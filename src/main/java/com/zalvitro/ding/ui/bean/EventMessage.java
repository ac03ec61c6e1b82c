/*
 * Carries an int type with a text message, or, from the Uri constructor, a Uri with type fixed at
 * 4; toString prints type and message but never the Uri.
 */
package com.zalvitro.ding.ui.bean;

import android.net.Uri;

public class EventMessage {

    public final int type;
    public String message;
    public Uri uri;

    public EventMessage(int type,String message) {
        this.type = type;
        this.message = message;
    }

    // 类型 4，携带 Uri
    public EventMessage(Uri uri) {
        this.type = 4;
        this.uri = uri;
    }

    @Override
    public final String toString() {
        return "type=" + type + "--message= " + message;
    }
}
