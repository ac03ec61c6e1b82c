/*
 * Loads the device's audio files for the joint-audio screen and updates its views, with the step
 * chosen by type. Type 0 queries MediaStore, fills activity.audioList with the files that pass its
 * filters, then posts a type 2 task to the UI thread. Type 2 shows view state 1 when the list is
 * empty, otherwise state 2 with an adapter refresh. Type 1 dismisses the progress dialog. Type 0
 * does blocking I/O and belongs on a worker thread, while types 1 and 2 touch views.
 */
package com.zalvitro.ding.ui.home.act;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.zalvitro.ding.ui.bean.AudioEntity;
import com.zalvitro.ding.ui.home.frag.AudioDeal2Fragment;
import com.zalvitro.ding.utils.FileUtils;
import com.zalvitro.ding.utils.UriUtils;

import java.io.UnsupportedEncodingException;
import java.util.Set;

public final class JointAudioTask implements Runnable {
    public final int type;
    public final JointAudioAct activity;

    public JointAudioTask(JointAudioAct activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                // The list is cleared first so that a repeated scan replaces the entries instead
                // of appending duplicates.
                activity.audioList.clear();
                // Extensions are compared in upper case, and a file whose extension is not in this
                // set is skipped.
                Set<String> formats = Set.of("MP3","M4A","AAC","WAV","FLAC","PCM","RAW");
                // Rows of zero size are excluded by the query itself.
                String where = MediaStore.Audio.Media.SIZE +" > 0 ";
                // Rows are sorted newest modified first, and audioList keeps that order.
                Cursor cursor = activity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,null,where,
                        null, MediaStore.Audio.Media.DATE_MODIFIED + " DESC");
                // A null cursor skips the scan, but the type 2 step still runs and shows the empty
                // state.
                if(cursor != null){
                    while (cursor.moveToNext()){
                        long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media._ID));
                        String title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
                        String artist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
                        long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
                        long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE));
                        long dateModified = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DATE_MODIFIED));
                        Uri uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,id);
                        AudioEntity entity = new AudioEntity();
                        entity.setFileId(id);
                        // A null title or artist becomes "", so an entity never holds null for
                        // either.
                        if(title == null){
                            title = "";
                        }
                        try {
                            title = new String(title.getBytes("UTF-8"),"UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        entity.setTitle(title);
                        if(artist == null){
                            artist = "";
                        }
                        try {
                            artist = new String(artist.getBytes("UTF-8"),"UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        entity.setArtist(artist);
                        entity.setFileLength(AudioDeal2Fragment.formatDuration(duration));
                        entity.setContentUri(uri);
                        entity.setFileLastTime(dateModified);
                        entity.setFileSize(String.valueOf(size));
                        // "song.mp3" gives "MP3", which passes, while a path with an extension
                        // outside the set is dropped.
                        String suffix = FileUtils.getExtension(UriUtils.getFilePath(activity.context,uri)).toUpperCase();
                        // An entry with a non-positive duration or modification time is also
                        // dropped, even when its format matches.
                        if(formats.contains(suffix) && duration > 0 && dateModified > 0){
                            activity.audioList.add(entity);
                        }
                    }
                    cursor.close();
                }
                // Showing the result is handed to the UI thread, because views and the adapter may
                // only be touched there.
                activity.runOnUiThread(new JointAudioTask(activity,2));
                break;
            case 1:
                activity.progressDialog.dismiss();
                break;
            default:
                // Type 2 reads the list that type 0 filled, so it must run after type 0.
                if(activity.audioList.isEmpty()){
                    activity.setViewState(1);
                }else {
                    activity.setViewState(2);
                    activity.adapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
