package com.zalvitro.ding.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen size in pixels, read by init(Context).
 */
public class ScreenUtil {

    public static int screenWidth;

    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
    }
}
