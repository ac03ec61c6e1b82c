/*
 * Shows one audio file with a player and action rows, and runs the extraction work for it.
 * initData resolves the file from the start() extras or from another app's VIEW or SEND intent,
 * then initPlayer prepares a MediaPlayer whose position a main-thread handler posts once a second.
 * convertAudio re-encodes the file with FFmpeg, reporting back through FfmpegResultTask and
 * StatisticsProgressTask on the UI thread. Request 20487's reply supplies fileUrl for request
 * 20489, whose Base64 reply is saved as a .wav, recorded in the database and reopened in a fresh
 * instance of this screen. The permission-result classes and click listeners read and write the
 * public fields directly, so those fields are shared state.
 */
package com.zalvitro.ding.ui.home.act;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;
import com.zalvitro.ding.R;
import com.zalvitro.ding.ZZApplication;
import com.zalvitro.ding.databinding.ActAudioResultBinding;
import com.zalvitro.ding.ui.base.BaseHttpFragmentActivity;
import com.zalvitro.ding.ui.bean.LatelyUseBean;
import com.zalvitro.ding.utils.DBHelper;
import com.zalvitro.ding.utils.DialogUtils;
import com.zalvitro.ding.utils.FileUtils;
import com.zalvitro.ding.utils.GetPathFromUri;
import com.zalvitro.ding.utils.MD5;
import com.zalvitro.ding.utils.SaveUtils;
import com.zalvitro.ding.utils.TimeUtils;
import com.zalvitro.ding.utils.UriUtils;
import com.zalvitro.ding.utils.Utils;
import com.zalvitro.ding.utils.aes.Base64;
import com.zalvitro.ding.widgets.ShowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import com.zalvitro.ding.utils.StringMathHelper;

public class AudioResultAct extends BaseHttpFragmentActivity {

    /**
     * Bound to the main looper so that the progress runnable and each of its re-posts run on the
     * UI thread and can touch views.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public ActAudioResultBinding binding;
    public MediaPlayer player;
    public Runnable progressRunnable;
    public long lastBackPressTime;
    /**
     * Holds whole seconds, truncated; the seek bar max and every progress value use this unit,
     * while MediaPlayer works in milliseconds.
     */
    public long durationSeconds;
    /**
     * True once the player has prepared, or set early by PlayPermissionResult to mean a start is
     * pending; onPrepared starts playback only when it already finds this true.
     */
    public boolean prepared = false;
    public boolean converting = false;
    public Uri uri = null;
    public ProgressDialog progressDialog;
    public ShowDialog loadingDialog;
    public String filePath;
    public File file;
    public DBHelper dbHelper;
    /**
     * Either 2track_acc or 2track_vocal, set by the permission results just before convertAudio;
     * it picks the rejection text, the extract request body and the result file's name prefix.
     */
    public String extractMode;
    public String audioFormat;
    /**
     * createRequest reads this for request 20487, so it must be assigned before that request
     * starts.
     */
    public String uploadPath;
    /**
     * Taken from the 20487 reply and sent with request 20489.
     */
    public String fileUrl;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActAudioResultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ZZApplication.instance.addActivity(this);
        // initData runs before initListener; when no file resolves it calls finish() and returns,
        // and the listeners are still attached afterwards.
        initData();
        initListener();
    }

    private void initData() {
        dbHelper = new DBHelper(this);
        filePath = getIntent().getStringExtra("path");
        uri = getIntent().getParcelableExtra("uri");
        String title = getIntent().getStringExtra("title");
        // A missing title hides the share and file-path rows and uses a default title; another
        // app's VIEW or SEND intent carries no title extra.
        if (TextUtils.isEmpty(title)) {
            binding.llShare.setVisibility(View.GONE);
            binding.llFilePath.setVisibility(View.GONE);
            title = "导入外部音频";
        }
        initTitleBar(title, null);
        loadingDialog = new ShowDialog(this);

        progressDialog = Utils.createProgressDialog(this, "转换格式中...");
        progressDialog.setOnKeyListener(new DialogKeyHandler(4, this));

        Intent receivedIntent = getIntent();
        String receivedAction = receivedIntent.getAction();
        String receivedType = receivedIntent.getType();
        // For an opened file, the data URI is resolved to a path; an unsupported extension only
        // shows a dialog, and the path is kept.
        if (Intent.ACTION_VIEW.equals(receivedAction) && receivedType != null) {
            Uri data = getIntent().getData();
            if (data != null) {
                filePath = UriUtils.getFilePath(this, data);
                if (TextUtils.isEmpty(filePath)) {
                    Utils.showToast("文件不存在", false);
                } else {
                    audioFormat = FileUtils.getFormatByPath(filePath);
                    if (!Utils.getSupportedFormats().contains(audioFormat)) {
                        DialogUtils.showTipsDialog(this, "温馨提示", "不支持" + audioFormat.toLowerCase() + "格式的音频", "知道了", new FormatDialogAction(this, 0));
                    }
                }
            }
        }

        if (Intent.ACTION_SEND.equals(receivedAction) && receivedType != null) {
            Uri receivedUri = null;
            // Only audio types read EXTRA_STREAM; any other type leaves receivedUri null, so
            // filePath keeps its earlier value.
            if (receivedType.startsWith("audio/")) {
                receivedUri = getIntent().getParcelableExtra(Intent.EXTRA_STREAM);
            } else if (receivedType.startsWith("video/")) {
            } else if (receivedType.startsWith("*/")) {
            }
            if (receivedUri != null) {
                filePath = UriUtils.getFilePath(this, receivedUri);
                if (TextUtils.isEmpty(filePath)) {
                    Utils.showToast("文件不存在", false);
                } else {
                    audioFormat = FileUtils.getFormatByPath(filePath);
                    if (!Utils.getSupportedFormats().contains(audioFormat)) {
                        DialogUtils.showTipsDialog(this, "温馨提示", "不支持" + audioFormat.toLowerCase() + "格式的音频", "知道了", new FormatDialogAction(this, 1));
                    }
                }
            }
        }


        // A share that names no readable audio file (a video, an unresolvable uri) leaves nothing
        // to show, so the screen closes.
        if (TextUtils.isEmpty(filePath)) {
            finish();
            return;
        }
        file = new File(filePath);

        // Recomputed here because a path that came from the extras skips both intent branches
        // above.
        audioFormat = FileUtils.getFormatByPath(filePath);

        binding.tvName.setText(FileUtils.getNameWithoutSuffix(file.getName()));
        if (!TextUtils.isEmpty(filePath)) {
            // A database hit decides both rows: they are hidden for a record marked bgm and shown
            // otherwise; with no record the layout defaults stand.
            LatelyUseBean latelyUseBean = dbHelper.queryByFilePath(filePath);
            if (latelyUseBean != null) {
                if (latelyUseBean.isBgm()) {
                    binding.llBz.setVisibility(View.GONE);
                    binding.llRs.setVisibility(View.GONE);
                } else {
                    binding.llBz.setVisibility(View.VISIBLE);
                    binding.llRs.setVisibility(View.VISIBLE);
                }
            }
        }

        initPlayer();
    }

    /**
     * Each row gets the same listener class, and the integer tells it which action to run, from 0
     * for ivPlay to 6 for llRs.
     */
    private void initListener() {
        binding.ivPlay.setOnClickListener(new AudioResultClickListener(this, 0));
        binding.llShare.setOnClickListener(new AudioResultClickListener(this, 1));
        binding.llCj.setOnClickListener(new AudioResultClickListener(this, 2));
        binding.llLs.setOnClickListener(new AudioResultClickListener(this, 3));
        binding.llFilePath.setOnClickListener(new AudioResultClickListener(this, 4));
        binding.llBz.setOnClickListener(new AudioResultClickListener(this, 5));
        binding.llRs.setOnClickListener(new AudioResultClickListener(this, 6));
    }

    /**
     * The extras written here are the ones initData reads: path, title and uri.
     */
    public static void start(Context context, String title, String filePath, Uri uri) {
        Intent starter = new Intent(context, AudioResultAct.class);
        starter.putExtra("path", filePath);
        starter.putExtra("title", title);
        starter.putExtra("uri", uri);
        context.startActivity(starter);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stopping, releasing and nulling the player also makes an already-posted progress
        // runnable skip its work and stop re-posting itself.
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        handler.removeCallbacks(progressRunnable);

    }

    @Override
    public final void onPause() {
        super.onPause();
        // Only a playing player is paused, because pausePlayback also swaps the icon and drops the
        // progress callbacks.
        if (null != player && player.isPlaying()) {
            pausePlayback();
        }
    }

    public final void convertAudio() {
        // The duration is divided by 1000 and truncated, so a 4,999 ms file gives 4 and is
        // rejected; 600 s or more, or 104,857,600 bytes or more, are rejected too.
        long duration = Utils.getAudioDuration(filePath) / 1000;
        if (duration < 5 || duration >= 600 || new File(filePath).length() >= 100 * 1024 * 1024) {
            DialogUtils.showTipsDialog(this, "温馨提示", "2track_acc".equals(extractMode) ?
                    "当前音频文件不符合要求，无法进行伴奏提取。\n\n请选择时长大于5秒且小于10分钟，并且大小不超过100MB的文件，再进行伴奏提取。" :
                    "2track_vocal".equals(extractMode) ?
                            "当前音频文件不符合要求，无法进行人声提取。\n\n请选择时长大于5秒且小于10分钟，并且大小不超过100MB的文件，再进行人声提取。" :
                            "当前音频文件不符合要求。\n\n请选择时长大于5秒且小于10分钟，并且大小不超过100MB的文件。",
                    "我知道了", null);
            return;
        }
        // The flag is set and the dialog is shown before the asynchronous run begins.
        converting = true;
        progressDialog.setMessage("编码音频中...");
        progressDialog.show();
        FileUtils.createDir(FileUtils.outputDir);
        long executionId = 0;
        // Kept undivided, unlike duration above, and passed with every statistics update.
        long totalTime = Utils.getAudioDuration(filePath);
        String outputFileName;
        // The name comes from the current time, and -y below lets FFmpeg overwrite any existing
        // file with that name.
        outputFileName = StringMathHelper.concatPlain(TimeUtils.timeFormat.format(new Date()), ".aac");

        final File convertFile = new File(FileUtils.getOutputDir(), outputFileName);
        // FFmpeg resamples to 44,100 Hz stereo into the .aac file, using one thread per reported
        // core, e.g. -threads 8 on an eight-core device.
        int cpuCores = Runtime.getRuntime().availableProcessors();
        // Arguments are passed separately so that quotes or spaces in the paths stay part of the path
        String[] arguments = {"-i", filePath, "-ar", "44100", "-ac", "2", "-threads", String.valueOf(cpuCores), "-y", convertFile.getAbsolutePath()};
        // The callback runs off the UI thread, so the return code is handed to FfmpegResultTask
        // through runOnUiThread, with mode 3 and the output file.
        executionId = FFmpeg.executeAsync(arguments,
                new ExecuteCallback() {
                    @Override
                    public void apply(final long executionId, final int returnCode) {
                        runOnUiThread(new FfmpegResultTask(returnCode, 3, AudioResultAct.this, convertFile));
                    }
                });
        // Copied to a final local so the anonymous statistics callback can capture it.
        final long finalExecutionId = executionId;
        // The statistics callback is a global FFmpeg setting registered after the run starts; each
        // update goes to the UI thread together with this run's id, totalTime and mode 3.
        Config.enableStatisticsCallback(new StatisticsCallback() {
            @Override
            public void apply(Statistics statistics) {
                runOnUiThread(new StatisticsProgressTask(AudioResultAct.this, finalExecutionId, statistics, totalTime, 3));
            }
        });
    }


    public final void initPlayer() {
        long duration = Utils.getAudioDuration(filePath) / 1000;
        durationSeconds = duration;
        // A zero duration hides the player row; for example, a 999 ms file truncates to 0.
        if (duration == 0) {
            binding.llPlayer.setVisibility(View.GONE);
        } else {
            binding.llPlayer.setVisibility(View.VISIBLE);
        }
        player = new MediaPlayer();
        try {
            player.setDataSource(filePath);
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Preparation is asynchronous; the listener sets the seek bar range in seconds and
            // starts playback only if prepared was already true, which honours a play tap that
            // arrived before preparation finished.
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer mp) {
                    binding.tvDuration.setText(TimeUtils.formatSeconds(durationSeconds));
                    binding.seekBar.setMax((int) durationSeconds);
                    if (prepared) {
                        startPlayback();
                    }
                    prepared = true;
                }
            });
            // On completion playback pauses and the position label resets, with an hours field
            // only for files of 3600 s or more, e.g. 00:00:00 for a two-hour file.
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mp) {
                    try {
                        pausePlayback();
                        if (durationSeconds >= 3600) {
                            binding.tvCurrent.setText("00:00:00");
                        } else {
                            binding.tvCurrent.setText("00:00");
                        }
                        binding.seekBar.setProgress(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            player.setLooping(false);
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            prepared = false;
        }

        // llCj shows only for durations above 2 seconds.
        if (durationSeconds <= 2) {
            binding.llCj.setVisibility(View.GONE);
        } else {
            binding.llCj.setVisibility(View.VISIBLE);
        }

        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek; the runnable's own setProgress calls arrive with fromUser
                // false, so they do not seek backwards.
                if (fromUser) {
                    // Seek bar units are seconds, so progress 42 seeks to 42,000 ms.
                    player.seekTo(progress * 1000);
                    binding.tvCurrent.setText(TimeUtils.formatSeconds(progress));
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public final void startPlayback() {
        binding.ivPlay.setImageResource(R.drawable.ic_stop_play);
        player.start();

        // Update progress
        progressRunnable = new Runnable() {
            public void run() {
                if (null != player) {
                    int progress = player.getCurrentPosition();
                    binding.seekBar.setProgress(progress / 1000);
                    binding.tvCurrent.setText(TimeUtils.formatSeconds(progress / 1000));
                    handler.postDelayed(progressRunnable, 1000);
                }
            }
        };
        handler.post(progressRunnable);
    }


    public final void pausePlayback() {
        binding.ivPlay.setImageResource(R.drawable.ic_start_play);
        player.pause();
        // This stops the once-per-second updates until startPlayback posts again.
        handler.removeCallbacks(progressRunnable);
    }


    @Override
    public final void showNetworkError() {
        // A failure while dismissing is logged and ignored, so the network toast still appears.
        try {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Utils.showToastRes(R.string.network_is_not_available);
    }

    @Override
    public final void handleResponse(int requestId, Object result) {
        // Null results are ignored; any other result is cast to a String body.
        if (result == null)
            return;
        String body = (String) result;
        switch (requestId) {
            // The upload reply's first data entry supplies fileUrl, and only then does request
            // 20489 start, because its body needs that URL; any parse error, a missing data array
            // included, closes the loading dialog and shows a toast.
            case 20487:
                try {
                    JSONArray jsonArray = new JSONObject(body).optJSONArray("data");
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    fileUrl = jsonObject.getString("fileUrl");
                    startRequest(20489);
                } catch (Exception e) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    e.printStackTrace();
                    Toast.makeText(this, "音频上传失败", Toast.LENGTH_SHORT).show();
                }
                break;
            // In the extraction reply, code 200 carries the audio as Base64 in data; any other
            // code closes the dialog and shows message, as a VIP dialog for 356, 358 or 359.
            case 20489:
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    int code1 = jsonObject.getInt("code");
                    String message = jsonObject.optString("message");
                    if (code1 == 200) {
                        String base64String = jsonObject.getString("data");

                        byte[] audioBytes = Base64.decode(base64String);
                        String title = "音频详情结果";
                        String audioName = "";
                        String resultType = "";
                        // The mode picks the file prefix, the next screen's title and the record
                        // type; any other mode keeps the generic title and an empty prefix.
                        switch (extractMode) {
                            case "2track_acc":
                                audioName = "伴奏_";
                                title = "伴奏提取结果";
                                resultType = "bgm";
                                break;
                            case "2track_vocal":
                                audioName = "人声_";
                                title = "人声提取结果";
                                resultType = "voice";
                                break;
                        }
                        // The name is the prefix plus the MD5 hex of the formatted time, cut to 20
                        // characters: a 3-character prefix plus 32 hex digits gives 35, so 17 hex
                        // digits remain before .wav.
                        audioName += MD5.md5Hex(SaveUtils.dateFormat.format(new Date()));
                        if (audioName.length() > 20) {
                            audioName = audioName.substring(0, 20);
                        }
                        audioName += ".wav";

                        final File f = new File(FileUtils.getOutputDir(), audioName);
                        // After the bytes are written, the file goes through
                        // saveAudioToMediaStore, and the path resolved from the returned URI, not
                        // f's path, is recorded and reopened.
                        try (FileOutputStream fos = new FileOutputStream(f)) {
                            fos.write(audioBytes);
                            Uri audioUri = SaveUtils.saveAudioToMediaStore(this, f.getAbsolutePath());
                            String audioAbsolutePath = GetPathFromUri.getPath(this, audioUri);
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            dbHelper.insertRecord(audioAbsolutePath, "", resultType, true);
                            // The result opens in a new instance with a non-empty title, so its
                            // share and file-path rows stay visible, and this instance finishes.
                            start(AudioResultAct.this, title, audioAbsolutePath, audioUri);
                            finish();
                        } catch (IOException e) {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            Utils.showToast("提取失败", false);
                            e.printStackTrace();
                        }
                    } else {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        if (code1 == 356 || code1 == 359 || code1 == 358) {
                            DialogUtils.showVipDialog(this, message);
                        } else {
                            Utils.showToast(message, false);
                        }
                    }
                } catch (Exception e) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    Utils.showToast("提取失败", false);
                    e.printStackTrace();
                }
                break;
        }
    }


    @Override
    public final Object createRequest(int requestId) {
        // Builds the body for each request id that handleResponse understands; any other id yields
        // null.
        switch (requestId) {
            case 20487:
                File file = new File(uploadPath);
                return RequestParams.buildUploadBody(file);
            case 20489: {
                return RequestParams.buildExtractBody(extractMode, fileUrl);
            }
        }
        return null;
    }

}
