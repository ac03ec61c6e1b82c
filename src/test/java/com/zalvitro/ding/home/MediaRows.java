package com.zalvitro.ding.home;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The device's media library for a test: audio and video rows naming files the test made. */
public class MediaRows extends ContentProvider {

    private static final String[] COLUMNS = {"_id", "title", "artist", "duration", "_size", "date_modified", "_data", "_display_name"};
    private static final List<Object[]> rows = new ArrayList<>();

    /** Registers this provider as the "media" authority with no rows. */
    public static void install() {
        rows.clear();
        Robolectric.setupContentProvider(MediaRows.class, MediaStore.AUTHORITY);
    }

    /** Adds a row for the file; returns its content Uri. */
    public static Uri add(File file, long durationMs) {
        boolean video = file.getName().endsWith(".mp4");
        long id = rows.size() + 1;
        rows.add(new Object[]{id, file.getName(), "", durationMs, file.length(), 1000L + id, file.getAbsolutePath(),
                file.getName(), video ? "video" : "audio"});
        return Uri.withAppendedPath(video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        String table = uri.getPathSegments().contains("video") ? "video" : "audio";
        String last = uri.getLastPathSegment();
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        for (int i = rows.size() - 1; i >= 0; i--) {   // newest first
            Object[] row = rows.get(i);
            boolean byPath = selection != null && selection.startsWith("_data") && args != null;
            if (row[8].equals(table) && (!last.matches("\\d+") || row[0].toString().equals(last))
                    && (!byPath || row[6].equals(args[0]))) {
                cursor.addRow(java.util.Arrays.copyOf(row, COLUMNS.length));
            }
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return uri.getPathSegments().contains("video") ? "video/mp4" : "audio/mpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
