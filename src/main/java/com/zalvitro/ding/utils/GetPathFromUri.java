/*
 * Maps a Uri to a filesystem path. File Uris give their path directly. Content Uris from the three
 * system document providers are decoded from their document id, and other content Uris are queried
 * for the _data column through getDataColumn. getFileName separately asks the provider for a
 * display name. Failed queries and lookups that find no row yield null.
 */
package com.zalvitro.ding.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

/**
 * Turns a file, media-library or document Uri back into the path of the file it names.
 */
public class GetPathFromUri {

    /**
     * The file path behind the Uri, or null when it names no file that can be found.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // Any scheme other than file or content, or a Uri with no scheme, gives null.
        if (!"content".equalsIgnoreCase(uri.getScheme())) {
            return null;
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String authority = uri.getAuthority();
            String documentId = DocumentsContract.getDocumentId(uri);
            if ("com.android.externalstorage.documents".equals(authority)) {
                // "primary:Music/a.mp3" lies on the primary storage, other volumes under /storage.
                String[] parts = documentId.split(":", 2);
                // An id without a colon, e.g. "primary", leaves relative empty, giving the volume
                // root with a trailing slash.
                String relative = parts.length > 1 ? parts[1] : "";
                if ("primary".equalsIgnoreCase(parts[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + relative;
                }
                // Other volumes are mapped by their id: "1234-ABCD:Music/a.mp3" gives
                // "/storage/1234-ABCD/Music/a.mp3".
                return "/storage/" + parts[0] + "/" + relative;
            }
            if ("com.android.providers.downloads.documents".equals(authority)) {
                // A "raw:" id carries the path itself; a number is a row of the public downloads.
                if (documentId.startsWith("raw:")) {
                    return documentId.substring("raw:".length());
                }
                try {
                    Uri downloadUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                            Long.parseLong(documentId));
                    return getDataColumn(context, downloadUri, null, null);
                } catch (NumberFormatException e) {
                    // Ids that are neither raw: paths nor numbers end here and give null.
                    return null;
                }
            }
            if ("com.android.providers.media.documents".equals(authority)) {
                // "audio:42" is row 42 of the audio table.
                String[] parts = documentId.split(":", 2);
                Uri contentUri;
                // The prefix picks the MediaStore table; an unknown prefix falls back to the
                // external Files table, which is queried the same way.
                if ("image".equals(parts[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(parts[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(parts[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    contentUri = MediaStore.Files.getContentUri("external");
                }
                // Checked after the table is chosen: an id with no colon carries no row number, so
                // it gives null.
                if (parts.length < 2) {
                    return null;
                }
                // The row number is bound as an argument to "_id=?" rather than concatenated into
                // the selection.
                return getDataColumn(context, contentUri, "_id=?", new String[]{parts[1]});
            }
            // Document Uris from any other provider give null.
            return null;
        }
        // A plain content Uri, such as a MediaStore row, is queried directly for its _data column.
        return getDataColumn(context, uri, null, null);
    }

    /**
     * The display name the provider gives for the Uri, or null.
     */
    public static String getFileName(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            // Only the first row is read. A query that throws, returns no row or lacks the column
            // gives null, and so does an empty name.
            cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0) {
                    String name = cursor.getString(index);
                    if (!TextUtils.isEmpty(name)) {
                        return name;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the cursor on every return path, including the early
            // return with a name.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * The "_data" column (the file path) of the first row the query finds, or null.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        if (uri == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, selection,
                    selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) {
                    // A row whose _data is null also yields null here.
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
