/*
 * Static one-line wrappers over notification builder and channel calls, plus java.nio path and
 * exception construction. Most of them return the builder for chaining.
 */
package com.zalvitro.ding.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.nio.file.FileSystemException;
import java.nio.file.Path;
import java.nio.file.Paths;

public abstract class NotificationHelper {

    public static Notification.Builder clearShortcutId(Notification.Builder instance) {
        return instance.setShortcutId(null);
    }

    public static Path parentPath(String[] value) {
        // Joins the segments after "..", so {"a", "b"} gives the relative path ../a/b with the
        // default file system's separator.
        return Paths.get ("..", value);
    }

    public static NotificationChannel newChannel(String id, String name) {
        // Channels made here always get default importance.
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static FileSystemException createDeleteFailedException() {
        // The message expects individual failures to be attached to this exception as suppressed
        // exceptions.
        return new FileSystemException ("Failed to delete one or more files. See suppressed exceptions for details.");
    }

    public static Notification.Builder clearTimeout(Notification.Builder instance) {
        return instance.setTimeoutAfter(0L);
    }

    public static void setGroupAlertDefault(Notification.Builder instance) {
        // Unlike the other builder wrappers, this one returns nothing.
        instance.setGroupAlertBehavior(Notification.GROUP_ALERT_ALL);
    }

    public static void startForegroundCompat(Context instance, Intent value) {
        instance.startForegroundService(value);
    }

    public static Notification.Builder newBuilder(Context instance, String channelId) {
        return new Notification.Builder(instance, channelId);
    }

    public static Path currentPath(String[] value) {
        // An empty first segment adds nothing, so {"a", "b"} gives the relative path a/b.
        return Paths.get ("", value);
    }

    public static Notification.Builder clearSettingsText(Notification.Builder instance) {
        return instance.setSettingsText(null);
    }

    public static Notification.Builder resetBadgeIcon(Notification.Builder instance) {
        return instance.setBadgeIconType(Notification.BADGE_ICON_NONE);
    }
}
