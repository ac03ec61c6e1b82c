package com.zalvitro.ding.ui.home.frag;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvitro.ding.R;
import com.zalvitro.ding.ui.adapter.multitype.MultiTypeAdapter;
import com.zalvitro.ding.ui.base.BaseAsyncLazyFragment;
import com.zalvitro.ding.ui.bean.AudioEntity;
import com.zalvitro.ding.ui.bean.AudioEntityFormatConversionViewBinder;
import com.zalvitro.ding.ui.bean.LoadingBean;
import com.zalvitro.ding.ui.bean.LoadingEndBean;
import com.zalvitro.ding.ui.bean.LoadingEndViewBinder;
import com.zalvitro.ding.ui.bean.LoadingViewBinder;
import com.zalvitro.ding.utils.Mp3Player;
import com.zalvitro.ding.widgets.RecyclerViewNoBugGridLayoutManager;

import java.util.ArrayList;

/**
 * Lists the device's ringtones from MediaStore and plays them in place. It reloads on a worker
 * thread each time the page is both visible and resumed.
 */
@SuppressLint("ValidFragment")
public class AudioDeal1Fragment extends BaseAsyncLazyFragment {
    public MultiTypeAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Backs the adapter. It is changed only on the main thread, in AudioDeal1Fragment$4$2.
     */
    public final ArrayList audioList = new ArrayList<>();
    /**
     * Filled by the worker thread, then copied into audioList on the main thread so the adapter
     * never sees a half-built list.
     */
    public final ArrayList loadedList = new ArrayList<>();
    /**
     * Set by loadAudio before the load thread starts and cleared on the main thread once results
     * are shown. While it is true, new loads are skipped.
     */
    public boolean loading;
    public Mp3Player player;
    public String audioType;
    public View emptyView;
    public View loadingView;
    public ProgressBar progressBar;
    public AudioEntity selectedEntity = null;

    public enum AudioFormat {
        AMR, MP3
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_format_conversion_multi;
    }

    @Override
    public void onLazyLoad() {
        loadAudio();
    }

    @Override
    public final void initView() {
        // The player and its completion listener must exist before any list item can be clicked.
        player = new Mp3Player();
        player.initPlayer();
        player.setCallBackListener(new AudioDeal1Fragment$1(this));
        Bundle args = getArguments();
        if (args != null) {
            // audioType must be read before the binder below is built, because the binder takes it
            // in its constructor.
            audioType = args.getString("type");
        }

        loadingView = findView(R.id.loading);
        progressBar = (ProgressBar) findView(R.id.pb_progress);
        emptyView = findView(R.id.layout_nodate);
        recyclerView = (RecyclerView) findView(R.id.recycler_view);
        // Start in the loading state. AudioDeal1Fragment$4$2 later switches to either the list or
        // the no-data view.
        recyclerView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);

        recyclerView.setHasFixedSize(true);
        adapter = new MultiTypeAdapter();
        AudioEntityFormatConversionViewBinder audioEntityViewBinder = new AudioEntityFormatConversionViewBinder(audioType);
        audioEntityViewBinder.listener = new AudioDeal1Fragment$2(this);
        adapter.register(AudioEntity.class, audioEntityViewBinder);
        adapter.register(LoadingBean.class, new LoadingViewBinder());
        adapter.register(LoadingEndBean.class, new LoadingEndViewBinder());

        // One span per row, so the grid acts as a vertical list.
        RecyclerViewNoBugGridLayoutManager llm = new RecyclerViewNoBugGridLayoutManager(1);
        llm.setSpanSizeLookup(new AudioDeal1Fragment$3(this));
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(adapter);
    }

    public void loadAudio() {
        // Skipped while a load is in progress. Otherwise every call starts a fresh full query.
        if (!loading) {
            loading = true;
            Log.e("xxx", "getAppInternalAudio.size()==>" + audioList.size());
            new Thread(new AudioDeal1Fragment$4(this)).start();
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
        // Leaving the foreground stops playback and clears the selected item's playing flag. The
        // catch also covers selectedEntity still being null when nothing has been played.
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
        // Only the visible page reloads. A hidden page just stops playback.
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
        // Loads only once resumed, since initView's views are needed; otherwise onResume does the
        // load. The catch also covers calls made before initView, while adapter is still null.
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
}
