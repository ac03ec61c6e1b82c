package com.zalvitro.ding.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.zalvitro.ding.ZZApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Saves result audio into the media library (Music/Ding), so other apps and the ringtone
 * settings can use it, and looks files up there.
 */
public class SaveUtils {

    /**
     * Time stamp down to the millisecond; hashed by the callers into unique file names.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    private static final String MUSIC_FOLDER = "Ding";

    /**
     * The media-library Uri of the audio file at the path, or null when the library does not
     * list it.
     */
    public static Uri queryAudioUri(String path) {
        Context context = ZZApplication.appContext;
        if (context == null || TextUtils.isEmpty(path)) {
            return null;
        }
        Uri table = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(table, new String[]{MediaStore.Audio.Media._ID},
                    MediaStore.Audio.Media.DATA + "=?", new String[]{path}, null);
            if (cursor != null && cursor.moveToFirst()) {
                return ContentUris.withAppendedId(table, cursor.getLong(0));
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

    /**
     * Copies the audio file into the media library and returns the new entry's Uri; its file
     * path comes back through GetPathFromUri.getPath. When no media library takes the file, the
     * file is kept in FileUtils' output folder (copied there when it lies elsewhere) and its file
     * Uri is returned. Null only when the file cannot be copied.
     */
    public static Uri saveAudioToMediaStore(Context context, String path) {
        File source = new File(path);
        Uri uri = insertIntoMediaStore(context, source);
        if (uri != null) {
            return uri;
        }
        File outputDir = FileUtils.getOutputDir();
        File target = source;
        if (!outputDir.equals(source.getParentFile())) {
            target = uniqueFile(outputDir, source.getName());
            try {
                copyFile(source, target);
            } catch (IOException e) {
                e.printStackTrace();
                target.delete();
                return null;
            }
        }
        return Uri.fromFile(target);
    }

    /**
     * Adds a copy of the file to Music/Ding of the media library. Returns null, and leaves no
     * entry behind, when the library does not end up with a readable copy of the whole file.
     */
    private static Uri insertIntoMediaStore(Context context, File source) {
        if (!source.isFile()) {
            return null;
        }
        ContentResolver resolver = context.getContentResolver();
        String name = source.getName();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Audio.Media.TITLE, FileUtils.getNameWithoutSuffix(name));
        values.put(MediaStore.Audio.Media.MIME_TYPE, getMimeType(name));
        values.put(MediaStore.Audio.Media.IS_MUSIC, 1);
        File legacyTarget = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Audio.Media.RELATIVE_PATH, Environment.DIRECTORY_MUSIC + "/" + MUSIC_FOLDER);
            values.put(MediaStore.Audio.Media.IS_PENDING, 1);
        } else {
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), MUSIC_FOLDER);
            FileUtils.createDir(dir);
            legacyTarget = uniqueFile(dir, name);
            try {
                copyFile(source, legacyTarget);
            } catch (IOException e) {
                e.printStackTrace();
                legacyTarget.delete();
                return null;
            }
            values.put(MediaStore.Audio.Media.DATA, legacyTarget.getAbsolutePath());
            values.put(MediaStore.Audio.Media.SIZE, legacyTarget.length());
        }
        Uri uri = null;
        try {
            uri = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                throw new IOException("media library refused " + name);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                OutputStream out = resolver.openOutputStream(uri);
                if (out == null) {
                    throw new IOException("no output stream for " + uri);
                }
                copy(new FileInputStream(source), out);
                ContentValues done = new ContentValues();
                done.put(MediaStore.Audio.Media.IS_PENDING, 0);
                resolver.update(uri, done, null, null);
            }
            String savedPath = GetPathFromUri.getDataColumn(context, uri, null, null);
            if (TextUtils.isEmpty(savedPath) || new File(savedPath).length() != source.length()) {
                throw new IOException("media library has no copy of " + name);
            }
            return uri;
        } catch (Exception e) {
            e.printStackTrace();
            if (uri != null) {
                try {
                    resolver.delete(uri, null, null);
                } catch (Exception ignored) {
                }
            }
            if (legacyTarget != null) {
                legacyTarget.delete();
            }
            return null;
        }
    }

    private static String getMimeType(String name) {
        String extension = FileUtils.getExtension(name).toLowerCase(Locale.US);
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return TextUtils.isEmpty(mime) ? "audio/*" : mime;
    }

    /**
     * A file of that name in the folder, or "name(1).ext", "name(2).ext"... when it is taken.
     */
    private static File uniqueFile(File dir, String name) {
        File file = new File(dir, name);
        String base = FileUtils.getNameWithoutSuffix(name);
        String extension = FileUtils.getExtension(name);
        for (int i = 1; file.exists(); i++) {
            file = new File(dir, base + "(" + i + ")" + (extension.isEmpty() ? "" : "." + extension));
        }
        return file;
    }

    private static void copyFile(File source, File target) throws IOException {
        try (InputStream in = new FileInputStream(source)) {
            copy(in, new FileOutputStream(target));
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        try (InputStream input = in; OutputStream output = out) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
        }
    }
}
