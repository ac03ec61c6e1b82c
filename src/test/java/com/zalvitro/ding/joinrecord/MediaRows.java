package com.zalvitro.ding.joinrecord;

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

/** The device's media library for tests: audio rows of both volumes in SQLite; it refuses inserts. */
public class MediaRows extends ContentProvider {

    private SQLiteDatabase db;

    /** Registers a fresh library for MediaStore's authority. */
    public static MediaRows install() {
        return Robolectric.setupContentProvider(MediaRows.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY AUTOINCREMENT, volume TEXT, _data TEXT,"
                + " _display_name TEXT, title TEXT, title_key TEXT, artist TEXT, duration INTEGER, _size INTEGER,"
                + " date_modified INTEGER, is_ringtone INTEGER DEFAULT 0, is_notification INTEGER DEFAULT 0,"
                + " is_alarm INTEGER DEFAULT 0)");
        return true;
    }

    /** Lists the file on the volume ("external"/"internal"), flagged e.g. "is_ringtone" (or null); its Uri. */
    public Uri add(String volume, File file, String title, long durationMs, String flag) {
        ContentValues values = new ContentValues();
        values.put("volume", volume);
        values.put("_data", file.getAbsolutePath());
        values.put("_display_name", file.getName());
        values.put("title", title);
        values.put("title_key", title.toLowerCase());
        values.put("duration", durationMs);
        values.put("_size", file.length());
        values.put("date_modified", file.lastModified() / 1000);
        if (flag != null) {
            values.put(flag, 1);
        }
        long id = db.insert("audio", null, values);
        return ContentUris.withAppendedId(MediaStore.Audio.Media.getContentUri(volume), id);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> segments = uri.getPathSegments();
        List<String> args = new ArrayList<>();
        StringBuilder where = new StringBuilder("volume=?");
        args.add(segments.get(0));
        if (segments.size() > 3) {
            where.append(" AND _id=?");
            args.add(segments.get(3));
        }
        if (selection != null) {
            where.append(" AND (").append(selection).append(')');
        }
        if (selectionArgs != null) {
            args.addAll(Arrays.asList(selectionArgs));
        }
        return db.query("audio", projection, where.toString(), args.toArray(new String[0]), null, null, sortOrder);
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
        return null;
    }
}
