/*
 * Static one-line helpers that set or clear single fields on BitmapFactory.Options and
 * Configuration, plus a factory for FileSystemException and an empty method. Each exists so
 * callers can reach these platform members through a plain static call.
 */
package com.zalvitro.ding.utils;

import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

import java.nio.file.FileSystemException;

public abstract class BitmapOptionsHelper {
    public static void clearOutColorSpace(BitmapFactory.Options options) {
        // Clears out-fields that decoding fills in, so leftover values are not read from a reused
        // Options object.
        options.outColorSpace = null;
    }

    public static void clearOutConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }

    /**
     * Builds the exception without throwing it; throwing is left to the caller.
     */
    public static FileSystemException newFileSystemException(String file) {
        return new FileSystemException(file);
    }

    public static void noOp() {
    }

    public static void setColorMode(Configuration configuration, int colorMode) {
        // The value is written as given, with no range check.
        configuration.colorMode = colorMode;
    }

    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorspace) {
        options.inPreferredColorSpace = colorspace;
    }
}
