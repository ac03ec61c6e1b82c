/*
 * Records microphone audio in segments and joins them into one WAV file with FFmpeg. When the
 * record permission is granted, RecordPermissionResult starts a recording if none is running and
 * stops it otherwise. When the save permission is granted, SavePermissionResult saves, stopping a
 * running recording first. The shared statusListener turns recorder events into UI updates: it
 * runs the one-second timer, feeds the wave view and adds each finished segment path to
 * recordedFiles. saveRecordings builds one FFmpeg command over all collected segments and runs it
 * asynchronously, with the outcome and progress posted back to the UI thread by
 * SaveExecuteCallback and SaveStatisticsCallback.
 */
package com.zalvitro.ding.ui.home.act;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;
import com.zalvitro.ding.R;
import com.zalvitro.ding.ZZApplication;
import com.zalvitro.ding.databinding.ActRecorderBinding;
import com.zalvitro.ding.ui.base.BaseHttpFragmentActivity;
import com.zalvitro.ding.utils.DBHelper;
import com.zalvitro.ding.utils.FileUtils;
import com.zalvitro.ding.utils.MD5;
import com.zalvitro.ding.utils.SaveUtils;
import com.zalvitro.ding.utils.TimeUtils;
import com.zalvitro.ding.utils.Utils;
import com.zalvitro.ding.utils.idealrecorder.IdealRecorder;
import com.zalvitro.ding.utils.idealrecorder.StatusListener;
import com.zalvitro.ding.utils.idealrecorder.WaveView;
import com.zalvitro.ding.utils.idealrecorder.file.AudioFileHelper;
import com.zalvitro.ding.utils.idealrecorder.record.Recorder;
import com.zalvitro.ding.utils.idealrecorder.record.RecorderCallback;
import com.zyq.easypermission.EasyPermissionResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class RecorderAct extends BaseHttpFragmentActivity {

    public ActRecorderBinding binding;
    public IdealRecorder recorder;
    public IdealRecorder.RecordConfig recordConfig;
    public long lastBackPressTime;
    /**
     * Sum of the durations that Utils.getAudioDuration reports for the segments in the latest
     * save, reset to 0 at the start of each save.
     */
    public long totalDurationMillis = 0;
    /**
     * Paths of finished segments in the order the recorder reported them; saveRecordings joins
     * them in this order, and nothing here removes them.
     */
    public ArrayList recordedFiles;
    public DBHelper dbHelper;
    public ProgressDialog progressDialog;
    /**
     * recording follows the recorder's start, stop and error events, saveAfterStop asks
     * onStopRecording to save once a stop is reported, and saving is set when a save begins.
     */
    public boolean recording = false, saving = false, saveAfterStop = false;

    /**
     * Time shown by the timer; only the timer tick changes it, so it keeps counting across
     * segments.
     */
    public long elapsedMillis = 0;
    /**
     * Bound to the main looper so the timer touches views on the UI thread, whichever thread posts
     * it.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Shows the current value and then advances it, e.g. at 65000 it displays formatSeconds(65)
     * and moves to 66000, then re-posts itself one second later until its callbacks are removed.
     */
    public final Runnable timerRunnable = () -> {
        String duration = TimeUtils.formatSeconds(elapsedMillis / 1000);
        binding.tvDuration.setText(duration);
        elapsedMillis += 1000;
        handler.postDelayed(this.timerRunnable, 1000);
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActRecorderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ZZApplication.instance.addActivity(this);

        initTitleBar("录音机", null);

        recordedFiles = new ArrayList();
        dbHelper = new DBHelper(this);
        progressDialog = Utils.createProgressDialog(this, "保存录音中...");
        progressDialog.setOnKeyListener(new DialogKeyHandler(6, this));

        // The recorder is a shared singleton; this config is attached to it only when
        // RecordPermissionResult starts a recording.
        recorder = IdealRecorder.getInstance();
        recordConfig = new IdealRecorder.RecordConfig();
        // Mono, 16 kHz, 16-bit PCM, which comes to 16000 × 2 × 1 = 32000 bytes of audio per
        // second.
        recordConfig.channelCount = 1;
        recordConfig.sampleRate = 16000;
        recordConfig.sampleBits = 16;
        recordConfig.audioFormat = AudioFormat.ENCODING_PCM_16BIT;

        binding.ivPlay.setOnClickListener(new RecorderClickListener(this, 0));
        binding.tvSave.setOnClickListener(new RecorderClickListener(this, 1));

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removes the self-rescheduling timer so it stops posting once the activity is gone.
        if (handler != null) handler.removeCallbacks(timerRunnable);
        handler = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Leaving the screen ends a running recording; stopRecording blocks this thread until the
        // record thread has finished.
        if (recording) {
            stopRecording();
        }
    }

    /**
     * Stops recording through the recorder's fields: clearing started lets a later start pass its
     * compareAndSet, clearing recording signals the record thread, and join waits for that thread
     * before its reference is dropped. When started is already false but a Recorder exists, the
     * same stop runs without touching the flag. An interrupt during the join is only printed, and
     * the thread reference is cleared anyway.
     */
    public final void stopRecording() {
        IdealRecorder idealRecorder = recorder;
        Log.d("IdealRecorder", "Stop Ideal Recorder is called");
        AtomicBoolean started = idealRecorder.started;
        boolean wasStarted = started.get();
        Recorder audioRecorder = idealRecorder.audioRecorder;
        if (wasStarted) {
            started.set(false);
            audioRecorder.recording = false;
            Thread recordThread = audioRecorder.recordThread;
            if (recordThread != null) {
                try {
                    recordThread.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            audioRecorder.recordThread = null;
        } else if (audioRecorder != null) {
            audioRecorder.recording = false;
            Thread recordThread = audioRecorder.recordThread;
            if (recordThread != null) {
                try {
                    recordThread.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            audioRecorder.recordThread = null;
        }
    }

    public final StatusListener statusListener = new StatusListener() {

        @Override
        public final void onFileSaveFailed() {
            // Stops the timer and restores the record icon; the recording flag is left unchanged
            // here.
            handler.removeCallbacks(timerRunnable);
            binding.ivPlay.setImageResource(R.drawable.ic_recorder);
            Utils.showToast("录音文件保存失败", false);
        }

        @Override
        public final void onFileSaveSuccess(String path) {
            // Each segment written successfully is queued for the next save, so the list grows
            // across recordings.
            recordedFiles.add(path);
        }

        @Override
        public final void onRecordData(short[] data, int size) {
            WaveView waveView = binding.waveView;

            // Takes every 60th sample to limit drawing work; a buffer of 3200 samples gives
            // indices 0 to 3180, that is 54 points.
            for (int i = 0; i < size; i += 60) {
                short v = data[i];

                // Folds negative samples to their magnitude so the wave is drawn from peak
                // heights; the view's maximum only grows while keepPeak is false.
                if (v < 0) {
                    v = (short) -v;
                }
                if (v > waveView.maxAmplitude && !waveView.keepPeak) {
                    waveView.maxAmplitude = v;
                }
                // Once the list holds more points than fit across the view at the set spacing, the
                // oldest is dropped as the newest is added, so the wave scrolls while the list
                // stays bounded.
                if (waveView.amplitudes.size() > waveView.width / waveView.spacing) {
                    synchronized (waveView) {
                        waveView.amplitudes.remove(0);
                        waveView.amplitudes.add(v);
                    }
                } else {
                    waveView.amplitudes.add(v);
                }
                // Redraws are throttled to at most one per refreshIntervalMillis, however often
                // data arrives.
                if (System.currentTimeMillis() - waveView.lastRefreshMillis > waveView.refreshIntervalMillis) {
                    waveView.invalidate();
                    waveView.lastRefreshMillis = System.currentTimeMillis();
                }

            }

        }

        @Override
        public final void onRecordError() {
            recording = false;
            handler.removeCallbacks(timerRunnable);
            binding.ivPlay.setImageResource(R.drawable.ic_recorder);
            Utils.showToast("录音出错，请稍后再试", false);
        }

        @Override
        public final void onStartRecording() {
            // The timer and the save button start only once the recorder reports that recording
            // has really begun.
            handler.post(timerRunnable);
            binding.ivPlay.setImageResource(R.drawable.ic_stop_play);
            binding.tvSave.setVisibility(View.VISIBLE);
            recording = true;
        }

        @Override
        public final void onStopRecording() {
            handler.removeCallbacks(timerRunnable);
            binding.ivPlay.setImageResource(R.drawable.ic_recorder);
            recording = false;

            // Set only by SavePermissionResult; clearing it before saving keeps a later ordinary
            // stop from saving again.
            if (saveAfterStop) {
                saveAfterStop = false;
                saveRecordings(RecorderAct.this);
            }
        }
    };

    /**
     * Joins every segment in recordedFiles into one WAV file in the root directory. With no
     * segments it only shows a toast and starts no FFmpeg job; otherwise it marks the activity as
     * saving, shows the progress dialog and starts the job without waiting for it.
     */
    public static void saveRecordings(RecorderAct act) {
        StringBuilder command = new StringBuilder();

        // The name is the prefix plus an MD5 hex digest of the current formatted date, cut to 20
        // characters, which keeps the 3-character prefix and the first 17 characters of the
        // digest.
        String audioID = "录音_" + MD5.md5Hex(SaveUtils.dateFormat.format(new Date()));

        if (audioID.length() > 20) {
            audioID = audioID.substring(0, 20);
        }

        File outputFile = new File(FileUtils.getRootDir(), audioID + ".wav");

        if (act.recordedFiles.isEmpty()) {
            Utils.showToast("没有可保存的录音", false);
        } else {
            act.saving = true;
            act.progressDialog.show();
            act.totalDurationMillis = 0;

            int numFiles = act.recordedFiles.size();
            // A single segment is copied without re-encoding, and -y overwrites an existing output
            // file of the same name.
            if (numFiles == 1) {
                act.totalDurationMillis += Utils.getAudioDuration((String) act.recordedFiles.get(0));
                command.append("-i " + act.recordedFiles.get(0) + " -c copy" + " -y " + outputFile.getAbsolutePath());
            } else {
                // For several segments, e.g. three, the command becomes "-i a -i b -i c
                // -filter_complex "[0:a][1:a][2:a]concat=n=3:v=0:a=1[a]" -map "[a]" -threads N -y
                // out", joining the audio streams in list order with one thread per available
                // core.
                StringBuilder filterComplex = new StringBuilder();
                int cpuCores = Runtime.getRuntime().availableProcessors();
                for (int i = 0; i < numFiles; i++) {
                    command.append(" -i " + act.recordedFiles.get(i));
                    filterComplex.append("[" + i + ":a]");
                    act.totalDurationMillis += Utils.getAudioDuration((String) act.recordedFiles.get(i));
                }
                command.append(" -filter_complex \"" + filterComplex.toString() + "concat=n=" + numFiles + ":v=0:a=1[a]\" -map \"[a]\" -threads " + cpuCores + " -y " + outputFile.getAbsolutePath());
            }

            // Returns at once. The outcome arrives in SaveExecuteCallback with the output file, and the
            // execution id is handed to the statistics callback.
            long executionId = FFmpeg.executeAsync(command.toString(), new SaveExecuteCallback(act, outputFile));

            // Registered globally after the job has started, replacing any earlier statistics
            // callback, and tagged with this job's execution id.
            Config.enableStatisticsCallback(new SaveStatisticsCallback(act, executionId));
        }
    }

    /**
     * Runs when the record permission result arrives and toggles recording: it stops a running
     * recording, or sets up the output file, config, limits and listener and then starts a new
     * one.
     */
    static class RecordPermissionResult extends EasyPermissionResult {
        public final RecorderAct act;

        public RecordPermissionResult(RecorderAct act) {
            this.act = act;
        }

        @Override
        public final void onGranted(int who) {
            super.onGranted(who);
            if (act.recording) {
                act.stopRecording();
            } else {
                // Each recording gets its own file under the record subdirectory of baseDir, named
                // from the current time.
                String audioID = "record" + TimeUtils.fileNameFormat.format(new Date()) + ".wav";

                IdealRecorder idealRecorder = act.recorder;
                File file = new File(FileUtils.baseDir.getAbsolutePath() + "/record/" + audioID);
                // Only the parent directories are created here.
                if (!file.exists()) {
                    file.getParentFile().mkdirs();
                }
                String absolutePath = file.getAbsolutePath();
                AudioFileHelper fileHelper = idealRecorder.audioFileHelper;
                // A non-empty path with a file helper turns saving on when the location allows it;
                // otherwise saving to file is turned off and the path cleared.
                if (!TextUtils.isEmpty(absolutePath) && fileHelper != null) {
                    String externalFilesPath = idealRecorder.context.getExternalFilesDir(null).getAbsolutePath();
                    String cachePath = idealRecorder.context.getCacheDir().getAbsolutePath();
                    // paths outside the app's own directories need the storage permission
                    if (!absolutePath.startsWith(externalFilesPath) && !absolutePath.startsWith(cachePath)) {
                        Context context = idealRecorder.context;
                        if (context == null) {
                            throw new IllegalStateException("请先在Application或Activity中调用 IdealRecorder.getInstance.init() 初始化！");
                        }
                        // Without the grant only an error is
                        // logged, and saveToFile and savePath keep their earlier values.
                        if (ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                            Log.e("IdealRecorder",
                                    "set recorder file path failed,because no WRITE_EXTERNAL_STORAGE permission was granted");
                        } else {
                            idealRecorder.saveToFile = true;
                            fileHelper.savePath = absolutePath;
                        }
                    } else {
                        idealRecorder.saveToFile = true;
                        fileHelper.savePath = absolutePath;
                    }
                } else {
                    idealRecorder.saveToFile = false;
                    fileHelper.savePath = null;
                }
                //录音配置
                IdealRecorder configuredRecorder = act.recorder;
                IdealRecorder.RecordConfig config = act.recordConfig;
                // One config object is shared by the recorder, its file helper and its audio
                // recorder, so all three use the same format.
                configuredRecorder.recordConfig = config;
                configuredRecorder.audioFileHelper.recordConfig = config;
                configuredRecorder.audioRecorder.recordConfig = config;
                //最大录音时长
                configuredRecorder.maxDurationMillis = 7200000L;
                configuredRecorder.intervalMillis = 200L;
                //录音状态监听
                configuredRecorder.statusListener = act.statusListener;
                //开始录音
                if (configuredRecorder.started.compareAndSet(false, true)) {
                    Recorder audioRecorder = configuredRecorder.audioRecorder;
                    audioRecorder.recording = true;
                    // Runs the start sequence under the recorder's lock: when the ready callback
                    // is absent or agrees and initializeRecord succeeds, the start callback fires,
                    // the record thread starts and the break skips the reset below; any other
                    // outcome falls through and clears recording.
                    startRecord: {
                        synchronized (audioRecorder) {
                            RecorderCallback readyCallback = audioRecorder.callback;
                            if (readyCallback == null || readyCallback.onRecorderReady()) {
                                Log.d("Recorder", "doRecordReady");
                                if (audioRecorder.initializeRecord()) {
                                    Log.d("Recorder", "initializeRecord");
                                    RecorderCallback startCallback = audioRecorder.callback;
                                    if (startCallback != null) {
                                        startCallback.onRecorderStart();
                                    }
                                    Log.d("Recorder", "doRecordStart");
                                    (audioRecorder.recordThread = new Thread(audioRecorder.recordRunnable)).start();
                                    break startRecord;
                                }
                            }
                        }
                        audioRecorder.recording = false;
                    }
                    Log.d("IdealRecorder", "Ideal Recorder Started");
                } else {
                    Log.e("IdealRecorder", "Start failed , Because the Ideal Recorder already started");
                }
            }
        }

        @Override
        public final void onDenied(int who, List list) {
            super.onDenied(who, list);
            Utils.showToastRes(R.string.permission_info_record_denied);
        }
    }

    /**
     * Runs when the save permission result arrives; a running recording is stopped first and saved
     * once the stop is reported, otherwise the save starts at once.
     */
    static class SavePermissionResult extends EasyPermissionResult {
        public final RecorderAct act;

        public SavePermissionResult(RecorderAct act) {
            this.act = act;
        }

        @Override
        public final void onGranted(int who) {
            super.onGranted(who);
            if (act.recording) {
                // The flag is set before stopping so that onStopRecording finds it when the stop
                // is reported and starts the save.
                act.saveAfterStop = true;
                act.stopRecording();
            } else {
                act.saveAfterStop = false;
                RecorderAct.saveRecordings(act);
            }
        }

        @Override
        public final void onDenied(int who, List list) {
            super.onDenied(who, list);
            Utils.showToastRes(R.string.permission_info_save_audio_denied);
        }
    }

    /**
     * Carries the output file to the result task; FFmpeg calls apply off the UI thread, so the
     * outcome is handed to runOnUiThread.
     */
    static class SaveExecuteCallback implements ExecuteCallback {
        public final RecorderAct act;
        public final File file;

        public SaveExecuteCallback(RecorderAct act, File outputFile) {
            this.act = act;
            this.file = outputFile;
        }

        @Override
        public final void apply(final long executionId, final int returnCode) {
            act.runOnUiThread(new FfmpegResultTask(returnCode, 5, this, file));
        }
    }

    /**
     * Posts each statistics update for the job with this id to the UI thread.
     */
    static class SaveStatisticsCallback implements StatisticsCallback {
        public final RecorderAct act;
        public final long jobId;

        public SaveStatisticsCallback(RecorderAct act, long jobId) {
            this.act = act;
            this.jobId = jobId;
        }

        @Override
        public final void apply(Statistics newStatistics) {
            act.runOnUiThread(new StatisticsUpdateTask(this, jobId, newStatistics, 2));
        }
    }
}
