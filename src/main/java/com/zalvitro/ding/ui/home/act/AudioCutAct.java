/*
 * Lets the user pick a time range of an audio file named by the launching intent, play that range,
 * cut it into a new file with FFmpeg, or re-encode the whole file and upload it for lyric
 * recognition. onCreate checks the path and decodes the file into a SoundFile off the main thread.
 * Once the file is loaded, onCreate builds a SamplePlayer and fills the waveform and time labels.
 * The range slider writes selectionStart and selectionEnd in milliseconds, and playback, the cut
 * button and updatePlayback all read them. While audio plays, a Timer posts messages to uiHandler,
 * which moves the seek bar and waveform marker on the main thread. Recognition replies for request
 * 20484 arrive in handleResponse, and createRequest builds the upload from encodedPath.
 */
package com.zalvitro.ding.ui.home.act;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;
import com.blankj.utilcode.util.NetworkUtils;
import com.zalvitro.ding.R;
import com.zalvitro.ding.ui.base.BaseHttpFragmentActivity;
import com.zalvitro.ding.ui.bean.LatelyUseBean;
import com.zalvitro.ding.utils.DBHelper;
import com.zalvitro.ding.utils.DateUtils;
import com.zalvitro.ding.utils.DialogUtils;
import com.zalvitro.ding.utils.FileUtils;
import com.zalvitro.ding.utils.MD5;
import com.zalvitro.ding.utils.Mp3Player;
import com.zalvitro.ding.utils.PreventDoubleClickUtil;
import com.zalvitro.ding.utils.SPUtils;
import com.zalvitro.ding.utils.SaveUtils;
import com.zalvitro.ding.utils.TimeUtils;
import com.zalvitro.ding.utils.Utils;
import com.zalvitro.ding.utils.audioedit.obj.DialogBox;
import com.zalvitro.ding.utils.audioedit.utils.SamplePlayer;
import com.zalvitro.ding.utils.audioedit.utils.SoundFile;
import com.zalvitro.ding.utils.cokus.wavelibrary.view.WaveSurfaceView;
import com.zalvitro.ding.utils.cokus.wavelibrary.view.WaveformView;
import com.zalvitro.ding.utils.network.LhttpUtil;
import com.zalvitro.ding.widgets.RangeSlider;
import com.zalvitro.ding.widgets.ShowDialog;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;
import org.reactivestreams.Subscription;


public class AudioCutAct extends BaseHttpFragmentActivity {
    public LatelyUseBean latelyUse;
    public SamplePlayer player;
    public TextView musicNameView, startTimeView, endTimeView, currentTimeView, totalTimeView;
    public ImageView playButton;// 开始暂停
    public EditText endEdit, startEdit;
    public SeekBar seekBar;// 滚动条
    public WaveformView waveformView;
    public WaveSurfaceView waveSurfaceView;
    public RangeSlider rangeSlider;// 选择范围
    /**
     * Playback start in milliseconds, taken from selectionStart after a round trip through
     * waveform pixels; playback rewinds here when it reaches selectionEnd.
     */
    public int startOffset;// 开始播放的位置
    public String audioPath;// 路径
    public ShowDialog loadingDialog;
    /**
     * Length of the audio in milliseconds, read from the file in onCreate and refreshed from the
     * waveform on each startPlayback.
     */
    public long durationMs;
    /**
     * Returned to the decoder's progress listener on every update; the dialog's cancel listener
     * and onDestroy set it false.
     */
    public boolean keepLoading;
    public boolean autoUpdateProgress = true;// 是否随播放更新进度
    /**
     * Selection bounds in milliseconds, set by the range slider; selectionEnd becomes durationMs
     * once the file is loaded.
     */
    public long selectionStart = 0;// 当前选中位置
    public long selectionEnd = 0;// 选中结束位置
    public long lastBackPressTime;
    /**
     * Time in milliseconds of the last progress-dialog update, used by ProgressUpdater to throttle
     * updates.
     */
    public long lastProgressTime;
    public DBHelper dbHelper;
    /**
     * Replaced by a new Timer every time playback stops, because a cancelled Timer cannot schedule
     * further tasks.
     */
    public Timer playTimer = new Timer();
    public boolean encoding = false;
    /**
     * Output of encodeForRecognition; createRequest uploads this file.
     */
    public String encodedPath;
    public ProgressDialog progressDialog;
    public ProgressDialog encodeDialog;
    public SoundFile soundFile;
    public DisposableSubscriber<SoundFile> loadSubscriber;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_audio_cut);
        findViewById(R.id.iv_back).setOnClickListener(new AudioCutClickListener(this, 0));
        // 加一条下划线
        TextView textView = (TextView) findViewById(R.id.tv_end);
        textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);//下划线
        textView.getPaint().setAntiAlias(true);//抗锯齿
        findViewById(R.id.tv_end).setOnClickListener(new AudioCutClickListener(this, 1));
        dbHelper = new DBHelper(this);
        loadingDialog = new ShowDialog(this);
        totalTimeView = findViewById(R.id.total_time);
        musicNameView = findViewById(R.id.tv_music_name);
        startTimeView = findViewById(R.id.tv_starttime);
        endTimeView = findViewById(R.id.tv_endtime);
        waveSurfaceView = findViewById(R.id.wavesfv);
        waveformView = findViewById(R.id.waveview);
        seekBar = findViewById(R.id.sakker);
        playButton = findViewById(R.id.iv_player);
        startEdit = findViewById(R.id.toed1);
        endEdit = findViewById(R.id.toed2);
        currentTimeView = findViewById(R.id.itemtx);
        rangeSlider = findViewById(R.id.range_slider);

        startTimeView.setText(DateUtils.formatDuration(0));
        endTimeView.setText(DateUtils.formatDuration(0));
        startEdit.setKeyListener(null);//不可编辑
        endEdit.setKeyListener(null);//不可编辑
        if (waveSurfaceView != null) {
            waveSurfaceView.setLine_off(42);
            waveSurfaceView.setZOrderOnTop(true);//设置画布  背景透明
            waveSurfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        }
        waveformView.setLine_offset(42);
        // Set before the load starts so the progress listener lets decoding run.
        keepLoading = true;
        progressDialog = DialogBox.createProgressDialog(context);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                keepLoading = false;
            }
        });
        DialogBox.prepare(context);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Keeps updatePlayback from moving the bar while the user drags it.
                autoUpdateProgress = false;
            }

            @Override
            public void onStopTrackingTouch(SeekBar sb) {
                autoUpdateProgress = true;
                if (player == null) {
                    return;
                }
                // Pausing first and swapping in a fresh Timer leaves only one tick task running
                // after the restart.
                if (player.isPlaying()) {
                    player.pause();
                    Log.i("停止一次", "停止一次");
                    playTimer.cancel();
                    playTimer.purge();
                    playTimer = new Timer();
                }
                // The progress is in milliseconds because the bar's max is set to the duration in
                // milliseconds.
                player.seekTo(sb.getProgress());
                player.start();
                playButton.setImageResource(R.drawable.ic_stop_play);
                playTimer.schedule(new MyTimerTask(), 10, 5);
            }
        });
        encodeDialog = Utils.createProgressDialog(context, "裁剪音频中...");
        encodeDialog.setOnKeyListener(new DialogKeyHandler(1, this));
        // A missing path closes the screen silently; a path naming no existing file closes it with
        // a toast.
        audioPath = getIntent().getStringExtra("audioFilePath");
        if (TextUtils.isEmpty(audioPath)) {
            finish();
            return;
        } else if (!new File(audioPath).exists()) {
            Utils.showToast("文件不存在", false);
            finish();
            return;
        }
        musicNameView.setText(new File(audioPath).getName());
        // durationMs is still zero on a new instance, so this always reads the length from the
        // file.
        if (durationMs == 0) {
            durationMs = Mp3Player.getDuration(audioPath);
        }
        player = null;
        // The later subscribeOn makes the doOnSubscribe that shows the dialog run on the main
        // thread, while the first one keeps the source and the decoding map on the io scheduler;
        // results are observed on the main thread.
        loadSubscriber = Flowable.just(audioPath).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Subscription>() {
            @Override
            public void accept(Subscription subscription) throws Exception {
                progressDialog.show();
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).map(new Function<String, SoundFile>() {
            @Override
            public SoundFile apply(String path) throws SoundFile.InvalidInputException, IOException {
                // Called by the decoder with a progress fraction; it forwards the value to the UI
                // thread and returns keepLoading, so cancelling the dialog or destroying the
                // screen halts decoding.
                SoundFile.ProgressListener progressListener = p -> {
                    runOnUiThread(new ProgressUpdater(p));
                    return keepLoading;
                };
                SoundFile soundFile = SoundFile.create(new File(path).getAbsolutePath(), progressListener);
                return soundFile;
            }
        }).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableSubscriber<SoundFile>() {
            @Override
            public void onNext(SoundFile soundFile) {
                // The player exists only from here on, so play and seek actions before this point
                // return early on the null player.
                player = new SamplePlayer(soundFile);
                progressDialog.setMax(soundFile.numFrames);
                AudioCutAct.this.soundFile = soundFile;
                AudioCutAct.this.keepLoading = true;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        waveformView.setSoundFile(soundFile);
                        DisplayMetrics metrics = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(metrics);
                        float density = metrics.density;
                        waveformView.cachedHeights = null;
                        waveformView.textPaint.setTextSize((int) (12 * density));
                        waveformView.invalidate();
                        waveSurfaceView.setVisibility(View.INVISIBLE);
                        waveformView.setVisibility(View.VISIBLE);
                    }
                });
                // The selection starts as the whole file.
                selectionEnd = durationMs;
                seekBar.setMax((int) selectionEnd);
                startEdit.setText(DateUtils.formatDuration(0));
                endEdit.setText(DateUtils.formatDuration(durationMs));
                currentTimeView.setText(DateUtils.formatDuration(0));

                totalTimeView.setText(DateUtils.formatDuration(durationMs));
                startTimeView.setText(DateUtils.formatDuration(0));
                endTimeView.setText(DateUtils.formatDuration(durationMs));
            }

            @Override
            public void onError(Throwable t) {
                progressDialog.dismiss();
                // A load the user cancelled (keepLoading false) ends here too, without a message.
                if (keepLoading) {
                    Utils.showToast("音频处理失败！", true);
                }
            }

            @Override
            public void onComplete() {
                progressDialog.dismiss();
            }
        });
        findViewById(R.id.btn_cut).setOnClickListener(clickListener);
        playButton.setOnClickListener(clickListener);
        // Captured once, so the slider mapping keeps this length even after startPlayback
        // refreshes durationMs.
        final long duration = durationMs;
        // One slider tick per whole second with the remainder dropped, so a 125400 ms file gets
        // 125 ticks.
        long tickCount = duration / 1000;
        rangeSlider.setTickCount((int) tickCount);
        rangeSlider.setRangeChangeListener(new RangeSlider.OnRangeChangeListener() {
            @Override
            public void onRangeChange(int leftValue, int rightValue) {
                // Multiplies before dividing in long arithmetic: with 125 ticks over 125400 ms,
                // left value 10 gives 125400*10/125 = 10032 ms, and right value 125 gives the full
                // 125400 ms.
                selectionStart = (int) (duration * leftValue / tickCount);
                selectionEnd = (int) (duration * rightValue / tickCount);

                startTimeView.setText(DateUtils.formatDuration(selectionStart));
                endTimeView.setText(DateUtils.formatDuration(selectionEnd));
            }
        });
    }

    /**
     * Synchronized on the activity, the same lock startPlayback takes, so a stop cannot interleave
     * with a start; it does nothing unless the player is playing.
     */
    public final synchronized void stopPlayback() {
        if (player != null && player.isPlaying()) {
            playButton.setImageResource(R.drawable.ic_start_play);
            player.pause();
            playTimer.cancel();
            playTimer.purge();
            playTimer = new Timer();
        }
    }

    @Override
    public final void onDestroy() {
        if (player != null) {
            if (player.isPlaying() || player.audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PAUSED) {
                player.stop();
            }
            player.stop();
            player.audioTrack.release();
        }
        // Stops ticks that would otherwise reach updatePlayback after the track is released.
        playTimer.cancel();
        playTimer.purge();
        // A load still running stops decoding and delivers nothing to this screen.
        keepLoading = false;
        if (loadSubscriber != null) {
            loadSubscriber.dispose();
        }
        progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Playback is stopped here, not resumed later; onResume only resets the button icon.
        if (player != null && player.isPlaying()) {
            stopPlayback();
            playButton.setImageResource(R.drawable.ic_start_play);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Brings the play button icon in line with the player's actual state.
        if (player != null && player.isPlaying()) {
            playButton.setImageResource(R.drawable.ic_stop_play);
        } else {
            playButton.setImageResource(R.drawable.ic_start_play);
        }
    }

    /**
     * Runs on the main looper, so each timer tick's UI update happens on the main thread; any
     * exception from updatePlayback is discarded and that tick is skipped.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                updatePlayback(AudioCutAct.this);
            } catch (Exception e) {

            }
        }
    };

    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A playing player is stopped; otherwise playback starts again from the selection
            // start.
            if (v.getId() == R.id.iv_player) {
                if (player != null && player.isPlaying()) {
                    stopPlayback();
                    playButton.setImageResource(R.drawable.ic_start_play);
                } else {
                    playButton.setImageResource(R.drawable.ic_stop_play);
                    startPlayback();
                }
            } else if (v.getId() == R.id.btn_cut && PreventDoubleClickUtil.isClickAllowed()) {
                long selectionEnd = AudioCutAct.this.selectionEnd;
                long cutLength = selectionEnd - selectionStart;
                // Selections of 1000 ms or less are rejected: a start of 5000 and an end of 5800
                // give 800 and show the toast.
                if (cutLength <= 1000) {
                    Toast.makeText(context, "剪切后的音频时长太短，请重新选择区间", Toast.LENGTH_SHORT).show();
                    return;
                }
                String selectionStartFormat = TimeUtils.formatTime(selectionStart);
                String selectionEndFormat = TimeUtils.formatTime(AudioCutAct.this.selectionEnd);
                encoding = true;
                encodeDialog.setMessage("裁剪音频中...");
                encodeDialog.show();
                File fDir = FileUtils.outputDir;
                FileUtils.createDir(fDir);
                String currentFileExtension = FileUtils.getExtension(audioPath);
                String extension = "." + currentFileExtension.toLowerCase();
                // The output name is the MD5 hex of the current formatted time, cut to 20
                // characters, plus the source extension in lower case, so the cut keeps the
                // input's format.
                String hashName = MD5.md5Hex(SaveUtils.dateFormat.format(new Date()));
                if (hashName.length() > 20) {
                    hashName = hashName.substring(0, 20);
                }
                String finalFileName = hashName + extension;

                File finalFile = new File(FileUtils.getOutputDir(), finalFileName);
                int threads = Runtime.getRuntime().availableProcessors();//线程数量必须大于等于1

                // -ss and -to take the selection bounds as formatted times, and -y lets FFmpeg
                // overwrite a file of the same name. The job runs asynchronously, and its return
                // code and the output file go to FfmpegResultTask on the UI thread.
                final long executionId = FFmpeg.executeAsync(new String[]{"-i", audioPath, "-ss", selectionStartFormat, "-to", selectionEndFormat, "-threads", String.valueOf(threads), "-y", finalFile.getAbsolutePath()}, new ExecuteCallback() {
                    @Override
                    public void apply(long executionId1, int returnCode) {
                        runOnUiThread(new FfmpegResultTask(returnCode, 0, AudioCutAct.this, finalFile));
                    }
                });
                // Each statistics update is posted to the UI thread together with the execution id
                // and the cut length in milliseconds.
                Config.enableStatisticsCallback(new StatisticsCallback() {
                    @Override
                    public void apply(Statistics newStatistics) {
                        runOnUiThread(new StatisticsProgressTask(AudioCutAct.this, executionId, newStatistics, cutLength, 0));
                    }
                });
            }
        }
    };

    /**
     * Any running playback and timer are stopped first. durationMs is refreshed from the waveform,
     * or from the file when the waveform reports zero, and the seek bar is rescaled to it.
     */
    private void startPlayback() {
        synchronized (this) {
            if (player == null) {
                return;
            }
            if (player.isPlaying()) {
                player.pause();
                Log.i("停止一次", "停止一次");
                playTimer.cancel();
                playTimer.purge();
                playTimer = new Timer();
            }
            if ((durationMs = waveformView.getDurationMillis()) == 0) {
                durationMs = Mp3Player.getDuration(audioPath);
            }
            seekBar.setMax((int) durationMs);
            long starttime = selectionStart;
            // 加上偏移量去处理
            int start = waveformView.millisecsToPixels((int) starttime);
            startOffset = waveformView.pixelsToMillisecs(start);
            // When the track ends, playback stops, the waveform marker is set to -1 and the labels
            // are refreshed once.
            player.onCompletionListener = new SamplePlayer.OnCompletionListener() {
                @Override
                public void onCompletion() {
                    stopPlayback();
                    waveformView.setPlayback(-1);
                    updatePlayback(AudioCutAct.this);
                    Toast.makeText(context, "播放完成", Toast.LENGTH_LONG).show();
                }
            };
            player.seekTo(startOffset);
            player.start();
            playTimer.schedule(new MyTimerTask(), 10, 5);
        }
    }

    /**
     * Runs on the Timer's own thread, so it only posts a message; the UI work happens in
     * uiHandler.
     */
    public class MyTimerTask extends TimerTask {
        @Override
        public final void run() {
            Message message = uiHandler.obtainMessage(0);
            uiHandler.sendMessage(message);
        }
    }

    /**
     * Static and given the activity, so both uiHandler and the completion listener can call it.
     */
    public static void updatePlayback(AudioCutAct activity) {
        SamplePlayer player = activity.player;
        int playbackStart = player.playbackStart;
        // playbackStart is added to the frames played since the last start, and dividing by the
        // sample rate gives milliseconds. At 44100 Hz, a head of 88200 plus a start of 44100 is
        // 132300 frames, or 3000 ms.
        double now = player.audioTrack.getPlaybackHeadPosition() + playbackStart;
        int mSPos = (int) (1000.0 / player.sampleRate * now);// 当前播放位置对应的毫秒
        if (activity.autoUpdateProgress) {
            activity.seekBar.setProgress(mSPos);//进行滚动
            activity.currentTimeView.setText(DateUtils.formatDuration(mSPos));
        }
        int bmSPos = activity.waveformView.millisecsToPixels(mSPos);
        activity.waveformView.setPlayback(bmSPos);// 更新波形图上的播放位置
        long selectionEnd=activity.selectionEnd;
        // Reaching selectionEnd stops playback and rewinds to startOffset, so the next play
        // repeats the selection; setPlayFinish gets 1 at or past the end and 0 before it.
        if (mSPos >= selectionEnd) {
            activity.waveformView.setPlayFinish(1);
            if (player != null && player.isPlaying()) {
                activity.stopPlayback();
                activity.player.seekTo(activity.startOffset);// 回到选中区域的起点
                activity.currentTimeView.setText(DateUtils.formatDuration(activity.startOffset));
                Log.i("OK", "播玩了" + mSPos);
                Log.i("OK", "播玩了" + selectionEnd);
            }
        }else{
            activity.waveformView.setPlayFinish(0);
        }
        activity.waveformView.invalidate();//执行重绘
    }

    /**
     * Re-encodes the whole file for lyric recognition. It refuses when there is no network, when
     * the audio lasts 7200 s or longer, or when the file is 104857600 bytes or larger.
     */
    public final void encodeForRecognition() {
        if(!NetworkUtils.isConnected()){
            Utils.showToastRes(R.string.network_is_not_available);
            return;
        }
        String inputPath = audioPath;
        long audioDuration = durationMs / 1000;
        if (audioDuration >= 7200 || new File(inputPath).length() >= 100 * 1024 * 1024) {//100MB
            DialogUtils.showTipsDialog(this, getString(R.string.dialog_tips), "当前音频文件过大，无法获取歌词。\n\n请先裁剪为大小不超过100MB的文件，再进行歌词获取。", "知道了", null);
            return;
        }
        encodeDialog.setMessage("编码音频中...");
        encodeDialog.show();
        encoding = true;
        int threads = Runtime.getRuntime().availableProcessors();//线程数量必须大于等于1
        // Named by the current time with an .aac extension and kept in encodedPath for
        // createRequest.
        encodedPath = new File(FileUtils.getOutputDir(), TimeUtils.fileNameFormat.format(new Date()) + ".aac").getAbsolutePath();
        // -ar 16000 resamples to 16 kHz and -q:a 1 sets the audio quality level; the return code
        // goes to CutStatusTask on the UI thread.
        final long executionId = FFmpeg.executeAsync(new String[]{"-i", inputPath, "-q:a", "1", "-ar", "16000", "-threads", String.valueOf(threads), "-y", encodedPath}, new ExecuteCallback() {
            @Override
            public void apply(long executionId1, int returnCode) {
                CutStatusTask cutStatusTask = new CutStatusTask(AudioCutAct.this, returnCode);
                AudioCutAct.this.runOnUiThread(cutStatusTask);
            }
        });
        Config.enableStatisticsCallback(new StatisticsCallback() {
            @Override
            public void apply(Statistics newStatistics) {
                runOnUiThread(new StatisticsUpdateTask(AudioCutAct.this, executionId, newStatistics, 0));
            }
        });
    }

    @Override
    public final void handleResponse(int what, Object resultObj) {
        loadingDialog.dismiss();
        if (resultObj == null) {
            return;
        }
        String result = (String) resultObj;
        switch (what) {
            case 20484:
                try {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (code == 200) {
                        JSONObject dataObject = new JSONObject(jsonObject.getString("data"));
                        JSONArray flashResultArray = dataObject.getJSONArray("flash_result");
                        // Only the first flash_result entry is checked for text, but the whole
                        // array is passed on as the lyric data.
                        JSONObject firstObject = flashResultArray.getJSONObject(0);
                        String text = firstObject.getString("text");
                        if (!TextUtils.isEmpty(text)) {
                            String[] targetStrings = {"识别结果为空", "是否含有语音文字"};

                            // 只有两条提示语都出现时才视为未识别出歌词
                            for (String target : targetStrings) {
                                // One hint missing from the text is enough to treat the result as
                                // lyrics: the result is saved on a background thread, and
                                // AudioLyricAct opens with the array and the audio path.
                                if (!text.contains(target)) {
                                    String lyricJson = flashResultArray.toString();
                                    Thread thread = new Thread(new RecognizeSaveTask(AudioCutAct.this, audioPath, lyricJson, "text", 0));
                                    thread.start();
                                    Intent intent1 = new Intent(AudioCutAct.this, AudioLyricAct.class);
                                    intent1.putExtra("data", lyricJson);
                                    intent1.putExtra("path", audioPath);
                                    startActivity(intent1);
                                    return;
                                }
                            }
                        }
                        // Reached when the text is empty or contains both hints; the file is saved
                        // with an empty lyric and the bgm type.
                        DialogUtils.showTipsDialog(AudioCutAct.this, null, "未识别出歌词内容", null, null);
                        Thread thread = new Thread(new RecognizeSaveTask(AudioCutAct.this, audioPath, "", "bgm", 0));
                        thread.start();
                    } else {
                        // These three codes also open the VIP dialog; every non-200 code shows its
                        // message as a toast.
                        if (code == 356 || code == 359 || code == 358) {
                            DialogUtils.showVipDialog(AudioCutAct.this, message);
                        }
                        Utils.showToast(message, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    DialogUtils.showTipsDialog(AudioCutAct.this, null, "未识别出歌词内容", null, null);
                }
                break;
        }
    }


    @Override
    public final Object createRequest(int what) {
        Object object = null;
        switch (what) {
            case 20484:
                File file = new File(encodedPath);
                SPUtils.getInstance();
                String token = SPUtils.sharedPreferences.getString("tokenid", "");
                object = LhttpUtil.uploadFile("http://app.example:8099/video/flashRecognizer2?", token, file);
                break;
        }
        return object;
    }

    @Override
    public final void showNetworkError() {
        loadingDialog.dismiss();
        Utils.showToast(getString(R.string.network_is_not_available), false);
    }

    /**
     * Carries one decoder progress fraction to the UI thread.
     */
    public class ProgressUpdater implements Runnable {
        public final double progress;

        public ProgressUpdater(double progress) {
            this.progress = progress;
        }

        @Override
        public final void run() {
            // nanoTime divided by 1000000 gives monotonic milliseconds. Updates within 100 ms of
            // the last applied one are dropped, so the dialog is not redrawn on every decoder
            // callback.
            long nowTime = System.nanoTime() / 1000000;
            if (nowTime - lastProgressTime > 100) {
                // The fraction scales the dialog's max: a max of 1000 and a progress of 0.25 set
                // the bar to 250.
                progressDialog.setProgress((int) (progressDialog.getMax() * progress));
                lastProgressTime = nowTime;
            }
        }
    }
}
