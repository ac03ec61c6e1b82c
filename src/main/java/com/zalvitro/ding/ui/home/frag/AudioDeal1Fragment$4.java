package com.zalvitro.ding.ui.home.frag;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.zalvitro.ding.ZZApplication;
import com.zalvitro.ding.ui.bean.AudioEntity;
import com.zalvitro.ding.utils.SystemRingtoneUtils;
import com.zalvitro.ding.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Background load: queries ringtones, builds AudioEntity rows, then hands them to the main thread.
 */
class AudioDeal1Fragment$4 implements  Runnable {
    public final AudioDeal1Fragment fragment;

    public AudioDeal1Fragment$4(AudioDeal1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Utils.prepare();
        fragment.loadedList.clear();
        Log.e("xxx", "getAppInternalAudio.size()==>" + fragment.audioList.size());
        Context context = fragment.context;
        List ringtones = new ArrayList<>();
        // Only rows flagged as ringtones are returned. A null cursor yields an empty list, which
        // shows the no-data view.
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Audio.Media.IS_RINGTONE + "!= 0", null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DISPLAY_NAME));
                SystemRingtoneUtils.SystemRingtone ringtone = new SystemRingtoneUtils.SystemRingtone();
                ringtone.uri = Uri.fromFile(new File(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DATA))));
                // id and length are fixed at 0, so every row gets file id 0 and length "0".
                ringtone.id = 0;
                ringtone.title = title;
                ringtone.length = 0;
                ringtones.add(ringtone);
            }

            cursor.close();
        }
        // The list is read only on the main thread, after this thread has finished adding to it.
        ZZApplication.mainHandler.post(new AudioDeal1Fragment$4$1(this, (ArrayList) ringtones));
        Iterator iterator = ringtones.iterator();
        while (iterator.hasNext()) {
            SystemRingtoneUtils.SystemRingtone item = (SystemRingtoneUtils.SystemRingtone) iterator.next();
            AudioEntity audioEntity = new AudioEntity();
            audioEntity.setFileId(item.id);
            audioEntity.setTitle(item.title);
            audioEntity.setFileLength(String.valueOf(item.length));
            audioEntity.setContentUri(item.uri);
            fragment.loadedList.add(audioEntity);
        }

        Log.e("xxx", "getAppInternalAudio2.size()==>" + fragment.audioList.size());
        // Rows are in loadedList at this point; audioList is replaced only inside this posted
        // task.
        ZZApplication.mainHandler.post(new AudioDeal1Fragment$4$2(this));
    }
}
