/*
 * Reads the media store's videos on a worker thread into the shared videoList, which a
 * three-column grid shows, with a spinner until the read ends. A tap resolves the video to a file
 * path and runs ffmpeg asynchronously to write its audio as mp3. The processing flag and
 * executionId tie that run to the progress dialog, the statistics callback and cancellation.
 * onExtractDone then runs on the UI thread and saves the result or reports the failure.
 */
package com.zalvitro.ding.ui.base;

import android.app.ProgressDialog;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.zalvitro.ding.ZZApplication;
import com.zalvitro.ding.databinding.ActSelectVideoBinding;
import com.zalvitro.ding.ui.adapter.multitype.MultiTypeAdapter;
import com.zalvitro.ding.ui.bean.VideoEntity;
import com.zalvitro.ding.ui.bean.VideoViewBinder;
import com.zalvitro.ding.ui.home.act.AudioResultAct;
import com.zalvitro.ding.utils.DBHelper;
import com.zalvitro.ding.utils.FileUtils;
import com.zalvitro.ding.utils.GetPathFromUri;
import com.zalvitro.ding.utils.MD5;
import com.zalvitro.ding.utils.SaveUtils;
import com.zalvitro.ding.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import com.zalvitro.ding.ui.home.act.DialogKeyHandler;

/**
 * Video to audio: lists the device's videos, newest first. A tapped video's audio track is
 * extracted to mp3 with ffmpeg, saved to the media store, recorded among the recent files and
 * shown on the result screen. Back twice within a second on the progress dialog cancels.
 */
public class SelectVideoAct extends BaseHttpFragmentActivity {
    public ActSelectVideoBinding binding;
    public MultiTypeAdapter adapter;
    public final ArrayList<VideoEntity> videoList = new ArrayList<>();
    public ProgressDialog progressDialog;
    public DBHelper dbHelper;
    /**
     * True while ffmpeg runs; DialogKeyHandler(0) reads it and clears it on cancel.
     */
    public boolean processing = false;
    /**
     * Time of the previous Back press on the progress dialog (DialogKeyHandler(0)).
     */
    public long lastBackPressTime;
    /**
     * Id returned by FFmpeg.executeAsync for the latest run; it filters statistics updates and is
     * the run onDestroy cancels.
     */
    public long executionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActSelectVideoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ZZApplication.instance.addActivity(this);
        initTitleBar("视频转音频", null);

        dbHelper = new DBHelper(this);
        progressDialog = Utils.createProgressDialog(this, "提取音频中...");
        progressDialog.setOnKeyListener(new DialogKeyHandler(0, this));

        VideoViewBinder videoViewBinder = new VideoViewBinder();
        videoViewBinder.itemClickListener = this::extractAudio;
        adapter = new MultiTypeAdapter();
        adapter.register(VideoEntity.class, videoViewBinder);
        adapter.setItems(videoList);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        binding.recyclerView.setAdapter(adapter);

        // Only the spinner shows until loadVideos posts its results.
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.llNoData.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.GONE);
        new Thread(this::loadVideos).start();
    }

    /**
     * Worker thread: reads the videos from the media store, then shows them (or the no-data view)
     * on the UI thread.
     */
    public final void loadVideos() {
        ArrayList<VideoEntity> videos = new ArrayList<>();
        String[] projection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DURATION};
        // SIZE>0 drops zero-byte entries. DURATION is in milliseconds and later feeds the progress
        // percentage.
        try (Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Video.Media.SIZE + ">0", null, MediaStore.Video.Media.DATE_MODIFIED + " DESC")) {
            if (cursor != null) {
                int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
                int titleColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE);
                int durationColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(idColumn);
                    VideoEntity entity = new VideoEntity();
                    entity.setFileId(id);
                    entity.setTitle(cursor.getString(titleColumn));
                    entity.setDuration(cursor.getLong(durationColumn));
                    entity.setContentUri(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id));
                    videos.add(entity);
                }
            }
        } catch (Exception e) {
            // A failed query is only logged; rows read before the failure still appear.
            e.printStackTrace();
        }
        runOnUiThread(() -> {
            // Skips the view updates when the screen is already closing.
            if (isFinishing()) {
                return;
            }
            videoList.clear();
            videoList.addAll(videos);
            adapter.notifyDataSetChanged();
            binding.progressBar.setVisibility(View.GONE);
            if (videoList.isEmpty()) {
                binding.tvTips.setText("暂无本地视频");
                binding.llNoData.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.GONE);
            } else {
                binding.llNoData.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Extracts the audio track of the tapped video into the output folder as mp3.
     */
    public final void extractAudio(VideoEntity videoEntity) {
        // Taps are ignored while an extraction runs, so this screen has only one ffmpeg run at a
        // time.
        if (processing) {
            return;
        }
        String videoPath = GetPathFromUri.getPath(this, videoEntity.getContentUri());
        if (TextUtils.isEmpty(videoPath) || !new File(videoPath).exists()) {
            Utils.showToast("无法读取该视频", false);
            return;
        }
        // A zero or negative stored duration falls back to reading it from the file; if that is
        // also not positive, the dialog stays at 0%.
        long videoDuration = videoEntity.getDuration() > 0 ? videoEntity.getDuration() : Utils.getMediaDuration(videoPath);
        String fileName = "提取_" + MD5.md5Hex(SaveUtils.dateFormat.format(new Date()));
        // 限制文件名长度，避免过长
        if (fileName.length() > 20) {
            // E.g. if md5Hex gives 32 hex digits, the 3-character prefix plus 32 makes 35, which
            // is cut to the prefix and the first 17 digits.
            fileName = fileName.substring(0, 20);
        }
        File audioFile = new File(FileUtils.getOutputDir(), fileName + ".mp3");

        // Set before the run starts, so repeat taps are refused and onDestroy knows to cancel.
        processing = true;
        progressDialog.setProgress(0);
        progressDialog.show();
        // -map a takes only the input's audio streams, -q:a 0 asks for the best variable-bitrate
        // mp3 quality, and -y overwrites an existing file of that name.
        String[] cmd = {"-i", videoPath, "-q:a", "0", "-map", "a", "-y", audioFile.getAbsolutePath()};
        // runOnUiThread makes onExtractDone run on the UI thread, whatever thread the completion
        // callback uses.
        executionId = FFmpeg.executeAsync(cmd, (id, returnCode) -> runOnUiThread(() -> onExtractDone(returnCode, audioFile)));
        // The statistics callback is registered on each run; the executionId check drops updates
        // that belong to another run.
        Config.enableStatisticsCallback(statistics -> runOnUiThread(() -> {
            if (statistics.getExecutionId() == executionId && videoDuration > 0) {
                // Statistics time and duration are both in milliseconds: 30000 ms into a 120000 ms
                // video gives 30000*100/120000 = 25%. Widening to long first keeps the product
                // from overflowing int.
                progressDialog.setProgress((int) ((long) statistics.getTime() * 100 / videoDuration));
            }
        }));
    }

    /**
     * UI thread: ffmpeg has ended with returnCode (0 success, 255 cancelled, else failed).
     */
    public final void onExtractDone(int returnCode, File audioFile) {
        processing = false;
        progressDialog.dismiss();
        if (returnCode == Config.RETURN_CODE_SUCCESS) {
            // The mp3 in the output folder is handed to the media store; the resulting path is
            // recorded and shown on the result screen.
            Uri audioUri = SaveUtils.saveAudioToMediaStore(this, audioFile.getAbsolutePath());
            String audioPath = GetPathFromUri.getPath(this, audioUri);
            dbHelper.insertRecord(audioPath, "", "audio", false);
            AudioResultAct.start(this, "音频提取结果", audioPath, audioUri);
        } else if (returnCode == Config.RETURN_CODE_CANCEL) {
            Utils.showToast("取消处理", false);
        } else {
            Utils.showToast("视频处理失败！", true);
        }
    }

    @Override
    protected void onDestroy() {
        // A run still going is cancelled so ffmpeg stops after the screen is gone. The dialog is
        // dismissed so its window does not outlive the activity.
        if (processing) {
            processing = false;
            FFmpeg.cancel(executionId);
        }
        progressDialog.dismiss();
        super.onDestroy();
    }
}
