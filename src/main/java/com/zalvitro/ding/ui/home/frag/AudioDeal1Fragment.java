/*
 * Lists the device's ringtone files from MediaStore in a one-column list and plays a tapped row
 * through Mp3Player. Each load runs on a new thread: RingtoneLoadTask fills loadedList, then posts
 * RingtoneCountToast and ShowLoadedRows to the main handler. ShowLoadedRows copies the rows into
 * audioList, switches between the list and the no-data view, and clears the loading flag.
 * RowClickListener and PlaybackCompleteListener share player and selectedEntity with the lifecycle
 * callbacks, which pause playback and clear the selected row's playing flag whenever the page
 * stops being shown.
 */
package com.zalvitro.ding.ui.home.frag;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvitro.ding.R;
import com.zalvitro.ding.ZZApplication;
import com.zalvitro.ding.ui.adapter.multitype.MultiTypeAdapter;
import com.zalvitro.ding.ui.base.BaseAsyncLazyFragment;
import com.zalvitro.ding.ui.bean.AudioEntity;
import com.zalvitro.ding.ui.bean.AudioEntityFormatConversionViewBinder;
import com.zalvitro.ding.ui.bean.LoadingBean;
import com.zalvitro.ding.ui.bean.LoadingEndBean;
import com.zalvitro.ding.ui.bean.LoadingEndViewBinder;
import com.zalvitro.ding.ui.bean.LoadingViewBinder;
import com.zalvitro.ding.utils.Mp3Player;
import com.zalvitro.ding.utils.SystemRingtoneUtils;
import com.zalvitro.ding.utils.UriUtils;
import com.zalvitro.ding.utils.Utils;
import com.zalvitro.ding.widgets.RecyclerViewNoBugGridLayoutManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@SuppressLint("ValidFragment")
public class AudioDeal1Fragment extends BaseAsyncLazyFragment {
    /**
     * Rows are AudioEntity items. Binders for LoadingBean and LoadingEndBean are registered as
     * well, though the load task only adds AudioEntity rows.
     */
    public MultiTypeAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Backs the adapter. It is changed only on the main thread, in ShowLoadedRows.
     */
    public final ArrayList audioList = new ArrayList<>();
    /**
     * Filled by RingtoneLoadTask on its worker thread, then copied into audioList by
     * ShowLoadedRows, so the adapter's list is only replaced as a whole on the main thread.
     */
    public final ArrayList loadedList = new ArrayList<>();
    /**
     * Set by loadAudio before the load thread starts and cleared on the main thread once results
     * are shown. While it is true, new loads are skipped.
     */
    public boolean loading;
    /**
     * Created in initView and released in onDestroy. Row clicks, the completion callback and every
     * pause path share this one player.
     */
    public Mp3Player player;
    /**
     * Read from the "type" argument and handed to the row binder. It stays null when the fragment
     * has no arguments.
     */
    public String audioType;
    public View emptyView;
    public View loadingView;
    public ProgressBar progressBar;
    /**
     * The last row passed to onPlayStart or onPlayStop. The pause paths and the completion
     * callback match rows by this entity's content URI to clear their playing flag.
     */
    public AudioEntity selectedEntity = null;

    public enum AudioFormat {
        AMR, MP3
    }

    @Override
    public int getLayoutId() {
        // The layout must contain the ids loading, pb_progress, layout_nodate and recycler_view,
        // which initView looks up.
        return R.layout.fragment_audio_format_conversion_multi;
    }

    @Override
    public void onLazyLoad() {
        // The base class calls this for the first load. If a load is already running, loadAudio's
        // flag drops the call.
        loadAudio();
    }

    @Override
    public final void initView() {
        // The player and its completion listener are set up before the rows exist, so the first
        // tap already finds a player.
        player = new Mp3Player();
        player.initPlayer();
        player.setCallBackListener(new PlaybackCompleteListener(this));
        Bundle args = getArguments();
        if (args != null) {
            // audioType must be read here, before the binder is built with it a few lines below.
            audioType = args.getString("type");
        }

        loadingView = findView(R.id.loading);
        progressBar = (ProgressBar) findView(R.id.pb_progress);
        emptyView = findView(R.id.layout_nodate);
        recyclerView = (RecyclerView) findView(R.id.recycler_view);
        // Start in the loading state. ShowLoadedRows later switches to either the list or
        // the no-data view.
        recyclerView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);

        recyclerView.setHasFixedSize(true);
        adapter = new MultiTypeAdapter();
        AudioEntityFormatConversionViewBinder audioEntityViewBinder = new AudioEntityFormatConversionViewBinder(audioType);
        // Play and stop taps on a row come back through this listener, which drives the shared
        // player.
        audioEntityViewBinder.listener = new RowClickListener(this);
        adapter.register(AudioEntity.class, audioEntityViewBinder);
        adapter.register(LoadingBean.class, new LoadingViewBinder());
        adapter.register(LoadingEndBean.class, new LoadingEndViewBinder());

        // With a span count of 1, the grid lays rows out as a plain vertical list.
        RecyclerViewNoBugGridLayoutManager llm = new RecyclerViewNoBugGridLayoutManager(1);
        llm.setSpanSizeLookup(new SingleSpanLookup(this));
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(adapter);
    }

    public void loadAudio() {
        if (!loading) {
            loading = true;
            Log.e("xxx", "getAppInternalAudio.size()==>" + audioList.size());
            // Each call starts a fresh thread. The flag set just above stops a second load from
            // starting until ShowLoadedRows clears it.
            new Thread(new RingtoneLoadTask(this)).start();
        }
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
        // Exceptions are printed and swallowed, so onPause itself still completes.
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

    @Override
    public void onResume() {
        super.onResume();
        // Visible pages run the ringtone query again on every resume. Hidden pages, such as a
        // neighbouring page in a pager, only get the same pause and reset as onPause.
        if (getUserVisibleHint())
            loadAudio();
        else {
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
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A page that becomes visible before it is resumed does not load here. It gets its load
        // from onResume instead.
        if (isVisibleToUser && isResumed()) {
            loadAudio();
        } else if (!isVisibleToUser) {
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
    }

    static class PlaybackCompleteListener implements Mp3Player.Mp3PlayerCallBackListener {
        public final AudioDeal1Fragment fragment;

        public PlaybackCompleteListener(AudioDeal1Fragment fragment) {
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

    static class RowClickListener implements AudioEntityFormatConversionViewBinder.onItemClickListener {
        public final AudioDeal1Fragment fragment;

        public RowClickListener(AudioDeal1Fragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onPlayStart(AudioEntity audioEntity) {
            if (audioEntity != null) {
                // Every row except the tapped one has its playing flag cleared, so at most one row
                // shows as playing. The tapped row's own flag is not changed here.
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
                    // The player takes a file path, so the row's URI is resolved first. If this
                    // fails, the row state is already updated and only the stack trace is printed.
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
                // Records the row and pauses the player. No playing flags are changed here.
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
        public void onConvert(AudioEntity audioEntity, String type) {
        }
    }

    static class SingleSpanLookup extends GridLayoutManager.SpanSizeLookup {
        public final AudioDeal1Fragment fragment;

        public SingleSpanLookup(AudioDeal1Fragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public int getSpanSize(int position) {
            // Every branch returns 1, which matches the one-column grid. The position indexes
            // audioList, the list the adapter was given.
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

    static class RingtoneLoadTask implements  Runnable {
        public final AudioDeal1Fragment fragment;

        public RingtoneLoadTask(AudioDeal1Fragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            Utils.prepare();
            // Cleared first so that a reload replaces the previous results instead of appending to
            // them.
            fragment.loadedList.clear();
            Log.e("xxx", "getAppInternalAudio.size()==>" + fragment.audioList.size());
            Context context = fragment.context;
            List ringtones = new ArrayList<>();
            // Selects only external audio marked as a ringtone. A null projection returns all
            // columns, and a null sort order leaves the order to the provider.
            Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Audio.Media.IS_RINGTONE + "!= 0", null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DISPLAY_NAME));
                    SystemRingtoneUtils.SystemRingtone ringtone = new SystemRingtoneUtils.SystemRingtone();
                    // The URI is a file URI built from the DATA column path, not a content URI. id
                    // and length are fixed at 0, so every row gets fileId 0 and fileLength "0".
                    ringtone.uri = Uri.fromFile(new File(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DATA))));
                    ringtone.id = 0;
                    ringtone.title = title;
                    ringtone.length = 0;
                    ringtones.add(ringtone);
                }

                cursor.close();
            }
            // The ringtone count is shown as a toast before the rows are built. Three ringtones
            // show as "3".
            ZZApplication.mainHandler.post(new RingtoneCountToast(this, (ArrayList) ringtones));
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
            // Posting to the main handler hands the finished loadedList to the UI thread. Views
            // and audioList are touched only there.
            ZZApplication.mainHandler.post(new ShowLoadedRows(this));
        }
    }

    static class RingtoneCountToast implements Runnable {
        public final RingtoneLoadTask task;
        public final List ringtones;

        public RingtoneCountToast(RingtoneLoadTask task, ArrayList ringtones) {
            this.task = task;
            this.ringtones = ringtones;
        }

        @Override
        public void run() {
            // The text is just the number of ringtones found, with no other words.
            Toast.makeText(task.fragment.context, ringtones.size() + "", Toast.LENGTH_SHORT).show();
        }
    }

    static class ShowLoadedRows implements Runnable {
        public final RingtoneLoadTask task;

        public ShowLoadedRows(RingtoneLoadTask task) {
            this.task = task;
        }

        @Override
        public void run() {
            // audioList is rebuilt from loadedList and passed to the adapter again, so the binder
            // sees the new rows.
            task.fragment.audioList.clear();
            task.fragment.audioList.addAll(task.fragment.loadedList);
            task.fragment.adapter.setItems(task.fragment.audioList);
            task.fragment.adapter.notifyDataSetChanged();
            // With rows, the list is shown. With none, the no-data view appears, the loading
            // container stays visible and only the spinner is hidden.
            if (task.fragment.audioList.size() > 0) {
                task.fragment.recyclerView.setVisibility(View.VISIBLE);
                task.fragment.loadingView.setVisibility(View.GONE);
                task.fragment.progressBar.setVisibility(View.GONE);
                task.fragment.emptyView.setVisibility(View.GONE);
            } else {
                task.fragment.recyclerView.setVisibility(View.GONE);
                task.fragment.loadingView.setVisibility(View.VISIBLE);
                task.fragment.progressBar.setVisibility(View.GONE);
                task.fragment.emptyView.setVisibility(View.VISIBLE);
            }
            // Cleared last, so a new load can start only after the views reflect the previous one.
            task.fragment.loading = false;
        }
    }

    static class ThrowingDialogClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            throw null;
        }
    }
}
