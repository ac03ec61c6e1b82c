/*
 * Hosts two tabbed audio-picking fragments and acts on the EventBus messages they post, turning a
 * chosen file into a format conversion, a cut, a system ringtone setting, or an accompaniment or
 * vocal extraction. Conversion and the encode step before extraction run as asynchronous
 * mobile-ffmpeg jobs, and the nested callback classes hold the activity and output file and post
 * completion and progress work onto the UI thread. Extraction then uses two chained HTTP requests:
 * the upload response supplies remoteFileUrl, the second request sends it with trackMode, and the
 * Base64 reply is saved as a WAV file, added to MediaStore and the local database, and shown in a
 * result screen. trackMode and localFilePath must be set before those request bodies are built.
 */
package com.zalvitro.ding.ui.home.act;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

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
import com.zalvitro.ding.ui.home.frag.AudioDeal2Fragment;
import com.zalvitro.ding.ui.home.frag.AudioDeal3Fragment;
import com.zalvitro.ding.utils.DBHelper;
import com.zalvitro.ding.utils.DialogUtils;
import com.zalvitro.ding.utils.FileUtils;
import com.zalvitro.ding.utils.GetPathFromUri;
import com.zalvitro.ding.utils.MD5;
import com.zalvitro.ding.utils.RingtoneUtils;
import com.zalvitro.ding.utils.SaveUtils;
import com.zalvitro.ding.utils.StatusBarCompat;
import com.zalvitro.ding.utils.TimeUtils;
import com.zalvitro.ding.utils.UriUtils;
import com.zalvitro.ding.utils.Utils;
import com.zalvitro.ding.utils.aes.Base64;
import com.zalvitro.ding.utils.audioedit.utils.SoundFile;
import com.zalvitro.ding.utils.ringmanage.RingManager;
import com.zalvitro.ding.utils.ringmanage.RingManagerFactory;
import com.zalvitro.ding.widgets.ShowDialog;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Event delivery depends on the EventBus registration made at the end of onCreate and removed in
 * onDestroy.
 */
public class SelectAudioAct extends BaseHttpFragmentActivity {
    public String audioType;// 0.音频格式转换 1.铃声裁剪制作 2.选择本地音频 3.音频伴奏提取 4.音频人声提取

    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public ViewPager viewPager;
    public SlidingTabLayout tabLayout;
    /**
     * Set only by type-4 events and read again when the ringtone dialog confirms, so a later
     * type-4 event changes the URI that an open dialog applies.
     */
    public Uri selectedUri = null;
    public String localFilePath;
    public long lastBackPressTime;
    /**
     * Filled from the upload response and read when the extraction body is built; it keeps the
     * previous run's value until a new upload replaces it.
     */
    public String remoteFileUrl;
    public ProgressDialog progressDialog;
    public DBHelper dbHelper;
    public String trackMode;  //2track_acc表示伴奏提取 2track_vocal表示人声提取
    public ShowDialog loadingDialog;

    /**
     * Set true at the start of each format conversion or encode job.
     */
    public boolean converting = false;

    /**
     * Treats the duration as milliseconds and divides it into whole seconds, so 4999 ms becomes 4
     * s and is rejected, and 600000 ms becomes 600 s, which the upper bound also rejects. A file
     * of 100 MB (104857600 bytes) or more is rejected whatever its duration.
     */
    public static boolean isOutOfRange(String audioFilePath){
        long audioDuration = Utils.getAudioDuration(audioFilePath)/1000;
        if (audioDuration < 5
                || audioDuration >= 10 * 60
                || (new File(audioFilePath)).length() >= 100 * 1024 * 1024) {
            return true;
        }else {
            return false;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_audio_home);
        ZZApplication.instance.addActivity(this);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.main_select_color));
        Intent intent = getIntent();
        audioType = intent.getStringExtra("type");

        dbHelper = new DBHelper(this);

        // Any missing or unknown type keeps this default title, and type "2" maps to the same
        // text.
        String titleText = "选择本地音频";
        if("0".equals(audioType)) {
            titleText = "音频格式转换";
        }else if("1".equals(audioType)) {
            titleText = "铃声裁剪制作";
        }else if("2".equals(audioType)) {
            titleText = "选择本地音频";
        }else if("3".equals(audioType)) {
            titleText = "音频伴奏提取";
        }else if("4".equals(audioType)) {
            titleText = "音频人声提取";
        }
        initTitleBar(titleText, null);

        loadingDialog = new ShowDialog(this);

        viewPager = (ViewPager)findViewById(R.id.view_pager);
        tabLayout = (SlidingTabLayout)findViewById(R.id.tabLayout);

        fragments.clear();

        Bundle bundle;
        AudioDeal2Fragment audioDeal2Fragment = new AudioDeal2Fragment();
        bundle = new Bundle();
        // If the intent has no "type" extra, String.valueOf turns the null into the text "null",
        // so the fragments never receive a null argument.
        bundle.putString("type", String.valueOf(audioType));
        audioDeal2Fragment.setArguments(bundle);
        fragments.add(audioDeal2Fragment);

        AudioDeal3Fragment audioDeal3Fragment = new AudioDeal3Fragment();
        bundle = new Bundle();
        bundle.putString("type", String.valueOf(audioType));
        audioDeal3Fragment.setArguments(bundle);
        fragments.add(audioDeal3Fragment);

        // Titles are matched to fragments by position, so this list must keep the same order as
        // the fragments list.
        ArrayList<String> titleList = new ArrayList<String>();
        titleList.add(getString(R.string.head_tab2));
        titleList.add(getString(R.string.head_tab3));
        MyFragmentAdapter adapter = new MyFragmentAdapter(getSupportFragmentManager(), fragments, titleList);
        viewPager.setAdapter(adapter);
        // A limit equal to the fragment count (2) keeps both pages alive while the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        //用来绑定tabLayout上的各个项属于哪一个Tab页
        tabLayout.setViewPager(viewPager);
        progressDialog = Utils.createProgressDialog(this, "处理音频中...");
        progressDialog.setOnKeyListener(new DialogKeyHandler(7, this));

        // Registering this late means events can only arrive once the views, dialogs and dbHelper
        // they use exist.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from holding and calling a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus runs onEventMainThread methods on the main thread, so the dialogs below can be
     * shown directly. Type 2 converts, 3 opens the cutter, 4 sets system sounds from a URI, 5
     * extracts the accompaniment and 6 the vocals; other types and empty paths are ignored.
     */
    public void onEventMainThread(EventMessage eventMessage){
        int type = eventMessage.type;
        String path = eventMessage.message;

        if (type == 2 && !TextUtils.isEmpty(path)) {//修改音频格式
            ArrayList<String> formatList = Utils.getAudioFormats();
            String formatName = FileUtils.getExtension(path);
            // Drops the file's current extension from the choices so the user cannot convert to
            // the same format. The loop stops at the first match, so only one equal entry is
            // removed.
            Iterator<String> iterator = formatList.iterator();
            while (iterator.hasNext()){
                String format = iterator.next();
                if (format.equals(formatName)) {
                    iterator.remove();
                    break;
                }
            }
            DialogUtils.showSimSelectDialog(this, formatList, new DialogUtils.ConfirmListener() {
                @Override
                public final void onConfirm(String result) {
                    converting = true;
                    String inputPath = path;
                    // Lower-casing the choice keeps the output extension lower case, which FFmpeg
                    // uses to pick the output format.
                    String format = result.toLowerCase();

                    long totalAudioDuration = Utils.getAudioDuration(inputPath);

                    progressDialog.setMessage("转换格式中...");
                    progressDialog.show();
                    FileUtils.createDir(FileUtils.outputDir);

                    // The name comes from the current time, so two conversions inside the same
                    // formatted instant share a name, and the "-y" flag then overwrites the first
                    // file.
                    File outputFile = new File(FileUtils.getOutputDir(), TimeUtils.dateFormat.format(new Date()) + "." + format);
                    String outputPath = outputFile.getAbsolutePath();

                    int threadCount = Runtime.getRuntime().availableProcessors();
                    // "-qscale:a 0" asks for the best variable-bitrate quality on encoders that
                    // support it, and the thread count matches the device's core count.
                    String[] cmd = {"-i", inputPath, "-qscale:a", "0", "-threads", String.valueOf(threadCount), "-y", outputPath};
                    // executeAsync returns an execution id at once, and the statistics callback
                    // below is given that id.
                    long executionId = FFmpeg.executeAsync(cmd, new ConvertExecuteCallback(SelectAudioAct.this, outputFile));
                    //监听FFmpeg执行进度
                    Config.enableStatisticsCallback(new ConvertStatisticsCallback(SelectAudioAct.this, executionId, totalAudioDuration));
                }
            });
        }else if(type == 3 && !TextUtils.isEmpty(path)){
            // Converts the duration to whole seconds, so any file of 600 s or more gets the tip.
            // Note the local audioType here is the file extension and hides the field of the same
            // name.
            long audioDuration = Utils.getAudioDuration(path) / 1000;
            String audioType = FileUtils.getExtension(path);
            if(audioDuration >= 10 * 60){
                String tips = "因我们功能是手机铃声设置，因此单音频文件不支持超过10分钟，请重新选择音频文件。";
                DialogUtils.showTipsDialog(SelectAudioAct.this, getString(R.string.dialog_tips), tips, "知道了", null);
            }else if(!SoundFile.getSupportedExtensions().contains(audioType.toLowerCase())){
                String tips = "暂不支持" + audioType + "格式的文件进行裁剪，请重新选择音频文件。";
                DialogUtils.showTipsDialog(SelectAudioAct.this, getString(R.string.dialog_tips), tips, "知道了", null);
            }else {
                Intent intent = new Intent(SelectAudioAct.this, AudioCutAct.class);
                intent.putExtra("audioFilePath", path);
                startActivity(intent);
            }
        }else if (type == 4 && eventMessage.uri != null){
            selectedUri = eventMessage.uri;

            // The file is built only to give the success toast a file name; the settings
            // themselves use selectedUri.
            File file = new File(UriUtils.getFilePath(context, selectedUri));

            DialogUtils.showSetDingDialog(SelectAudioAct.this, new DialogUtils.setDingListener() {
                @Override
                public final void onSettingChanged(ArrayList ringtoneList) {
                    for (String s : (ArrayList<String>) ringtoneList) {
                        // Maps the dialog's option codes to switch cases: "0" becomes ringtone,
                        // "3" SMS, "4" notification and "5" alarm. Any other code leaves -1, which
                        // matches no case, so it is skipped.
                        int target = -1;
                        switch (s) {
                            case "0":
                                target = 0;
                                break;
                            case "3":
                                target = 1;
                                break;
                            case "4":
                                target = 2;
                                break;
                            case "5":
                                target = 3;
                                break;
                        }
                        switch (target) {
                            case 0:
                                try {
                                    // Writes the URI under every key in RingManager.getRingSlots()
                                    // before setting the standard ringtone. If any write throws,
                                    // the catch still tries the standard ringtone and then reports
                                    // failure.
                                    for (String key : RingManager.getRingSlots()) {
                                        Settings.System.putString(getContentResolver(), key, selectedUri.toString());
                                    }
                                    RingtoneManager.setActualDefaultRingtoneUri(SelectAudioAct.this, RingtoneManager.TYPE_RINGTONE, selectedUri);
                                    Utils.showToast(FileUtils.getFileName(file) + "已设为来电铃声", false);
                                } catch (Exception e) {
                                    RingtoneManager.setActualDefaultRingtoneUri(SelectAudioAct.this, RingtoneManager.TYPE_RINGTONE, selectedUri);
                                    Utils.showToastRes(R.string.set_phone_ding_fail);
                                }
                                break;
                            case 1:
                                try {
                                    // Only SecurityException is caught here, so any other
                                    // exception from these writes leaves the listener.
                                    for (String smsKey : RingtoneUtils.getSmsSettingKeys()) {
                                        Settings.System.putString(getContentResolver(), smsKey, selectedUri.toString());
                                    }
                                    boolean manufacturerMode = false;
                                    // The factory check runs while holding the RingManager class
                                    // lock, which it shares with any other code that locks that
                                    // class. When it returns true, the URI is also written under
                                    // the extra key from RingManager.getSmsRingKey().
                                    synchronized (RingManager.class) {
                                        manufacturerMode = RingManagerFactory.supportsRingSetting();
                                    }
                                    if (manufacturerMode) {
                                        Settings.System.putString(getContentResolver(), RingManager.getSmsRingKey(), selectedUri.toString());
                                    }
                                    Utils.showToast(getString(R.string.set_sms_ding_success), false);
                                } catch (SecurityException e) {
                                    e.printStackTrace();
                                    Utils.showToast(getString(R.string.set_sms_ding_fail), false);
                                }
                                break;
                            case 2:
                                try {
                                    RingtoneManager.setActualDefaultRingtoneUri(SelectAudioAct.this, RingtoneManager.TYPE_NOTIFICATION, selectedUri);
                                    Utils.showToast(getString(R.string.set_notifi_ding_success), false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Utils.showToast(getString(R.string.set_notifi_ding_fail), false);
                                }
                                break;
                            case 3:
                                try {
                                    RingtoneManager.setActualDefaultRingtoneUri(SelectAudioAct.this, RingtoneManager.TYPE_ALARM, selectedUri);
                                    Utils.showToast(getString(R.string.set_alarm_ding_success), false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Utils.showToast(getString(R.string.set_alarm_ding_fail), false);
                                }
                                break;
                        }
                    }
                }
            });
        }else if (type == 5 && !TextUtils.isEmpty(path)){
            // Non-VIP users get the VIP dialog and no size or duration check.
            if(Utils.isVip()){
                if(isOutOfRange(path)){
                    String msg = "当前音频文件不符合要求，无法进行伴奏提取。\n\n" +
                                "请选择时长大于5秒且小于10分钟，并且大小不超过100MB的文件，再进行伴奏提取。";
                    DialogUtils.showTipsDialog(this, "温馨提示", msg, "我知道了", null);
                }else {
                    // trackMode has to be set before encoding because the extraction request body
                    // and the result naming read it later.
                    trackMode = "2track_acc";
                    encodeAudio(path);
                }
            }else {
                DialogUtils.showVipDialog(this, "");
            }
        }else if (type == 6 && !TextUtils.isEmpty(path)){
            if(Utils.isVip()){
                if(isOutOfRange(path)){
                    String msg = "当前音频文件不符合要求，无法进行人声提取。\n\n" +
                                "请选择时长大于5秒且小于10分钟，并且大小不超过100MB的文件，再进行人声提取。";
                    DialogUtils.showTipsDialog(this, "温馨提示", msg, "我知道了", null);
                }else {
                    trackMode = "2track_vocal";
                    encodeAudio(path);
                }
            }else {
                DialogUtils.showVipDialog(this, "");
            }
        }
    }

    /**
     * Re-encodes the file to AAC at 44100 Hz stereo into the output directory. It sets converting
     * and shows the progress dialog first. Completion is handled by EncodeExecuteCallback and
     * progress by EncodeStatisticsCallback.
     */
    public final void encodeAudio(String path){
        // The flag and dialog are set before the job starts so the UI shows the busy state right
        // away.
        converting = true;
        progressDialog.setMessage("编码音频中...");
        progressDialog.show();
        FileUtils.createDir(FileUtils.outputDir);

        String inputPath = path;
        // The full duration is read up front and passed to the statistics callback for use with
        // each progress report.
        long totalAudioDuration = Utils.getAudioDuration(inputPath);

        String outputFileName = TimeUtils.dateFormat.format(new Date()) + ".aac";
        File outputFile = new File(FileUtils.getOutputDir(), outputFileName);
        String outputPath = outputFile.getAbsolutePath();

        // Uses one FFmpeg thread per available processor core.
        int threadCount = Runtime.getRuntime().availableProcessors();
        // 重新编码为44100Hz双声道
        String[] cmd = {"-i", inputPath, "-ar", "44100", "-ac", "2", "-threads", String.valueOf(threadCount), "-y", outputPath};
        long executionId = FFmpeg.executeAsync(cmd, new EncodeExecuteCallback(this, outputFile));
        //监听FFmpeg执行进度
        Config.enableStatisticsCallback(new EncodeStatisticsCallback(this, executionId, totalAudioDuration));
    }

    @Override
    public final Object createRequest(int requestId) {
        // Request 20487 uploads the file at localFilePath; 20489 asks for extraction of
        // remoteFileUrl in trackMode. Any other id returns null.
        switch (requestId){
            case 20487:
                return RequestParams.buildUploadBody(new File(localFilePath));
            case 20489:
                return RequestParams.buildExtractBody(trackMode, remoteFileUrl);
        }
        return null;
    }

    @Override
    public final void handleResponse(int requestId, Object response) {
        // A null response returns without dismissing loadingDialog.
        if(response == null){
            return;
        }
        String body = (String) response;
        switch (requestId){
            case 20487:
                try{
                    JSONObject jsonObject = new JSONObject(body);
                    JSONArray data = jsonObject.optJSONArray("data");
                    // A missing "data" array or an empty one throws here, and the catch below
                    // dismisses the loading dialog and shows the upload-failure toast.
                    JSONObject file = data.getJSONObject(0);
                    remoteFileUrl = file.getString("fileUrl");
                    // Chains straight into the extraction request, which reads the remoteFileUrl
                    // just stored.
                    startRequest(20489);
                }catch (Exception e){
                    if(loadingDialog != null){
                        loadingDialog.dismiss();
                    }
                    e.printStackTrace();
                    Toast.makeText(this, "音频上传失败", Toast.LENGTH_SHORT).show();
                }
                break;
            case 20489:
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.optString("message");
                    if(code == 200){
                        String base64Data = jsonObject.getString("data");
                        // The "data" field holds the extracted audio as Base64; its decoded bytes
                        // are written unchanged as the WAV file.
                        byte[] data = Base64.decode(base64Data);

                        String title = "音频详情结果";
                        String name = "";
                        String prefix = "";
                        switch (trackMode){
                            case "2track_acc":
                                title = "伴奏提取结果";
                                name = "bgm";
                                prefix = "伴奏_";
                                break;
                            case "2track_vocal":
                                title = "人声提取结果";
                                name = "voice";
                                prefix = "人声_";
                                break;
                        }
                        // If md5Hex returns the usual 32 hex characters, an accompaniment name is
                        // "伴奏_" (3 characters) plus 32 characters, 35 in all, cut to 20 before
                        // ".wav" is added. With an unknown trackMode the prefix is empty, and the
                        // name is the first 20 hex characters.
                        String md5Name = prefix + MD5.md5Hex(SaveUtils.dateFormat.format(new Date()));
                        if(md5Name.length() > 20){
                            md5Name = md5Name.substring(0, 20);
                            md5Name = md5Name + ".wav";
                        }else {
                            md5Name = md5Name + ".wav";
                        }

                        File file = new File(FileUtils.getOutputDir(), md5Name);
                        // try-with-resources closes the stream even when writing or the MediaStore
                        // save throws an IOException.
                        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                            fileOutputStream.write(data);
                            String filePath = file.getAbsolutePath();
                            Uri uri = SaveUtils.saveAudioToMediaStore(this, filePath);
                            // The path stored and shown is the one resolved from the MediaStore
                            // URI, not the path of the file just written.
                            filePath = GetPathFromUri.getPath(this, uri);

                            if(loadingDialog != null){
                                loadingDialog.dismiss();
                            }
                            dbHelper.insertRecord(filePath, "", name, true);
                            AudioResultAct.start(this, title, filePath, uri);
                        } catch (IOException e) {
                            if(loadingDialog != null){
                                loadingDialog.dismiss();
                            }
                            Utils.showToast("提取失败", false);
                            e.printStackTrace();
                        }
                    }else {
                        if(loadingDialog != null){
                            loadingDialog.dismiss();
                        }
                        // Codes 356, 358 and 359 open the VIP dialog with the server's message;
                        // any other non-200 code only shows that message as a toast.
                        if(code == 356 || code == 359
                                || code == 358){
                            DialogUtils.showVipDialog(this, message);
                        }else {
                            Utils.showToast(message, false);
                        }
                    }
                }catch (Exception e){
                    if(loadingDialog != null){
                        loadingDialog.dismiss();
                    }
                    Utils.showToast("提取失败", false);
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public final void showNetworkError() {
        // dismiss is guarded because it can throw if the activity's window is already gone, and
        // the network toast must still appear.
        try{
            if(loadingDialog != null){
                loadingDialog.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        Utils.showToastRes(R.string.network_is_not_available);
    }

    /**
     * A static class with an explicit activity reference; on completion it builds a
     * FfmpegResultTask tagged 6 with its output file and runs it through runOnUiThread.
     */
    static class EncodeExecuteCallback implements ExecuteCallback {
        public final SelectAudioAct activity;
        public final File outputFile;

        public EncodeExecuteCallback(SelectAudioAct activity, File outputFile) {
            this.activity = activity;
            this.outputFile = outputFile;
        }

        @Override
        public final void apply(long executionId, int returnCode) {
            // runOnUiThread runs the task on the main thread, or at once if the callback is
            // already on that thread.
            FfmpegResultTask task = new FfmpegResultTask(returnCode, 6, this, outputFile);
            activity.runOnUiThread(task);
        }
    }

    /**
     * Forwards each FFmpeg statistics report, with the execution id and total duration, to a
     * StatisticsProgressTask tagged 4 on the UI thread.
     */
    static class EncodeStatisticsCallback implements StatisticsCallback {
        public final SelectAudioAct activity;
        public final long executionId;
        public final long totalDuration;

        public EncodeStatisticsCallback(SelectAudioAct activity, long executionId, long totalDuration) {
            this.activity = activity;
            this.executionId = executionId;
            this.totalDuration = totalDuration;
        }

        @Override
        public final void apply(Statistics statistics) {
            StatisticsProgressTask task = new StatisticsProgressTask(this, executionId, statistics, totalDuration, 4);
            activity.runOnUiThread(task);
        }
    }

    /**
     * Completion callback for the format conversion. It works like EncodeExecuteCallback but is tagged 7.
     */
    static class ConvertExecuteCallback implements ExecuteCallback {
        public final SelectAudioAct activity;
        public final File outputFile;

        public ConvertExecuteCallback(SelectAudioAct activity, File outputFile) {
            this.activity = activity;
            this.outputFile = outputFile;
        }

        @Override
        public final void apply(long executionId, int returnCode) {
            // Tag 7 here is what separates the conversion result from the encode result, which
            // uses tag 6.
            FfmpegResultTask task = new FfmpegResultTask(returnCode, 7, this, outputFile);
            activity.runOnUiThread(task);
        }
    }

    /**
     * Progress counterpart for the format conversion; it works like EncodeStatisticsCallback but
     * passes tag 5.
     */
    static class ConvertStatisticsCallback implements StatisticsCallback {
        public final SelectAudioAct activity;
        public final long executionId;
        public final long totalDuration;

        public ConvertStatisticsCallback(SelectAudioAct activity, long executionId, long totalDuration) {
            this.activity = activity;
            this.executionId = executionId;
            this.totalDuration = totalDuration;
        }

        @Override
        public final void apply(Statistics statistics) {
            StatisticsProgressTask task = new StatisticsProgressTask(this, executionId, statistics, totalDuration, 5);
            activity.runOnUiThread(task);
        }
    }
}
