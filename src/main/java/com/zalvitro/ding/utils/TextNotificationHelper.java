/*
 * Static wrappers that create a PrecomputedText parameter builder from a text paint and add a
 * person to a notification builder.
 */
package com.zalvitro.ding.utils;

import android.app.Notification;
import android.app.Person;
import android.text.PrecomputedText;
import android.text.TextPaint;

public abstract class TextNotificationHelper {

    public static PrecomputedText.Params.Builder newParamsBuilder(TextPaint instance) {
        return new PrecomputedText.Params.Builder(instance);
    }

    public static void addPerson(Notification.Builder instance, Person value) {
        instance.addPerson(value);
    }
}
