package com.zalvitro.ding.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalvitro.ding.ZZApplication;

/**
 * The app's stored settings and sign-in data, in one SharedPreferences file. getInstance() opens
 * it on first use (with the application context), so call it before reading the static fields.
 */
public class SPUtils {

    private static final String PREFS_NAME = "ding_prefs";

    private static SPUtils instance;

    public static SharedPreferences sharedPreferences;
    public static SharedPreferences.Editor editor;

    private SPUtils() {
    }

    public static synchronized SPUtils getInstance() {
        if (instance == null) {
            sharedPreferences = ZZApplication.appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            editor = sharedPreferences.edit();
            instance = new SPUtils();
        }
        return instance;
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {
        getInstance();
        return sharedPreferences.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        getInstance();
        sharedPreferences.edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        getInstance();
        return sharedPreferences.getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        getInstance();
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    /**
     * The sign-in token ("tokenid"), "" when signed out.
     */
    public static String getTokenId() {
        return getString("tokenid", "");
    }
}
