/*
 * Shows the user's recently used audio files as a list with inline playback and a per-item bottom
 * sheet for setting a ringtone, cutting, renaming, deleting and sharing. Loading is allowed only
 * when a token and a phone number are stored in shared preferences; loadData then runs FileTask
 * mode 0 on a new thread, which fills loadedList and posts back to the main thread to copy it into
 * displayList, the adapter's item list. The isLoading flag, shared with FileTask, keeps a second
 * load from starting while one is running. initView must run before loadData, because it creates
 * dbHelper, the adapter and the views that FileTask touches; onResume reloads every time the
 * fragment comes back.
 */
package com.zalvitro.ding.ui.file;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zalvitro.ding.R;
import com.zalvitro.ding.ZZApplication;
import com.zalvitro.ding.ui.adapter.multitype.MultiTypeAdapter;
import com.zalvitro.ding.ui.base.BaseAsyncLazyFragment;
import com.zalvitro.ding.ui.bean.AudioEntity;
import com.zalvitro.ding.ui.bean.AudioEntityHistoryViewBinder;
import com.zalvitro.ding.ui.bean.LoadingBean;
import com.zalvitro.ding.ui.bean.LoadingEndBean;
import com.zalvitro.ding.ui.bean.LoadingEndViewBinder;
import com.zalvitro.ding.ui.bean.LoadingViewBinder;
import com.zalvitro.ding.ui.home.act.AudioCutAct;
import com.zalvitro.ding.ui.home.act.AudioResultAct;
import com.zalvitro.ding.ui.home.act.AudioSetDingAct;
import com.zalvitro.ding.utils.DBHelper;
import com.zalvitro.ding.utils.DialogUtils;
import com.zalvitro.ding.utils.InputDialog;
import com.zalvitro.ding.utils.Mp3Player;
import com.zalvitro.ding.utils.SPUtils;
import com.zalvitro.ding.utils.UriUtils;
import com.zalvitro.ding.utils.Utils;
import com.zalvitro.ding.widgets.RecyclerViewNoBugGridLayoutManager;
import com.zyq.easypermission.EasyPermissionHelper;

import java.io.File;
import java.util.ArrayList;

/**
 * 最近文件
 */
public class FileFrag extends BaseAsyncLazyFragment {
    /**
     * Backing list handed to the adapter in initView; FileTask replaces its contents only inside a
     * main-thread post. Items may also be loading markers, so every loop over it skips entries
     * that are not AudioEntity.
     */
    public final ArrayList displayList = new ArrayList<>();
    /**
     * Filled by FileTask on its worker thread, then copied into displayList on the main thread;
     * the clear-all mode of FileTask also walks it to find the files to delete.
     */
    public final ArrayList loadedList = new ArrayList<>();
    public RecyclerView recyclerView;
    public MultiTypeAdapter adapter;
    public View loadingView;
    public View noDataLayout;
    public RelativeLayout pleaseLoginLayout;
    public RelativeLayout clearLayout;
    public ProgressBar progressBar;
    public DBHelper dbHelper;
    public BottomSheetDialog bottomSheetDialog;
    public Mp3Player player;
    /**
     * Last entity passed to onPlayStart or onPlayStop; onPlaybackComplete and onPause match rows
     * against its content Uri to reset their playing flag.
     */
    public AudioEntity currentEntity = null;
    public BottomSheetBehavior bottomSheetBehavior;
    /**
     * Set to true by FileTask when a load starts and back to false in its final main-thread post;
     * while it is true, loadData returns without starting another thread, so repeated onResume
     * calls cannot overlap loads.
     */
    public boolean isLoading = false;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_dashboard;
    }

    @Override
    public final void initView() {
        // The player lives as long as the fragment and is released in onDestroy.
        player = new Mp3Player();
        player.initPlayer();
        // On completion, every row whose content Uri equals currentEntity's is marked not playing
        // and the list is redrawn; any exception in this pass is printed and the redraw skipped.
        player.callBackListener = new Mp3Player.Mp3PlayerCallBackListener() {
            @Override
            public void onPlaybackComplete() {
                try {
                    for (int i = 0; i < displayList.size(); i++) {
                        Object itemObject = displayList.get(i);
                        if (!(itemObject instanceof AudioEntity)) {
                            continue;
                        }
                        if (((AudioEntity) itemObject).getContentUri().equals(currentEntity.getContentUri())) {
                            ((AudioEntity) itemObject).setPlaying(false);
                        }
                    }

                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.getString("type");
        }
        ((TextView) findView(R.id.tv_title)).setText("最近文件");
        loadingView = findView(R.id.loading);
        progressBar = (ProgressBar) findView(R.id.pb_progress);
        noDataLayout = findView(R.id.layout_nodate);
        pleaseLoginLayout = (RelativeLayout) findView(R.id.rl_please_login);
        clearLayout = (RelativeLayout) findView(R.id.rl_clear);
        recyclerView = (RecyclerView) findView(R.id.recycler_view);
        // 首次加载过度页面
        recyclerView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
        clearLayout.setVisibility(View.GONE);
        pleaseLoginLayout.setVisibility(View.GONE);

        adapter = new MultiTypeAdapter();
        FragmentActivity activity = requireActivity();
        // FileTask and the rename action both use this helper, so a load started before this line
        // would fail.
        dbHelper = new DBHelper(activity);
        // 历史记录视图适配器
        AudioEntityHistoryViewBinder audioEntityHistoryViewBinder = new AudioEntityHistoryViewBinder();
        audioEntityHistoryViewBinder.listener = new AudioEntityHistoryViewBinder.onItemClickListener() {
            @Override
            public void onPlayStart(AudioEntity entity) {
                if (entity != null) {
                    for (int i = 0; i < displayList.size(); i++) {
                        Object itemObject = displayList.get(i);
                        if (!(itemObject instanceof AudioEntity)) {
                            continue;
                        }
                        currentEntity = entity;
                        if (!((AudioEntity) itemObject).getContentUri().equals(currentEntity.getContentUri())) {
                            ((AudioEntity) itemObject).setPlaying(false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    try {
                        String url = UriUtils.getFilePath(context, entity.getContentUri());
                        if (player != null) {
                            player.play(url);
                        }
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onPlayStop(AudioEntity entity) {
                if (entity != null) {
                    currentEntity = entity;
                    adapter.notifyDataSetChanged();
                    try {
                        if (player != null) {
                            player.pause();
                        }
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onMore(AudioEntity entity) {
                SharedPreferences mySharedPreferences;
                SPUtils.getInstance();
                mySharedPreferences = SPUtils.sharedPreferences;
                String number = mySharedPreferences.getString("userPhone", "");
                // 底部弹窗
                View sheetView = View.inflate(getActivity(), R.layout.bottomsheet_dialog, null);
                ((ImageView) sheetView.findViewById(R.id.dialog_bottomsheet_manger)).setOnClickListener(view -> {
                    if (bottomSheetDialog != null) {
                        bottomSheetDialog.dismiss();
                    }
                });
                TextView tv_file_name = sheetView.findViewById(R.id.tv_file_name);
                LinearLayout ll_audio_setting_ding = sheetView.findViewById(R.id.ll_audio_setting_ding);
                LinearLayout ll_audio_cut = sheetView.findViewById(R.id.ll_audio_cut);
                LinearLayout ll_rename = sheetView.findViewById(R.id.ll_rename);
                LinearLayout ll_delete = sheetView.findViewById(R.id.ll_delete);
                tv_file_name.setText(entity.getTitle());
                // The file path is resolved once here and captured by the ringtone, cut, rename
                // and delete actions below.
                String url = UriUtils.getFilePath(context, entity.getContentUri());
                // 音频设置铃声
                ll_audio_setting_ding.setOnClickListener(view -> {
                    Intent intent = new Intent(getActivity(), AudioSetDingAct.class);
                    intent.putExtra("audioFilePath", url);
                    startActivity(intent);
                    if (bottomSheetDialog != null) {
                        bottomSheetDialog.dismiss();
                    }
                });
                // 音频剪切
                ll_audio_cut.setOnClickListener(view -> {
                    if (bottomSheetDialog != null) {
                        bottomSheetDialog.dismiss();
                    }
                    Intent intent = new Intent(getActivity(), AudioCutAct.class);
                    intent.putExtra("audioFilePath", url);
                    getActivity().startActivity(intent);
                });
                // 重命名
                ll_rename.setOnClickListener(view -> {
                    // On Android 11 and later, rename needs all-files access; without it a confirm
                    // dialog offers to open this package's all-files-access settings and the sheet
                    // stays open. Below Android 11 the rename dialog opens directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (Environment.isExternalStorageManager()) {
                            if (bottomSheetDialog != null) {
                                bottomSheetDialog.dismiss();
                            }
                            InputDialog dialog = new InputDialog(getActivity(), url);
                            dialog.onButtonClickListener = new InputDialog.OnButtonClickListener() {
                                @Override
                                public void onRename(String name) {
                                    // 重命名名称
                                    dbHelper.updateFilePath(url, name);
                                    loadData();
                                    dialog.dismiss();
                                }

                                @Override
                                public void onCancel() {
                                    dialog.dismiss();
                                }
                            };
                            dialog.show();
                        } else {
                            DialogUtils.showConfirmDialog(context, getString(R.string.permission_tips), getString(R.string.manager_permission_desc), "去开启", () -> {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                intent.setData(Uri.parse("package:" + context.getPackageName()));
                                startActivity(intent);
                            });
                        }
                    } else {
                        if (bottomSheetDialog != null) {
                            bottomSheetDialog.dismiss();
                        }
                        InputDialog dialog = new InputDialog(getActivity(), url);
                        dialog.onButtonClickListener = new InputDialog.OnButtonClickListener() {
                            @Override
                            public void onRename(String name) {
                                // 重命名名称
                                dbHelper.updateFilePath(url, name);
                                loadData();
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancel() {
                                dialog.dismiss();
                            }
                        };
                        dialog.show();
                    }
                });
                // 删除
                ll_delete.setOnClickListener(view -> {
                    // Same permission gate as rename: on Android 11 and later, deleting without
                    // all-files access only offers the settings screen.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (Environment.isExternalStorageManager()) {
                            if (bottomSheetDialog != null) {
                                bottomSheetDialog.dismiss();
                            }
                            // The delete itself runs in the confirm callback, and the reload is
                            // posted to the main handler rather than called directly.
                            DialogUtils.showConfirmDialog(context, getString(R.string.dialog_tips), "要删除该文件吗?", "确定", () -> {
                                // The refresh and the success toast are posted only when the file
                                // was deleted.
                                File file = new File(url);
                                if (file.delete()) {
                                    // 刷新数据
                                    ZZApplication.mainHandler.post(new ReloadAfterDelete(FileFrag.this));
                                } else {
                                    Utils.showToast("文件删除失败", false);
                                }
                            });
                        } else {
                            DialogUtils.showConfirmDialog(context, getString(R.string.permission_tips), getString(R.string.manager_permission_desc), "去开启", () -> {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                intent.setData(Uri.parse("package:" + context.getPackageName()));
                                startActivity(intent);
                            });
                        }
                    } else {
                        if (bottomSheetDialog != null) {
                            bottomSheetDialog.dismiss();
                        }
                        DialogUtils.showConfirmDialog(context, getString(R.string.dialog_tips), "要删除该文件吗?", "确定", () -> {
                            File file = new File(url);
                            if (file.delete()) {
                                // 刷新数据
                                ZZApplication.mainHandler.post(new ReloadAfterDelete(FileFrag.this));
                            } else {
                                Utils.showToast("文件删除失败", false);
                            }
                        });
                    }
                });

                // setContentView must run before BottomSheetBehavior.from, because it places
                // sheetView into the dialog's sheet container, and that container is the parent
                // the behavior is read from.
                bottomSheetDialog = new BottomSheetDialog(requireActivity(), R.style.dialog_default_style);
                bottomSheetDialog.setContentView(sheetView);
                bottomSheetDialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
                bottomSheetBehavior = BottomSheetBehavior.from((View) sheetView.getParent());
                bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(View bottomSheet, int newState) {
                        // A sheet swiped away reaches STATE_HIDDEN; the dialog is dismissed and
                        // the behavior reset to collapsed so it is not left in the hidden state.
                        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                            bottomSheetDialog.dismiss();
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        }
                    }

                    @Override
                    public void onSlide(View bottomSheet, float slideOffset) {
                    }
                });

                if (bottomSheetDialog != null) {
                    bottomSheetDialog.show();
                }
            }

            @Override
            public void onShare(AudioEntity entity) {
                // 展示结果
                String url = UriUtils.getFilePath(context, entity.getContentUri());
                AudioResultAct.start(requireContext(), "音频详情", url, entity.getContentUri());
            }
        };
        // Each item class gets its own binder, so displayList can mix audio rows with loading and
        // end-of-list markers.
        adapter.register(AudioEntity.class, audioEntityHistoryViewBinder);
        adapter.register(LoadingBean.class, new LoadingViewBinder());
        adapter.register(LoadingEndBean.class, new LoadingEndViewBinder());
        adapter.setItems(displayList);
        // A one-column grid, so the list scrolls as a single vertical column.
        RecyclerViewNoBugGridLayoutManager layoutManager = new RecyclerViewNoBugGridLayoutManager(1);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void initEvent() {

    }

    /**
     * Needs both a non-empty token and a non-empty phone number; if either is missing, every
     * layout but the please-login one is hidden and nothing is loaded. Called from onResume, after
     * a rename, after a delete and after FileTask clears all files.
     */
    public final void loadData() {
        // 用户是否登录
        if (!isLoading) {
            SharedPreferences mySharedPreferences;
            SPUtils.getInstance();
            mySharedPreferences = SPUtils.sharedPreferences;
            String token = mySharedPreferences.getString("tokenid", "");
            SPUtils.getInstance();
            mySharedPreferences = SPUtils.sharedPreferences;
            String userPhone = mySharedPreferences.getString("userPhone", "");
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(userPhone)) {
                // 子线程加载
                new Thread(new FileTask(this,0)).start();
            } else {
                recyclerView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.GONE);
                clearLayout.setVisibility(View.GONE);
                pleaseLoginLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Frees the player created in initView.
        if (player != null) {
            player.release();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissionHelper permissionHelper = EasyPermissionHelper.getInstance();
        requireActivity();
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // 关闭播放
        try {
            if (player != null) {
                player.pause();
            }
            for (int i = 0; i < displayList.size(); i++) {
                Object itemObject = displayList.get(i);
                if (!(itemObject instanceof AudioEntity)) {
                    continue;
                }
                if (((AudioEntity) itemObject).getContentUri().equals(currentEntity.getContentUri())) {
                    ((AudioEntity) itemObject).setPlaying(false);
                }
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pleaseLoginLayout.setOnClickListener(new FileFragClickListener(this,0));
        clearLayout.setOnClickListener(new FileFragClickListener(this,1));
    }

    /**
     * Posted to the main handler after a successful delete so the reload and the success toast run
     * on the UI thread.
     */
    static class ReloadAfterDelete implements Runnable {
        public final FileFrag fragment;

        public ReloadAfterDelete(FileFrag fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void run() {
            this.fragment.loadData();
            Utils.showToast("文件删除成功", false);
        }
    }
}
