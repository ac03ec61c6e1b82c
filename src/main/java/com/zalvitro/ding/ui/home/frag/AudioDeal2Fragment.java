/*
 * Lists the device's playable audio files from MediaStore, plays a tapped row through Mp3Player,
 * and turns a row's conversion action into an EventBus event. onLazyLoad runs loadAudio on a new
 * thread, which builds the rows locally and then swaps them into audioList on the UI thread.
 * RowActionListener, PlaybackCompleteListener and the pause in onPause share player and
 * selectedEntity. A conversion requires a saved token and phone number, or the login screen opens
 * instead. Type "2" also needs write-settings permission: without it, a dialog offers
 * OpenWriteSettings.
 */
package com.zalvitro.ding.ui.home.frag;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvitro.ding.R;
import com.zalvitro.ding.ui.adapter.multitype.MultiTypeAdapter;
import com.zalvitro.ding.ui.base.BaseAsyncLazyFragment;
import com.zalvitro.ding.ui.bean.AudioEntity;
import com.zalvitro.ding.ui.bean.AudioEntityFormatConversionViewBinder;
import com.zalvitro.ding.ui.bean.EventMessage;
import com.zalvitro.ding.ui.bean.LoadingBean;
import com.zalvitro.ding.ui.bean.LoadingEndBean;
import com.zalvitro.ding.ui.bean.LoadingEndViewBinder;
import com.zalvitro.ding.ui.bean.LoadingViewBinder;
import com.zalvitro.ding.ui.my.act.MsgLoginActivity;
import com.zalvitro.ding.utils.DialogUtils;
import com.zalvitro.ding.utils.FileUtils;
import com.zalvitro.ding.utils.Mp3Player;
import com.zalvitro.ding.utils.PreventDoubleClickUtil;
import com.zalvitro.ding.utils.SPUtils;
import com.zalvitro.ding.utils.UriUtils;
import com.zalvitro.ding.widgets.RecyclerViewNoBugGridLayoutManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Set;

/**
 * Same list as AudioDeal1Fragment, but with format-conversion actions: the device's audio files,
 * loaded once when the page is first shown.
 */
@SuppressLint("ValidFragment")
public class AudioDeal2Fragment extends BaseAsyncLazyFragment {
    public MultiTypeAdapter adapter;
    public RecyclerView recyclerView;
    public String audioType;
    /**
     * Changed only inside the runnable that loadAudio posts to the UI thread. The adapter is given
     * this same list.
     */
    public final ArrayList audioList = new ArrayList<>();

    public Mp3Player player;
    /**
     * The last row passed to onPlayStart or onPlayStop. onPause, the completion callback and
     * onConvert clear the playing flag on the row with this entity's content URI.
     */
    public AudioEntity selectedEntity = null;

    public View loadingView;
    public ProgressBar progressBar;
    public static final int requestCode = 0;
    public View emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_format_conversion_multi;
    }

    @Override
    public void onLazyLoad() {
        // The MediaStore query and path lookups run off the main thread. loadAudio posts its own
        // UI update when it is done.
        new Thread(this::loadAudio).start();
    }

    /**
     * Worker thread: lists the device's audio files as JointAudioAct's scan does (size above 0,
     * newest first, MP3/M4A/AAC/WAV/FLAC/PCM/RAW with a duration), then shows them on the UI
     * thread, or the no-data view when there are none.
     */
    public void loadAudio() {
        // Rows are collected in a local list so that audioList is only touched on the UI thread.
        ArrayList<AudioEntity> found = new ArrayList<>();
        // The extension is upper-cased before the lookup, so "song.mp3" gives "MP3" and matches.
        Set<String> formats = Set.of("MP3", "M4A", "AAC", "WAV", "FLAC", "PCM", "RAW");
        // try-with-resources closes the cursor. The selection keeps rows with a size above 0, most
        // recently modified first.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.Audio.Media.SIZE + " > 0 ", null, MediaStore.Audio.Media.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
                String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
                long duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
                long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
                long dateModified = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_MODIFIED));
                // The content URI is built from the row id, then resolved to a file path only to
                // read its extension.
                Uri uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
                String suffix = FileUtils.getExtension(UriUtils.getFilePath(context, uri)).toUpperCase();
                if (formats.contains(suffix) && duration > 0 && dateModified > 0) {
                    AudioEntity entity = new AudioEntity();
                    entity.setFileId(id);
                    entity.setTitle(title == null ? "" : title);
                    // The duration in milliseconds is stored as text in the form mm:ss produced by
                    // formatDuration.
                    entity.setFileLength(formatDuration(duration));
                    entity.setContentUri(uri);
                    entity.setFileLastTime(dateModified);
                    entity.setFileSize(String.valueOf(size));
                    found.add(entity);
                }
            }
        } catch (Exception e) {
            // A failure partway through keeps the rows found so far. The UI update below still
            // runs and shows those rows, or the no-data view when there are none.
            e.printStackTrace();
        }
        // context is used as an Activity here, so runOnUiThread posts this block to the main
        // thread.
        context.runOnUiThread(() -> {
            audioList.clear();
            audioList.addAll(found);
            adapter.setItems(audioList);
            adapter.notifyDataSetChanged();
            // An empty result hides the list and shows both the loading container and the no-data
            // view. The spinner is hidden in both cases.
            recyclerView.setVisibility(audioList.isEmpty() ? View.GONE : View.VISIBLE);
            loadingView.setVisibility(audioList.isEmpty() ? View.VISIBLE : View.GONE);
            progressBar.setVisibility(View.GONE);
            emptyView.setVisibility(audioList.isEmpty() ? View.VISIBLE : View.GONE);
        });
    }

    @Override
    public void initView() {
        player = new Mp3Player();
        player.initPlayer();
        player.setCallBackListener(new PlaybackCompleteListener(this));
        Bundle args = getArguments();
        if (args != null) {
            audioType = args.getString("type");
        }

        loadingView = findView(R.id.loading);
        progressBar = (ProgressBar) findView(R.id.pb_progress);
        emptyView = findView(R.id.layout_nodate);
        recyclerView = (RecyclerView) findView(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        adapter = new MultiTypeAdapter();
        AudioEntityFormatConversionViewBinder audioEntityViewBinder = new AudioEntityFormatConversionViewBinder(audioType);
        audioEntityViewBinder.listener = new RowActionListener(this);
        adapter.register(AudioEntity.class, audioEntityViewBinder);
        adapter.register(LoadingBean.class, new LoadingViewBinder());
        adapter.register(LoadingEndBean.class, new LoadingEndViewBinder());

        RecyclerViewNoBugGridLayoutManager llm = new RecyclerViewNoBugGridLayoutManager(1);
        llm.setSpanSizeLookup(new SingleSpanLookup(this));
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(adapter);
        // The list is shown straight away and the loading container hidden. loadAudio's UI update
        // sets the final state once the query finishes.
        recyclerView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming only logs the current row count from a new thread. It does not reload.
        new Thread(() -> Log.e("xxx", "getAppInternalAudio===>" + audioList.size())).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses playback and clears the playing flag on the selected row, then redraws.
        // Exceptions are printed and swallowed.
        try {
            if (player != null) {
                player.pause();
            }
            for (Object item : audioList) {
                if (item instanceof AudioEntity) {
                    if (((AudioEntity) item).getContentUri().equals(selectedEntity.getContentUri()))
                        ((AudioEntity) item).setPlaying(false);
                }
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Formats milliseconds as minutes:seconds with seconds truncated, not rounded. For 125000,
     * minute is 2, giving "02". second is 5000, padded to "05000", and its first two digits give
     * "02:05". Minutes are padded to at least two digits, so 100 minutes stays "100".
     */
    public static String formatDuration(long duration) {
        long minute = duration / (60 * 1000);//分钟
        StringBuilder s1 = new StringBuilder();
        s1.append(minute);
        s1.append("");
        String minuteStr = s1.toString();

        // This holds the remaining milliseconds, not seconds. Padding it to five digits puts the
        // whole seconds in the first two characters; 59999 is already five digits and gives "59".
        long second = (duration % (60 * 1000));//秒

        StringBuilder s2 = new StringBuilder();
        s2.append(second);
        s2.append("");
        String secondStr = s2.toString();

        if (minuteStr.length() < 2) {
            minuteStr = "0" + minute;
        } else {
            minuteStr = "" + minute;
        }//补0

        // Values shorter than four digits are under a second: 500 becomes "00500", which reads as
        // "00".
        if (secondStr.length() == 4) {
            secondStr = "0" + second;
        } else if (secondStr.length() == 3) {
            secondStr = "00" + second;
        } else if (secondStr.length() == 2) {
            secondStr = "000" + second;
        } else if (secondStr.length() == 1) {
            secondStr = "0000" + second;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(minuteStr);
        stringBuilder.append(":");
        stringBuilder.append(secondStr.trim().substring(0, 2));
        return stringBuilder.toString();
    }

    static class PlaybackCompleteListener implements Mp3Player.Mp3PlayerCallBackListener {
        public final AudioDeal2Fragment fragment;

        public PlaybackCompleteListener(AudioDeal2Fragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onPlaybackComplete() {
            //播放完成时 释放所有按钮
            try {
                // When a track ends, only the row matching selectedEntity has its playing flag
                // cleared, and then the list is redrawn.
                for (Object item : fragment.audioList) {
                    if (item instanceof AudioEntity) {
                        if (((AudioEntity) item).getContentUri().equals(fragment.selectedEntity.getContentUri())) {
                            ((AudioEntity) item).setPlaying(false);
                        }
                    }
                }

                fragment.adapter.notifyDataSetChanged();
                return;
            }
            catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    static class RowActionListener implements AudioEntityFormatConversionViewBinder.onItemClickListener {
        public final AudioDeal2Fragment fragment;

        public RowActionListener(AudioDeal2Fragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onPlayStart(AudioEntity audioEntity) {
            if (audioEntity != null) {
                // Every row except the tapped one has its playing flag cleared, so at most one row
                // shows as playing.
                for (Object item : fragment.audioList) {
                    if (item instanceof AudioEntity) {
                        fragment.selectedEntity = audioEntity;
                        if (!((AudioEntity) item).getContentUri().equals(fragment.selectedEntity.getContentUri())) {
                            ((AudioEntity) item).setPlaying(false);
                        }
                    }
                }

                fragment.adapter.notifyDataSetChanged();

                try {
                    // The player takes a file path, so the content URI is resolved first. Failures
                    // are printed after the rows are already redrawn.
                    String path = UriUtils.getFilePath(fragment.context, audioEntity.getContentUri());
                    if (fragment.player != null) {
                        fragment.player.play(path);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        @Override
        public void onPlayStop(AudioEntity audioEntity) {
            if (audioEntity != null) {
                // Records the row and pauses. No playing flags are changed here.
                fragment.selectedEntity = audioEntity;
                fragment.adapter.notifyDataSetChanged();

                try {
                    if (fragment.player != null) {
                        fragment.player.pause();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        @Override
        public void onConvert(AudioEntity audioEntity, String conversionType) {
            // Goes ahead only when isClickAllowed returns true.
            if (PreventDoubleClickUtil.isClickAllowed()) {
                // Both the saved token and the saved phone number must be non-empty to convert.
                // Otherwise the login screen opens.
                String token = SPUtils.getInstance().getString("tokenid", "");
                String userPhone = SPUtils.getInstance().getString("userPhone", "");
                if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(userPhone)) {
                    try {
                        // Playback is stopped and the selected row reset before any conversion
                        // event goes out.
                        if (fragment.player != null) {
                            fragment.player.pause();
                        }

                        for (Object item : fragment.audioList) {
                            if (item instanceof AudioEntity) {
                                if (((AudioEntity) item).getContentUri().equals(fragment.selectedEntity.getContentUri())) {
                                    ((AudioEntity) item).setPlaying(false);
                                }
                            }
                        }

                        fragment.adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    String path = UriUtils.getFilePath(fragment.context, audioEntity.getContentUri());
                    // Types "0", "1", "3" and "4" post event codes 2, 3, 5 and 6 with the file
                    // path. Type "2" posts the content URI instead, and any other value posts
                    // nothing.
                    if ("0".equals(conversionType)) {
                        EventBus.getDefault().post(new EventMessage(2, path));
                    } else if ("1".equals(conversionType)) {
                        EventBus.getDefault().post(new EventMessage(3, path));
                    } else if ("2".equals(conversionType)) {
                        // Without permission to write system settings, only the dialog is shown
                        // and no event is posted. The user has to tap again after granting it.
                        if (!Settings.System.canWrite(fragment.context)) {
                            DialogUtils.showConfirmDialog(fragment.context, "温馨提示", fragment.getString(R.string.permission_settings), "去开启", new OpenWriteSettings(this));
                        } else {
                            EventBus.getDefault().post(new EventMessage(audioEntity.getContentUri()));
                        }
                    } else if ("3".equals(conversionType)) {
                        EventBus.getDefault().post(new EventMessage(5, path));
                    } else if ("4".equals(conversionType)) {
                        EventBus.getDefault().post(new EventMessage(6, path));
                    }
                } else {
                    fragment.startActivity(new Intent(fragment.getActivity(), MsgLoginActivity.class));
                }
            }

        }
    }

    static class OpenWriteSettings implements Runnable {
        public final RowActionListener listener;

        public OpenWriteSettings(RowActionListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            // Opens the system screen where the user grants this app permission to modify system
            // settings.
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setData(Uri.parse("package:" + listener.fragment.context.getPackageName()));
            listener.fragment.startActivity(intent);
        }
    }

    static class SingleSpanLookup extends GridLayoutManager.SpanSizeLookup {
        public final AudioDeal2Fragment fragment;

        public SingleSpanLookup(AudioDeal2Fragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public int getSpanSize(int position) {
            // Every branch returns 1, which matches the one-column grid. The position indexes
            // audioList.
            Object item = fragment.audioList.get(position);
            if ((item instanceof LoadingBean)) {
                return 1;
            } else if (!(item instanceof LoadingEndBean)) {
                return 1;
            } else {
                return 1;
            }
        }
    }
}
