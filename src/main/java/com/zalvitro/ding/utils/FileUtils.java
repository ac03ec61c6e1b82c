package com.zalvitro.ding.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.zalvitro.ding.ZZApplication;

import java.io.File;
import java.util.ArrayList;

/**
 * The app's folders and small helpers for file names. Every folder lies in the app's external
 * files or cache dir (internal storage when no external storage is mounted).
 */
public class FileUtils {

    /**
     * Root of the app's own files: recordings (and their takes under "record/") and downloads.
     */
    public static final File baseDir;
    /**
     * Results of cutting, joining, converting and extracting.
     */
    public static final File outputDir;
    /**
     * Temporary files; cleared after a job has saved its result.
     */
    public static final File cacheDir;

    static {
        Context context = ZZApplication.appContext;
        File files = null;
        File cache = null;
        if (context != null) {
            files = context.getExternalFilesDir(null);
            cache = context.getExternalCacheDir();
            if (files == null) {
                files = context.getFilesDir();
            }
            if (cache == null) {
                cache = context.getCacheDir();
            }
        }
        if (files == null) {
            files = new File(Environment.getExternalStorageDirectory(), "Ding");
        }
        if (cache == null) {
            cache = new File(files, "cache");
        }
        baseDir = files;
        outputDir = new File(files, "output");
        cacheDir = new File(cache, "temp");
    }

    /**
     * Creates the folder and its parents when missing.
     */
    public static void createDir(File dir) {
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
    }

    public static File getRootDir() {
        createDir(baseDir);
        return baseDir;
    }

    public static File getOutputDir() {
        createDir(outputDir);
        return outputDir;
    }

    public static File getCacheDir() {
        createDir(cacheDir);
        return cacheDir;
    }

    /**
     * Deletes everything inside the folder and keeps the folder itself.
     */
    public static void clearDir(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                clearDir(child);
            }
            child.delete();
        }
    }

    /**
     * Hands every file in the folder, sub-folders included, to the media scanner, so files that
     * were added or deleted show up correctly in the media library.
     */
    public static void refreshDir(File dir) {
        Context context = ZZApplication.appContext;
        if (context == null || dir == null) {
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        collectFiles(dir, paths);
        if (!paths.isEmpty()) {
            MediaScannerConnection.scanFile(context, paths.toArray(new String[0]), null, null);
        }
    }

    private static void collectFiles(File dir, ArrayList<String> paths) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collectFiles(child, paths);
            } else {
                paths.add(child.getAbsolutePath());
            }
        }
    }

    /**
     * The extension without the dot, in its original case: "a/b/Song.Mp3" gives "Mp3". A name
     * without a dot, or a null path, gives "".
     */
    public static String getExtension(String path) {
        if (path == null) {
            return "";
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        if (dot < 0 || dot == name.length() - 1) {
            return "";
        }
        return name.substring(dot + 1);
    }

    /**
     * The audio format of a path as an upper-case extension, e.g. "MP3".
     */
    public static String getFormatByPath(String path) {
        return getExtension(path).toUpperCase();
    }

    /**
     * The name without its extension: "song.mp3" gives "song".
     */
    public static String getNameWithoutSuffix(String name) {
        if (name == null) {
            return "";
        }
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    public static String getFileName(File file) {
        return file == null ? "" : file.getName();
    }

    /**
     * Cleans a media-library title or artist: trims it, and the library's "<unknown>" marker
     * becomes "".
     */
    public static String formatName(String name) {
        if (name == null) {
            return "";
        }
        String trimmed = name.trim();
        if ("<unknown>".equalsIgnoreCase(trimmed)) {
            return "";
        }
        return trimmed;
    }
}
