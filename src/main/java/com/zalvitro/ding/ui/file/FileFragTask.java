/*
 * Removes one recent-file entry for FileFrag. Kind 0 only moves the work onto a new thread by
 * re-creating this task as kind 1. Kind 1 deletes the file on disk, deletes the matching rows from
 * the LATELYFILE table, and then posts FileFrag.ReloadAfterDelete to the main handler so the list
 * reloads on the UI thread. Other kind values do nothing.
 */
package com.zalvitro.ding.ui.file;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.zalvitro.ding.ZZApplication;

import java.io.File;

public final class FileFragTask implements Runnable {
    /**
     * Both kinds expect target to be a FileFrag and payload to be a String path; any other types
     * fail at the casts.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public FileFragTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                FileFrag frag = (FileFrag) target;
                String audioPath = (String) payload;
                new Thread(new FileFragTask(1, frag, audioPath)).start();
                break;
            case 1:
                FileFrag frag1 = (FileFrag) target;
                String audioPath1 = (String) payload;
                // 删除文件
                if (!TextUtils.isEmpty(audioPath1)) {
                    File file = new File(audioPath1);
                    if (file.exists()) {
                        file.delete();
                    }
                }
                // The database is opened and closed for each delete, and the reload is posted only
                // after the close, so FileFrag rereads a table that no longer has the row.
                SQLiteDatabase db = frag1.dbHelper.getWritableDatabase();
                // 定义WHERE子句
                String whereClause = "filePath = ?";
                // 要删除的值
                String whereArgs = audioPath1;
                // 删除匹配的记录
                db.delete("LATELYFILE", whereClause, new String[]{whereArgs});
                db.close();
                ZZApplication.mainHandler.post(new FileFrag.ReloadAfterDelete(frag1));
                break;
        }
    }
}
