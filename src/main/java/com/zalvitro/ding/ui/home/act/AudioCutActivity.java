/*
 * Hosts two tabbed fragments that each pick a span of one audio file, and cuts that span with
 * FFmpeg. onCreate checks the path passed under "audioFilePath", builds the track and lyric
 * fragments with that path, and binds them to the pager and tab strip. A selection arrives later
 * as an EventBus message of type 1. onEventMainThread then starts an asynchronous FFmpeg run into
 * the public Music folder and posts the result and each progress report to the UI thread as task
 * objects. togglePlay forwards a playback request to the current fragment.
 */
package com.zalvitro.ding.ui.home.act;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;
import com.flyco.tablayout.SlidingTabLayout;
import com.zalvitro.ding.R;
import com.zalvitro.ding.ZZApplication;
import com.zalvitro.ding.ui.adapter.MyFragmentAdapter;
import com.zalvitro.ding.ui.base.BaseHttpFragmentActivity;
import com.zalvitro.ding.ui.bean.EventMessage;
import com.zalvitro.ding.ui.home.adapter.MediaPlayerControl;
import com.zalvitro.ding.ui.home.frag.AudioCutLyricFrag;
import com.zalvitro.ding.ui.home.frag.AudioCutTrackFrag;
import com.zalvitro.ding.utils.DBHelper;
import com.zalvitro.ding.utils.FileUtils;
import com.zalvitro.ding.utils.TimeUtils;
import com.zalvitro.ding.utils.Utils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

public class AudioCutActivity extends BaseHttpFragmentActivity implements MediaPlayerControl {
    public static final int DEFAULT_INDEX = 0;
    public ViewPager viewPager;
    /**
     * Order matters: position 0 is the track fragment and 1 the lyric fragment, matching the title
     * list built in onCreate.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public SlidingTabLayout tabLayout;
    public Fragment currentFragment;
    public String audioPath;
    public boolean isCutting = false;
    public ProgressDialog progressDialog;
    public long lastBackPressTime;
    public DBHelper dbHelper;

    @Override
    public final void togglePlay() {
        if (currentFragment instanceof AudioCutTrackFrag) {
            AudioCutTrackFrag audioCutTrackFrag = (AudioCutTrackFrag) currentFragment;
            audioCutTrackFrag.stopPlayback();
        } else if (currentFragment instanceof AudioCutLyricFrag) {
            AudioCutLyricFrag audioCutLyricFrag = (AudioCutLyricFrag) currentFragment;
            audioCutLyricFrag.pausePlayback();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_cut);
        // Registration comes before the path checks, so an early finish still goes through
        // onDestroy, which unregisters from EventBus.
        ZZApplication.instance.addActivity(this);
        EventBus.getDefault().register(this);
        initTitleBar("铃声编辑制作", null);
        audioPath = getIntent().getStringExtra("audioFilePath");
        if (TextUtils.isEmpty(audioPath)) {
            finish();
            return;
        } else {
            File file = new File(audioPath);
            if (!file.exists()) {
                Utils.showToast("文件不存在", false);
                finish();
                return;
            }
        }
        dbHelper = new DBHelper(this);
        viewPager = findViewById(R.id.view_pager);
        tabLayout = findViewById(R.id.tabLayout);
        // Must run before the adapter is built, because the adapter receives the list filled here.
        getFragments(audioPath, DEFAULT_INDEX);
        ArrayList<String> titles = new ArrayList<>();
        titles.add("按音轨选");
        titles.add("按歌词选");
        MyFragmentAdapter adapter = new MyFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // The limit equals the page count (2), so neither fragment is destroyed when tabs switch.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setViewPager(viewPager);
        progressDialog = Utils.createProgressDialog(context, "裁剪音频中...");
        progressDialog.setOnKeyListener(new DialogKeyHandler(2, this));
    }

    /**
     * Clears the list first so a repeated call does not add duplicates, and gives each fragment
     * its own Bundle. Any index other than 0 leaves the list as it is.
     */
    private void getFragments(String filePath, int index) {
        switch (index) {
            case 0: {
                fragments.clear();
                Fragment trackFrag = new AudioCutTrackFrag();
                Bundle bundle1 = new Bundle();
                bundle1.putString("audioFilePath", filePath);
                trackFrag.setArguments(bundle1);
                fragments.add(trackFrag);
                Fragment lyricFrag = new AudioCutLyricFrag();
                Bundle bundle2 = new Bundle();
                bundle2.putString("audioFilePath", filePath);
                lyricFrag.setArguments(bundle2);
                fragments.add(lyricFrag);
            }
            break;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls onEventMainThread on the main thread, so the dialog can be shown directly.
     * Only type 1 is handled.
     */
    public void onEventMainThread(EventMessage message) {
        if (message.type == 1) {
            final String cropTime = message.message;
            if (TextUtils.isEmpty(cropTime)) {
                return;
            }
            // The message needs at least three comma-separated parts, with a numeric third part.
            // For example, "10,30,20000" gives start "10", end "30" and length 20000.
            String[] split = cropTime.split(",");
            final String startTime = split[0];
            final String endTime = split[1];
            long lengthMs = Long.parseLong(split[2]);
            isCutting = true;
            progressDialog.show();
            // The output keeps the input's extension in lower case, and FFmpeg picks the output
            // format from the file name.
            String extension = "." + FileUtils.getExtension(audioPath).toLowerCase();
            File musicDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), ZZApplication.instance.getPackageName());
            if (!musicDir.exists()) {
                musicDir.mkdirs();
            }
            String path = musicDir.getAbsolutePath();
            // Cuts whose times format the same get the same name, and -y makes FFmpeg overwrite
            // the earlier file.
            String newFileName = TimeUtils.dateFormat.format(new Date()) + extension;
            File targetFile = new File(path, newFileName);
            int cpuCount = Runtime.getRuntime().availableProcessors();
            // -ss and -to come after -i, so they trim the output. One thread is used per available
            // processor, and the returned id identifies this run.
            final long executionId = FFmpeg.executeAsync(new String[]{"-i", audioPath, "-ss", startTime, "-to", endTime, "-threads", String.valueOf(cpuCount), "-y", targetFile.getAbsolutePath()},
                    new ExecuteCallback() {
                        @Override
                        public void apply(final long executionId, final int returnCode) {
                            // The callback runs off the UI thread, so the return code and target
                            // file are posted with kind 1.
                            runOnUiThread(new FfmpegResultTask(returnCode, 1, AudioCutActivity.this, targetFile));
                        }
                    });
            // Set globally on Config after the run starts. Each report carries this run's id and
            // the parsed length.
            Config.enableStatisticsCallback(
                    new StatisticsCallback() {
                        @Override
                        public void apply(Statistics stats) {
                            runOnUiThread(new StatisticsProgressTask(AudioCutActivity.this, executionId, stats, lengthMs, 1));
                        }
                    }
            );
        }
    }
}
