/*
 * Lets the user preview audio entries, pick an ordered list of their file paths and join two or
 * more of them into one file with FFmpeg's concat filter. audioList feeds the main list through
 * MultiTypeAdapter, selectedPaths feeds the horizontal selection strip, and currentAudio links the
 * shared Mp3Player to the entry whose playing flag must be cleared. A join runs asynchronously in
 * FFmpeg; its result and progress statistics are posted back to the UI thread as FfmpegResultTask
 * and StatisticsUpdateTask runnables. Each resume starts JointAudioTask on a new background
 * thread.
 */
package com.zalvitro.ding.ui.home.act;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;
import com.zalvitro.ding.ZZApplication;
import com.zalvitro.ding.databinding.ActJointAudioBinding;
import com.zalvitro.ding.ui.adapter.multitype.MultiTypeAdapter;
import com.zalvitro.ding.ui.base.BaseHttpFragmentActivity;
import com.zalvitro.ding.ui.bean.AudioEntity;
import com.zalvitro.ding.ui.bean.AudioEntityViewBinder;
import com.zalvitro.ding.ui.home.adapter.SelectAudioItemAdapter;
import com.zalvitro.ding.ui.my.act.MsgLoginActivity;
import com.zalvitro.ding.utils.DBHelper;
import com.zalvitro.ding.utils.FileUtils;
import com.zalvitro.ding.utils.MD5;
import com.zalvitro.ding.utils.Mp3Player;
import com.zalvitro.ding.utils.PreventDoubleClickUtil;
import com.zalvitro.ding.utils.SPUtils;
import com.zalvitro.ding.utils.SaveUtils;
import com.zalvitro.ding.utils.UriUtils;
import com.zalvitro.ding.utils.Utils;
import com.zalvitro.ding.widgets.LeftDecoration;
import com.zalvitro.ding.widgets.RecyclerViewNoBugGridLayoutManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import com.zalvitro.ding.utils.StringMathHelper;

/**
 * 音频拼接
 */
public class JointAudioAct extends BaseHttpFragmentActivity {

    public ActJointAudioBinding binding;
    /**
     * Raw list handed to the adapter as its item list, so entries changed here only show after
     * notifyDataSetChanged; only AudioEntity items take part in playback state.
     */
    public final ArrayList audioList = new ArrayList<>();
    public MultiTypeAdapter adapter;
    public Mp3Player player;
    /**
     * Set by onPlayStart and onPlayStop; onPlaybackComplete and onPause match its content URI to
     * clear that entry's playing flag.
     */
    public AudioEntity currentAudio = null;
    public SelectAudioItemAdapter selectAdapter;
    /**
     * Paths in join order; this same list object becomes selectAdapter.items, and onUse adds
     * without checking, so one file can appear several times.
     */
    public ArrayList selectedPaths;
    public long lastBackPressTime;
    public DBHelper dbHelper;
    public ProgressDialog progressDialog;

    /**
     * Builds the views, the progress dialog and the player, then wires the list callbacks, which
     * read and write the fields shared with startJoin.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActJointAudioBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ZZApplication.instance.addActivity(this);
        initTitleBar("音频拼接", null);
        dbHelper = new DBHelper(this);

        progressDialog = Utils.createProgressDialog(this, "拼接音频中，请稍后...");
        progressDialog.setOnKeyListener(new DialogKeyHandler(5, this));

        player = new Mp3Player();
        player.initPlayer();
        // On playback end, every entry with the current content URI is marked not playing and the
        // list is redrawn.
        player.callBackListener = new Mp3Player.Mp3PlayerCallBackListener() {
            @Override
            public void onPlaybackComplete() {
                try {
                    for (Object o : audioList) {
                        if (o instanceof AudioEntity) {
                            if (((AudioEntity) o).getContentUri().equals(currentAudio.getContentUri())) {
                                ((AudioEntity) o).setPlaying(false);
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        binding.recyclerView.setHasFixedSize(true);
        // 通过 MultiTypeAdapter 构建 RecyclerView 的 Adapter
        adapter = new MultiTypeAdapter();
        AudioEntityViewBinder binder = new AudioEntityViewBinder();
        binder.listener = new AudioEntityViewBinder.onItemClickListener() {
            @Override
            public void onPlayStart(AudioEntity data) {
                if (data != null) {
                    for (Object o : audioList) {
                        if (o instanceof AudioEntity) {
                            currentAudio = data;
                            if (((AudioEntity) o).getContentUri().equals(currentAudio.getContentUri())) {
                            } else {
                                ((AudioEntity) o).setPlaying(false);
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                    try {
                        String filePath = UriUtils.getFilePath(context, data.getContentUri());
                        if (player != null) {
                            player.play(filePath);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onPlayStop(AudioEntity data) {
                if (data != null) {
                    currentAudio = data;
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
            public void onUse(AudioEntity data) {
                SPUtils.getInstance();
                if (TextUtils.isEmpty(SPUtils.sharedPreferences.getString("tokenid", ""))) {
                    startActivity(new Intent(JointAudioAct.this, MsgLoginActivity.class));
                } else {
                    String filePath = UriUtils.getFilePath(context, data.getContentUri());

                    // selectedPaths is created further down in onCreate, but this runs only on a
                    // click, after onCreate has returned.
                    selectedPaths.add(filePath);
                    selectAdapter.notifyDataSetChanged();

                    // 自动滚动到最新添加的item
                    binding.rvSelect.smoothScrollToPosition(selectedPaths.size() - 1);
                }
            }
        };
        adapter.register(AudioEntity.class, binder);
        // 通过 Items 存放数据集合
        adapter.setItems(audioList);
        // A single span makes the grid a one-column list.
        RecyclerViewNoBugGridLayoutManager gridLayoutManager = new RecyclerViewNoBugGridLayoutManager(1);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        binding.recyclerView.setAdapter(adapter);

        selectedPaths = new ArrayList<>();
        selectAdapter = new SelectAudioItemAdapter();
        selectAdapter.items = selectedPaths;
        selectAdapter.listener = new SelectAudioItemAdapter.onItemClickListener() {
            @Override
            public void onRemove(String entity) {
                // remove(Object) drops only the first equal path, so with duplicates the earliest
                // copy goes.
                selectedPaths.remove(entity);
                selectAdapter.notifyDataSetChanged();
            }
        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rvSelect.setLayoutManager(linearLayoutManager);
        binding.rvSelect.addItemDecoration(new LeftDecoration());
        binding.rvSelect.setAdapter(selectAdapter);
        // Clicks go to JointAudioClickListener with code 1; the static startJoin wrapper below is
        // how other classes can reach the private join method.
        binding.tvJoint.setOnClickListener(new JointAudioClickListener(this, 1));
    }

    /**
     * Reset to 0 at the start of each join and summed from Utils.getAudioDuration over every
     * selected path.
     */
    public long totalDuration = 0;

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
        }
        // The global statistics callback of a join holds this screen; drop it with the screen.
        Config.enableStatisticsCallback(null);
    }

    @Override
    public final void onPause() {
        super.onPause();
        try {
            if (player != null) {
                player.pause();
            }
            for (Object o : audioList) {
                if (o instanceof AudioEntity) {
                    if (((AudioEntity) o).getContentUri().equals(currentAudio.getContentUri())) {
                        ((AudioEntity) o).setPlaying(false);
                    }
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
        // A new thread is started on every resume, including the first one after onCreate, so any
        // UI changes it makes must be posted to the main thread.
        new Thread(new JointAudioTask(this, 0)).start();
    }

    /**
     * 0 shows only the progress bar, 1 the empty view and 2 the list plus fl; any other value
     * changes nothing, and state 0 leaves fl as it was.
     */
    public void setViewState(int states) {
        switch (states) {
            case 0: {             //加载中
                binding.llNoData.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.GONE);
                binding.progressBar.setVisibility(View.VISIBLE);

            }
            break;
            case 1: {             //没有数据
                binding.progressBar.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.GONE);
                binding.fl.setVisibility(View.GONE);
                binding.llNoData.setVisibility(View.VISIBLE);
            }
            break;
            case 2: {             //有数据
                binding.progressBar.setVisibility(View.GONE);
                binding.llNoData.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.VISIBLE);
                binding.fl.setVisibility(View.VISIBLE);
            }
            break;
        }
    }

    /**
     * Set true when a join actually starts.
     */
    public boolean joining = false;

    private void startJoin() {
        // Checked before the double-click guard, so this toast still shows on rapid taps.
        if (selectedPaths.isEmpty()) {
            Utils.showToast("请选择要拼接的音频", false);
            return;
        }
        if (!PreventDoubleClickUtil.isClickAllowed()) {
            return;
        }
        final int size = selectedPaths.size();
        // A single path passes the guard but ends at the "at least two" toast instead of running
        // FFmpeg.
        if (size >= 2) {
            joining = true;
            progressDialog.show();
            final ArrayList<String> args = new ArrayList<>();
            StringBuilder filterInputs = new StringBuilder();
            final ArrayList audExtList = new ArrayList<>();
            totalDuration = 0;
            // For three files this yields args "-i p0 -i p1 -i p2" and filterInputs
            // "[0:a][1:a][2:a]", indexed in selection order.
            for (int i = 0; i < size; i++) {
                String path = (String) selectedPaths.get(i);
                args.add("-i");
                args.add(path);
                filterInputs.append("[" + i + ":a]");
                String extension = FileUtils.getExtension(path);
                audExtList.add(extension);
                totalDuration += Utils.getAudioDuration(path);

            }
            // Comparison is case-sensitive, so "MP3" with "mp3" counts as mixed and takes the
            // re-encode-to-MP3 branch.
            boolean isUniform = true;
            for (String ext : (ArrayList<String>) audExtList) {
                if (!TextUtils.equals((CharSequence) audExtList.get(0), ext)) {
                    isUniform = false;
                    break;
                }
            }

            // "拼接_" is three chars, so the 20-char cut keeps the first 17 characters of the hash;
            // two joins with the same formatted date get the same name and -y overwrites.
            String hash = MD5.md5Hex(SaveUtils.dateFormat.format(new Date()));
            String fileName = "拼接_" + hash;
            if (fileName.length() > 20) {
                fileName = fileName.substring(0, 20);
            }
            int cpuCount = Runtime.getRuntime().availableProcessors();
            final File file;
            // Same extension: output keeps it lowercased and no codec is named, so FFmpeg picks
            // its default encoder for that container.
            if (isUniform) {
                file = new File(FileUtils.getOutputDir(), fileName + "." + ((String) audExtList.get(0)).toLowerCase());
                args.add("-filter_complex");
                // concat with v=0:a=1 chains one audio stream per input in order into the label
                // [a], which -map selects as the only output stream.
                args.add(filterInputs.toString() + "concat=n=" + size + ":v=0:a=1[a]");
                args.add("-map");
                args.add("[a]");
                args.add("-threads");
                args.add(String.valueOf(cpuCount));
                args.add("-y");
                args.add(file.getAbsolutePath());
            } else {
                file = new File(FileUtils.getOutputDir(), StringMathHelper.concatPlain(fileName, ".mp3"));
                args.add("-filter_complex");
                args.add(filterInputs.toString() + "concat=n=" + size + ":v=0:a=1[a]");
                args.add("-map");
                args.add("[a]");
                args.add("-c:a");
                args.add("libmp3lame");
                args.add("-q:a");
                args.add("1");
                args.add("-threads");
                args.add(String.valueOf(cpuCount));
                args.add("-y");
                args.add(file.getAbsolutePath());
            }
            // The callback arrives off the UI thread, so the return code and output file are
            // handed to FfmpegResultTask via runOnUiThread.
            final long executionId = FFmpeg.executeAsync(args.toArray(new String[0]), new ExecuteCallback() {
                @Override
                public final void apply(final long executionId, final int returnCode) {
                    JointAudioAct.this.runOnUiThread(new FfmpegResultTask(returnCode, 4, JointAudioAct.this, file));
                }
            });
            // The statistics callback is global in Config, so this replaces any earlier one; the
            // execution id is passed along with each update.
            Config.enableStatisticsCallback(new StatisticsCallback() {
                @Override
                public final void apply(final Statistics statistics) {
                    JointAudioAct.this.runOnUiThread(new StatisticsUpdateTask(JointAudioAct.this, executionId, statistics, 1));
                }
            });
        } else {
            Utils.showToast("请最少选择两个音频", false);
        }
    }

    /**
     * Static entry point for callers outside this class.
     */
    public static void startJoin(final JointAudioAct jointAudioAct) {
        jointAudioAct.startJoin();
    }

}
