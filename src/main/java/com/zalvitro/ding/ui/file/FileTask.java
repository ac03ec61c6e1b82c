/*
 * Runs one of several jobs for a FileFrag, chosen by an integer mode. Mode 0 loads the recent-file
 * records from the LATELYFILE table, drops records whose file no longer exists, builds an
 * AudioEntity per remaining file with its name, formatted duration and content Uri, sorts them
 * newest-modified first and posts the result to the main thread. Mode 1 opens the all-files-access
 * settings screen, mode 2 starts mode 3 on a new thread, and every other mode deletes all loaded
 * files, empties the table and reloads.
 */
package com.zalvitro.ding.ui.file;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.zalvitro.ding.ZZApplication;
import com.zalvitro.ding.ui.bean.AudioEntity;
import com.zalvitro.ding.ui.bean.LatelyUseBean;
import com.zalvitro.ding.utils.SaveUtils;
import com.zalvitro.ding.utils.UriUtils;
import com.zalvitro.ding.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import com.zalvitro.ding.utils.StringMathHelper;

public final class FileTask implements Runnable {
    /**
     * 0 loads, 1 opens settings, 2 starts 3 on a new thread, any other value clears everything.
     */
    public final int mode;
    public final FileFrag fragment;

    public FileTask(FileFrag fragment,int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // Raised on this thread and lowered only inside the main-thread post at the end of
                // this case, so loadData stays blocked for the whole load.
                fragment.isLoading = true;
                SQLiteDatabase db = fragment.dbHelper.getReadableDatabase();
                // Columns are read by position: 0 id, 1 result type, 2 file path, 3 text, 4 bgm
                // flag, true only for "1", and 5 update time, so this code depends on the table's
                // column order.
                Cursor cursor = db.rawQuery("select * from LATELYFILE order by updateTime desc",
                        null);
                ArrayList<LatelyUseBean> fileList = new ArrayList<>();
                if (cursor != null && cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        // 在这里处理一行数据
                        LatelyUseBean bean = new LatelyUseBean();
                        bean.setId(cursor.getInt(0));
                        bean.setResultType(cursor.getString(1));
                        bean.setFilePath(cursor.getString(2));
                        bean.setText(cursor.getString(3));
                        bean.setBgm("1".equals(cursor.getString(4)));
                        bean.setUpdateTime(cursor.getString(5));
                        fileList.add(bean);
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
                db.close();

                // Cleared off the main thread while displayList stays unchanged; the UI sees new
                // data only after the post below copies it across.
                fragment.loadedList.clear();
                for (LatelyUseBean entity : fileList) {
                    File file = new File(entity.getFilePath());
                    // A record whose file is gone is deleted by the file's absolute path and left
                    // out of the list.
                    if (!file.exists()) {
                        // 文件已不存在，删除记录
                        SQLiteOpenHelper dbHelper = fragment.dbHelper;
                        String[] whereArgs = {file.getAbsolutePath()};
                        SQLiteDatabase database = dbHelper.getWritableDatabase();
                        database.delete("LATELYFILE",
                                "filePath = ?", whereArgs);
                        database.close();
                        continue;
                    }
                    AudioEntity audioEntity = new AudioEntity();
                    String title = file.getName();
                    try {
                        // 使用 UTF-8 编码加载文件名
                        title = new String(title.getBytes("UTF-8"), "UTF-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    audioEntity.setTitle(title);

                    // Formats the duration in milliseconds as minutes and seconds: minutes are
                    // padded to two digits, and the remainder below one minute is left-padded to
                    // five digits so its first two digits are whole seconds. For 125300 ms, the
                    // minutes 2 become "02" and the remainder 5300 becomes "05300", which gives
                    // "05" and the string "02:05".
                    long timeStamp = Utils.getAudioDuration(entity.getFilePath());
                    StringBuilder minuteBuilder = new StringBuilder();
                    String minutes = StringMathHelper.appendLongAndString(minuteBuilder, timeStamp / (1000 * 60), "");
                    StringBuilder millisBuilder = new StringBuilder();
                    String millis = StringMathHelper.appendLongAndString(millisBuilder, timeStamp % (1000 * 60), "");
                    if (minutes.length() < 2) {
                        minutes = "0" + (timeStamp / (1000 * 60));
                    }
                    if (millis.length() == 4) {
                        millis = "0" + (timeStamp % (1000 * 60));
                    } else if (millis.length() == 3) {
                        millis = "00" + (timeStamp % (1000 * 60));
                    } else if (millis.length() == 2) {
                        millis = "000" + (timeStamp % (1000 * 60));
                    } else if (millis.length() == 1) {
                        millis = "0000" + (timeStamp % (1000 * 60));
                    }
                    audioEntity.setFileLength(StringMathHelper.newBuilderTwoStrings(minutes, ":").append(
                            millis.trim().substring(0, 2)).toString());
                    // Falls back to a file Uri just below when the media query returns null.
                    audioEntity.setContentUri(SaveUtils.queryAudioUri(entity.getFilePath()));
                    // A file the media library does not list keeps a file Uri, as AudioSetDingAct does.
                    if (audioEntity.getContentUri() == null) {
                        audioEntity.setContentUri(Uri.fromFile(file));
                    }
                    audioEntity.setFileLastTime(file.lastModified());
                    fragment.loadedList.add(audioEntity);
                }
                // Sorts by file modification time, newest first, replacing the update-time order
                // of the query; if reading the times throws, the comparator returns 1.
                Collections.sort(fragment.loadedList, (o1, o2) -> {
                    AudioEntity first = (AudioEntity) o1;
                    AudioEntity second = (AudioEntity) o2;
                    int order = 1;
                    try {
                        order = Long.compare(second.getFileLastTime(), first.getFileLastTime());
                    } catch (Exception ignored) {
                    }
                    return order;
                });
                // All view changes happen in this main-thread post; a non-empty result shows the
                // list and the clear button and replaces displayList with loadedList.
                ZZApplication.mainHandler.post(() -> {
                    if (!fragment.loadedList.isEmpty()) {
                        fragment.recyclerView.setVisibility(View.VISIBLE);
                        fragment.clearLayout.setVisibility(View.VISIBLE);
                        fragment.loadingView.setVisibility(View.GONE);
                        fragment.progressBar.setVisibility(View.GONE);
                        fragment.noDataLayout.setVisibility(View.GONE);
                        fragment.pleaseLoginLayout.setVisibility(View.GONE);
                        fragment.displayList.clear();
                        fragment.displayList.addAll(fragment.loadedList);
                        fragment.adapter.notifyDataSetChanged();
                    } else {
                        fragment.recyclerView.setVisibility(View.GONE);
                        fragment.loadingView.setVisibility(View.VISIBLE);
                        fragment.progressBar.setVisibility(View.GONE);
                        fragment.noDataLayout.setVisibility(View.VISIBLE);
                        fragment.clearLayout.setVisibility(View.GONE);
                        fragment.pleaseLoginLayout.setVisibility(View.GONE);
                    }
                    fragment.isLoading = false;
                });
                break;
            case 1:
                // Opens this package's page for the all-files-access permission.
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.setData(Uri.parse("package:" + fragment.context.getPackageName()));
                fragment.startActivity(intent);
                break;
            case 2:
                // Hands the clear-all work to a new thread, so mode 2 returns at once.
                new Thread(new FileTask(fragment, 3)).start();
                break;
            default:
                // Deletes each file in loadedList through its resolved path, ignoring whether each
                // delete succeeds, then empties the whole table, so records and files go together;
                // the reload and toast are posted to the main thread.
                for (AudioEntity entity : (ArrayList<AudioEntity>) fragment.loadedList) {
                    String itemPath = UriUtils.getFilePath(fragment.context, entity.getContentUri());
                    File currentFile = new File(itemPath);
                    currentFile.delete();
                }

                SQLiteDatabase repository = fragment.dbHelper.getWritableDatabase();
                repository.delete("LATELYFILE",null,null);
                repository.close();

                ZZApplication.mainHandler.post(() -> {
                    fragment.loadData();
                    Utils.showToast("删除成功", false);
                });
                break;
        }
    }
}
