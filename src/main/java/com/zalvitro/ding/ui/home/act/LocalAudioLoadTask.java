/*
 * Loads audio entries from the internal media store into the activity's shared audioList, then
 * refreshes the screen. Mode 0 clears the list, queries rows whose column named by the activity's
 * settingKey equals "1", sorts them by title_key and adds one AudioEntity per distinct title. It
 * then posts a new task with mode 1 to the UI thread. That task reads the same list to choose
 * between the RecyclerView and the no-data view, so mode 1 sees only a list that mode 0 has
 * finished filling.
 */
package com.zalvitro.ding.ui.home.act;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.zalvitro.ding.ui.bean.AudioEntity;
import com.zalvitro.ding.ui.home.frag.AudioDeal2Fragment;
import com.zalvitro.ding.utils.FileUtils;
import com.zalvitro.ding.utils.StringMathHelper;

import java.util.HashSet;

// 向local集合添加
public final class LocalAudioLoadTask implements Runnable {
    public final int mode;

    public final SystemDingAct activity;

    public LocalAudioLoadTask(SystemDingAct activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        SystemDingAct systemdingact = this.activity;
        switch (mode) {
            case 0:
                systemdingact.audioList.clear();
                // The selection is built by appending "=?" to settingKey, so a settingKey of "x"
                // gives "x=?" bound to the argument "1".
                Cursor cursor = systemdingact.getContentResolver().query(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, null, StringMathHelper.appendTwoStrings(new StringBuilder(), systemdingact.settingKey, "=?"), new String[]{"1"}, "title_key");
                HashSet<String> hashSet = new HashSet<String>();
                // The cursor starts before the first row, so one moveToNext per pass over getCount
                // visits each row once.
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToNext();
                    long id = cursor.getLong(cursor.getColumnIndex("_id"));
                    String title = cursor.getString(cursor.getColumnIndex("title"));
                    String artist = cursor.getString(cursor.getColumnIndex("artist"));
                    long duration = cursor.getLong(cursor.getColumnIndex("duration"));
                    long size = cursor.getLong(cursor.getColumnIndex("_size"));
                    long last = cursor.getLong(cursor.getColumnIndex("date_modified"));
                    // add returns false for a title already seen, so only the first row per title
                    // is kept in title_key order. A null title is checked as null here, before it
                    // is replaced by "".
                    if (hashSet.add(title)) {
                        Uri withAppendedId = ContentUris.withAppendedId(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, id);
                        AudioEntity audioEntity = new AudioEntity();
                        audioEntity.setFileId(id);
                        if (title == null) {
                            title = "";
                        }
                        audioEntity.setTitle(FileUtils.formatName(title));
                        if (artist == null) {
                            artist = "";
                        }
                        audioEntity.setArtist(FileUtils.formatName(artist));
                        // The duration in milliseconds is turned into display text by
                        // AudioDeal2Fragment.formatDuration.
                        audioEntity.setFileLength(AudioDeal2Fragment.formatDuration(duration));
                        audioEntity.setContentUri(withAppendedId);
                        audioEntity.setFileLastTime(last);
                        // The byte count is stored as a plain decimal string; for example 204800
                        // becomes "204800".
                        audioEntity.setFileSize(String.valueOf(size));
                        systemdingact.audioList.add(audioEntity);
                    }
                }
                cursor.close();
                // Posted only after the cursor is closed and the list is complete.
                systemdingact.runOnUiThread(new LocalAudioLoadTask(systemdingact, 1));
                return;
            default:
                // Exactly one of the list and the empty view is shown.
                if (systemdingact.audioList.isEmpty()) {
                    systemdingact.binding.rv.setVisibility(View.GONE);
                    systemdingact.binding.llNoData.setVisibility(View.VISIBLE);
                    return;
                }
                systemdingact.binding.rv.setVisibility(View.VISIBLE);
                systemdingact.binding.llNoData.setVisibility(View.GONE);
                // The adapter is notified only when rows exist; the empty branch returns without
                // notifying it.
                systemdingact.audioAdapter.notifyDataSetChanged();
                return;
        }
    }
}
