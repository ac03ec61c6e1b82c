package com.zalvitro.ding;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The device's media library for tests: audio (both volumes), video and image rows in SQLite; it refuses inserts. */
public class MediaRows extends ContentProvider {

    /**
     * Static so the static add methods reach the table created by the registered provider
     * instance.
     */
    private static SQLiteDatabase db;
    /** Every cursor the library has handed out, so a test can tell that each was closed. */
    public static final List<Cursor> served = new ArrayList<>();

    /** Registers a fresh library for MediaStore's authority. */
    public static void install() {
        served.clear();
        Robolectric.setupContentProvider(MediaRows.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database that lives only as long as this object.
        db = SQLiteDatabase.create(null);
        // Columns use MediaStore's names so projections and selections written for MediaStore
        // work; volume and kind are extra columns matched from the Uri path, and the three flag
        // columns default to 0.
        db.execSQL("CREATE TABLE media (_id INTEGER PRIMARY KEY AUTOINCREMENT, volume TEXT, kind TEXT, _data TEXT,"
                + " _display_name TEXT, title TEXT, title_key TEXT, artist TEXT DEFAULT '', duration INTEGER,"
                + " _size INTEGER, date_modified INTEGER, is_ringtone INTEGER DEFAULT 0,"
                + " is_notification INTEGER DEFAULT 0, is_alarm INTEGER DEFAULT 0)");
        return true;
    }

    /** Lists the file, titled by its name, on the external volume: a video (.mp4), an image (.png) or audio; its Uri. */
    public static Uri add(File file, long durationMs) {
        String name = file.getName();
        // Example: clip.mp4 is video, cover.png is images, tone.mp3 or any other name is audio.
        String kind = name.endsWith(".mp4") ? "video" : name.endsWith(".png") ? "images" : "audio";
        return add(row("external", kind, file, name, durationMs));
    }

    /** Lists the audio file on the volume ("external"/"internal"), flagged e.g. "is_ringtone" (or null); its Uri. */
    public static Uri add(String volume, File file, String title, long durationMs, String flag) {
        ContentValues values = row(volume, "audio", file, title, durationMs);
        if (flag != null) {
            // The flag is used as a column name and set to 1; the other flags keep their default
            // 0.
            values.put(flag, 1);
        }
        return add(values);
    }

    private static ContentValues row(String volume, String kind, File file, String title, long durationMs) {
        ContentValues values = new ContentValues();
        values.put("volume", volume);
        values.put("kind", kind);
        values.put("_data", file.getAbsolutePath());
        values.put("_display_name", file.getName());
        values.put("title", title);
        // Example: the title "Ding" gets the title_key "ding".
        values.put("title_key", title.toLowerCase());
        values.put("duration", durationMs);
        values.put("_size", file.length());
        // lastModified is in milliseconds while date_modified is stored in seconds, hence the
        // division by 1000.
        values.put("date_modified", file.lastModified() / 1000);
        return values;
    }

    private static Uri add(ContentValues values) {
        long id = db.insert("media", null, values);
        return ContentUris.withAppendedId(Uri.parse("content://" + MediaStore.AUTHORITY + "/"
                + values.getAsString("volume") + "/" + values.getAsString("kind") + "/media"), id);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> segments = uri.getPathSegments();
        List<String> args = new ArrayList<>(segments.subList(0, 2));
        StringBuilder where = new StringBuilder("volume=? AND kind=?");
        if (segments.size() > 3) {
            where.append(" AND _id=?");
            args.add(segments.get(3));
        }
        // The caller's selection is wrapped in parentheses so an OR inside it cannot escape the
        // volume and kind filters; its arguments follow the Uri's, matching the placeholders'
        // order.
        if (selection != null) {
            where.append(" AND (").append(selection).append(')');
        }
        if (selectionArgs != null) {
            args.addAll(Arrays.asList(selectionArgs));
        }
        Cursor cursor = db.query("media", projection, where.toString(), args.toArray(new String[0]), null, null, sortOrder);
        // Kept so a test can later check that each cursor was closed.
        served.add(cursor);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        // The second path segment is the kind; anything other than video or images reads as
        // audio/mpeg.
        String kind = uri.getPathSegments().get(1);
        return kind.equals("video") ? "video/mp4" : kind.equals("images") ? "image/png" : "audio/mpeg";
    }
}
