package com.zalvitro.ding.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalvitro.ding.ui.bean.LatelyUseBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The recent-files database: one row per result file in table LATELYFILE. The recent list reads
 * "select *" by column index, so the column order below is fixed: id, resultType, filePath, text,
 * bgm ("1" or "0"), updateTime (text that sorts in time order).
 */
public class DBHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "ding.db";
    private static final int DB_VERSION = 1;

    public static final String TABLE_NAME = "LATELYFILE";

    private static final SimpleDateFormat UPDATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    public DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table " + TABLE_NAME + " ("
                + "id integer primary key autoincrement, "
                + "resultType text, "
                + "filePath text, "
                + "text text, "
                + "bgm text, "
                + "updateTime text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private static String now() {
        synchronized (UPDATE_TIME_FORMAT) {
            return UPDATE_TIME_FORMAT.format(new Date());
        }
    }

    /**
     * Stores a result file with its text and type and stamps it with the current time. A file
     * that already has a row gets that row updated, so each file is listed once.
     */
    public synchronized void insertRecord(String filePath, String text, String resultType, boolean isBgm) {
        ContentValues values = new ContentValues();
        values.put("resultType", resultType);
        values.put("filePath", filePath);
        values.put("text", text);
        values.put("bgm", isBgm ? "1" : "0");
        values.put("updateTime", now());
        SQLiteDatabase db = getWritableDatabase();
        int updated = db.update(TABLE_NAME, values, "filePath = ?", new String[]{filePath});
        if (updated == 0) {
            db.insert(TABLE_NAME, null, values);
        }
    }

    /**
     * The newest row of the file, or null when it has none.
     */
    public synchronized LatelyUseBean queryByFilePath(String filePath) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME, new String[]{"id", "resultType", "filePath", "text", "bgm", "updateTime"},
                "filePath = ?", new String[]{filePath}, null, null, "updateTime desc", "1");
        try {
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            LatelyUseBean bean = new LatelyUseBean();
            bean.setId(cursor.getInt(0));
            bean.setResultType(cursor.getString(1));
            bean.setFilePath(cursor.getString(2));
            bean.setText(cursor.getString(3));
            bean.setBgm("1".equals(cursor.getString(4)));
            bean.setUpdateTime(cursor.getString(5));
            return bean;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Stores the lyric recognition outcome of a file: its text and result type ("text" or "bgm"),
     * so the lyric page reuses it instead of asking again. A file without a row gets one.
     */
    public synchronized void updateText(String filePath, String text, String resultType) {
        ContentValues values = new ContentValues();
        values.put("text", text);
        values.put("resultType", resultType);
        if (getWritableDatabase().update(TABLE_NAME, values, "filePath = ?", new String[]{filePath}) == 0) {
            insertRecord(filePath, text, resultType, false);
        }
    }

    /**
     * Moves the rows of a renamed file to its new path.
     */
    public synchronized void updateFilePath(String oldPath, String newPath) {
        ContentValues values = new ContentValues();
        values.put("filePath", newPath);
        getWritableDatabase().update(TABLE_NAME, values, "filePath = ?", new String[]{oldPath});
    }
}
