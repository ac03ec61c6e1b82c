package com.zalvitro.ding.ui.home.act;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.zalvitro.ding.R;
import com.zalvitro.ding.utils.FileUtils;
import com.zalvitro.ding.utils.TimeUtils;
import com.zalvitro.ding.utils.Utils;
import com.zalvitro.ding.utils.idealrecorder.IdealRecorder;
import com.zalvitro.ding.utils.idealrecorder.file.AudioFileHelper;
import com.zalvitro.ding.utils.idealrecorder.record.Recorder;
import com.zalvitro.ding.utils.idealrecorder.record.RecorderCallback;
import com.zyq.easypermission.EasyPermissionResult;

import java.io.File;
import java.util.Date;
import java.util.List;

/**
 * Handles the record permission result. When granted, it either stops the current take or starts a
 * new one. When denied, it shows a toast.
 */
class RecorderAct$2 extends EasyPermissionResult {
    public final RecorderAct act;

    public RecorderAct$2(RecorderAct act) {
        this.act = act;
    }

    @Override
    public final void onGranted(int who) {
        super.onGranted(who);
        if (act.recording) {
            act.stopRecording();
        } else {
            // Each take gets its own timestamped name, so earlier takes are not overwritten unless
            // two starts share the same formatted time.
            String audioID = "record" + TimeUtils.fileNameFormat.format(new Date()) + ".wav";

            IdealRecorder idealRecorder = act.recorder;
            File file = new File(FileUtils.baseDir.getAbsolutePath() + "/record/" + audioID);
            if (!file.exists()) {
                file.getParentFile().mkdirs();
            }
            String absolutePath = file.getAbsolutePath();
            AudioFileHelper fileHelper = idealRecorder.audioFileHelper;
            // File saving is enabled only with a non-empty path and an existing file helper.
            if (!TextUtils.isEmpty(absolutePath) && fileHelper != null) {
                String externalFilesPath = idealRecorder.context.getExternalFilesDir(null).getAbsolutePath();
                String cachePath = idealRecorder.context.getCacheDir().getAbsolutePath();
                // paths outside the app's own directories need the storage permission
                if (!absolutePath.startsWith(externalFilesPath) && !absolutePath.startsWith(cachePath)) {
                    Context context = idealRecorder.context;
                    if (context == null) {
                        throw new IllegalStateException("请先在Application或Activity中调用 IdealRecorder.getInstance.init() 初始化！");
                    }
                    // 0 is PackageManager.PERMISSION_GRANTED. Without the grant only an error is
                    // logged, and saveToFile and savePath keep their earlier values.
                    if (ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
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
            // One config object is shared by the recorder, the file helper and the audio recorder,
            // so all three use the same format.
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
                startRecord: {
                    synchronized (audioRecorder) {
                        RecorderCallback readyCallback = audioRecorder.callback;
                        // A missing callback counts as ready. A callback returning false aborts
                        // the start.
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
                                // Skips the flag reset below once the record thread is running.
                                break startRecord;
                            }
                        }
                    }
                    // Reached when the ready callback refuses or initializeRecord fails.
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
