/*
 * Drives the home screen: each feature tile either opens an activity directly or first asks for
 * storage permission and then runs a HomeFragRunnable whose kind picks the action. In the
 * link-to-audio chain, the entered URL goes into videoUrl, request 20488 posts it with stored
 * credentials, handleResponse downloads the returned video, and VideoDownloadListener runs FFmpeg
 * to extract an MP3. FFmpeg progress and completion arrive off the UI thread and are posted back
 * to it, sharing progressDialog, executionId and dbHelper. Clicks rely on onCreateView and
 * onViewCreated having already created dbHelper and both dialogs.
 */
package com.zalvitro.ding.ui.home;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zalvitro.ding.R;
import com.zalvitro.ding.databinding.FragmentHomeBinding;
import com.zalvitro.ding.ui.base.BaseHttpFragment;
import com.zalvitro.ding.ui.bean.VideoExtractBean;
import com.zalvitro.ding.ui.home.act.RecorderAct;
import com.zalvitro.ding.ui.home.act.ResetDingAct;
import com.zalvitro.ding.ui.home.act.SelectAudioAct;
import com.zalvitro.ding.ui.my.act.MsgLoginActivity;
import com.zalvitro.ding.utils.DBHelper;
import com.zalvitro.ding.utils.DialogUtils;
import com.zalvitro.ding.utils.DownloadUtils;
import com.zalvitro.ding.utils.FileUtils;
import com.zalvitro.ding.utils.MD5;
import com.zalvitro.ding.utils.SPUtils;
import com.zalvitro.ding.utils.SaveUtils;
import com.zalvitro.ding.utils.StringMathHelper;
import com.zalvitro.ding.utils.TimeUtils;
import com.zalvitro.ding.utils.Utils;
import com.zalvitro.ding.utils.network.LhttpUtil;
import com.zalvitro.ding.utils.network.async.AsyncTaskManager;
import com.zalvitro.ding.widgets.ShowDialog;
import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionResult;
import com.zyq.easypermission.bean.PermissionAlertInfo;

import java.io.File;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;


public class HomeFrag extends BaseHttpFragment implements View.OnClickListener {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever the fragment has no
     * view.
     */
    public FragmentHomeBinding binding;
    /**
     * Loading dialog shown while request 20488 is pending; it is created in onViewCreated.
     */
    public ShowDialog showDialog;
    /**
     * Link typed into the input dialog; createRequest sends it as srcVideoUrl.
     */
    public String videoUrl;
    public boolean downloading = false;
    /**
     * Id returned by FFmpeg.executeAsync for the current extraction; ExtractProgressRunnable drops
     * statistics that carry any other id.
     */
    public long executionId;
    public long lastBackPressTime;
    /**
     * Created in onCreateView; AudioExtractDoneRunnable writes the extracted audio's record
     * through it.
     */
    public DBHelper dbHelper;
    /**
     * One dialog covers both phases: download progress from VideoDownloadListener, then FFmpeg
     * progress. The done and error runnables dismiss it.
     */
    public ProgressDialog progressDialog;
    public Call downloadCall;

    public final void openSelectAudio(String type) {
        Intent intent = new Intent(getActivity(), SelectAudioAct.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    @Override
    public final void showNetworkError() {
        if (showDialog != null) showDialog.dismiss();
        Utils.showToastRes(R.string.network_is_not_available);
    }

    @Override
    public final void handleResponse(int requestId, Object object) {
        if (null != object && requestId == 20488) {
            try {
                if (showDialog != null) showDialog.dismiss();
                String str = (String) object;
                Log.e("xxx", "str===>" + str);
                VideoExtractBean videoExtractBean = new Gson().fromJson(str, VideoExtractBean.class);
                int code = videoExtractBean.getCode();
                if (code == 200) {
                    String postUrl = videoExtractBean.getData().getUrl();
                    if (!TextUtils.isEmpty(postUrl)) {
                        progressDialog.show();
                        downloading = true;
                        downloadCall = DownloadUtils.download(context, postUrl, "vid_" + TimeUtils.dateFormat.format(new Date()) + ".mp4", new VideoDownloadListener(this));
                    } else {
                        Utils.showToast("该链接不包含视频", false);
                    }
                } else if (code == 356 || code == 359 || code == 358) {
                    DialogUtils.showVipDialog(context, videoExtractBean.getMessage());
                } else {
                    Utils.showToast(videoExtractBean.getMessage(), false);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Utils.showToastRes(R.string.network_is_not_available);
            }
        }
    }

    /**
     * 检查权限,授权后执行下一步
     *
     * @param runnable 下一步执行的内容
     */
    public final void checkPermissionThen(HomeFragRunnable runnable) {
        EasyPermission permission = EasyPermission.build();
        permission.setActivity(getActivity());
        permission.requestCode = 151002;
        permission.permissions = Utils.STORAGE_PERMISSIONS;
        permission.alertInfo = new PermissionAlertInfo(getString(R.string.permission_tips),
                getString(R.string.permission_info_audio));
        (permission.callback = new GrantedActionPermissionResult(this, runnable)).permission = permission;
        permission.request();
    }

    @Override
    public final Object createRequest(int requestId) {
        if (requestId == 20488) {
            SPUtils.getInstance();
            String userCode = SPUtils.sharedPreferences.getString("userCode", "");
            SPUtils.getInstance();
            String userPhone = SPUtils.sharedPreferences.getString("userPhone", "");
            SPUtils.getInstance();
            String tokenId = SPUtils.sharedPreferences.getString("tokenid", "");
            JSONObject params = new JSONObject();
            try {
                params.put("srcVideoUrl", videoUrl);
                params.put("userid", userCode);
                params.put("user_phone", userPhone);
                params.put("plat_no", "shoujilingsheng");
                params.put("isWenAn", "1");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return LhttpUtil.requestJson("http://app.example:8099/qushuiyin/videoQuShuiYinNew3", tokenId, params);
        }
        return null;
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.ll_ding_make) {
            checkPermissionThen(new HomeFragRunnable(0, this));
        } else if (view.getId() == R.id.ll_audio_banzou) {
            checkPermissionThen(new HomeFragRunnable(1, this));
        } else if (view.getId() == R.id.cv_reset_ding) {
            // This uses the same request code and permissions as checkPermissionThen, but with
            // ringtone-specific rationale text and a callback that opens ResetDingAct.
            EasyPermission permission = EasyPermission.build();
            permission.setActivity(getActivity());
            permission.requestCode = 151002;
            permission.permissions = Utils.STORAGE_PERMISSIONS;
            permission.alertInfo = new PermissionAlertInfo(getString(R.string.permission_tips),
                    "1.读取系统媒体铃声文件,需要使用存储权限;\n2.拒绝或关闭权限,将会影响功能的正常使用");
            (permission.callback = new ResetDingPermissionResult(this)).permission = permission;
            permission.request();
        } else if (view.getId() == R.id.cv_audio_native) {
            checkPermissionThen(new HomeFragRunnable(2, this));
        } else if (view.getId() == R.id.cv_audio_rensheng) {
            checkPermissionThen(new HomeFragRunnable(3, this));
        } else if (view.getId() == R.id.cv_audio_join) {
            checkPermissionThen(new HomeFragRunnable(4, this));
        } else if (view.getId() == R.id.cv_audio_change_format) {
            checkPermissionThen(new HomeFragRunnable(5, this));
        } else if (view.getId() == R.id.cv_audio_record) {
            startActivity(new Intent(getActivity(), RecorderAct.class));
        } else if (view.getId() == R.id.cv_video2audio) {
            checkPermissionThen(new HomeFragRunnable(6, this));
        } else if (view.getId() == R.id.cv_link2audio) {
            SPUtils.getInstance();
            String tokenId = SPUtils.sharedPreferences.getString("tokenid", "");
            // An empty or absent token opens MsgLoginActivity instead of the link dialog.
            if (TextUtils.isEmpty(tokenId)) {
                startActivity(new Intent(getActivity(), MsgLoginActivity.class));
                return;
            }
            DialogUtils.showInputLinkDialog(context, new VideoLinkConfirmListener(this));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        dbHelper = new DBHelper(context);
        TextView textView = root.findViewById(R.id.tv_title);
        textView.setText(getString(R.string.app_name));
        Glide.with(getActivity()).load("https://assets.example/Pfiles/imgs/aifunctions/icon_func_700.png").placeholder(R.color.white).error(com.zalvitro.ding.R.mipmap.create_wnmb
        ).into(binding.ivIcon0);
        Glide.with(getActivity()).load("https://assets.example/Pfiles/imgs/aifunctions/icon_func_62.png").placeholder(R.color.white).error(com.zalvitro.ding.R.mipmap.create_wnmb
        ).into(binding.ivIcon1);
        Glide.with(getActivity()).load("https://assets.example/Pfiles/imgs/aifunctions/icon_func_34.png").placeholder(R.color.white).error(com.zalvitro.ding.R.mipmap.create_wnmb
        ).into(binding.ivIcon2);
        Glide.with(getActivity()).load("https://assets.example/Pfiles/imgs/aifunctions/icon_func_37.png").placeholder(R.color.white).error(com.zalvitro.ding.R.mipmap.create_wnmb
        ).into(binding.ivIcon3);
        Glide.with(getActivity()).load("https://assets.example/Pfiles/imgs/aifunctions/icon_func_0.png").placeholder(R.color.white).error(com.zalvitro.ding.R.mipmap.create_wnmb
        ).into(binding.ivIcon4);
        Glide.with(getActivity()).load("https://assets.example/Pfiles/imgs/aifunctions/icon_func_2.png").placeholder(R.color.white).error(com.zalvitro.ding.R.mipmap.create_wnmb
        ).into(binding.ivIcon5);
        Glide.with(getActivity()).load("https://assets.example/Pfiles/imgs/aifunctions/icon_func_4.png").placeholder(R.color.white).error(com.zalvitro.ding.R.mipmap.create_wnmb
        ).into(binding.ivIcon6);
        binding.llDingMake.setOnClickListener(this);
        binding.llAudioBanzou.setOnClickListener(this);
        binding.cvResetDing.setOnClickListener(this);
        binding.cvAudioJoin.setOnClickListener(this);
        binding.cvAudioChangeFormat.setOnClickListener(this);
        binding.cvAudioNative.setOnClickListener(this);
        binding.cvAudioRensheng.setOnClickListener(this);
        binding.cvLink2audio.setOnClickListener(this);
        binding.cvVideo2audio.setOnClickListener(this);
        binding.cvAudioRecord.setOnClickListener(this);
        binding.llDingMake.setOnClickListener(this);
        return root;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showDialog = new ShowDialog(context);
        progressDialog = Utils.createProgressDialog(context, "提取音频中...");
        progressDialog.setOnKeyListener(new HomeFragKeyListener(this));
    }

    static class VideoLinkConfirmListener implements DialogUtils.ConfirmListener {

        public final HomeFrag frag;

        public VideoLinkConfirmListener(HomeFrag frag) {
            this.frag = frag;
        }

        @Override
        public final void onConfirm(String videoUrl) {
            frag.videoUrl = videoUrl;
            frag.showDialog.show();
            AsyncTaskManager manager = frag.asyncTaskManager;
            if (manager != null)
                manager.request(20488, frag);
        }
    }

    /**
     * Permission result for the reset tile: a grant opens ResetDingAct, and a denial shows a toast
     * saying system ringtone files cannot be read.
     */
    static class ResetDingPermissionResult extends EasyPermissionResult {

        public final HomeFrag frag;

        public ResetDingPermissionResult(HomeFrag frag) {
            this.frag = frag;
        }

        @Override
        public final void onGranted(int requestCode) {
            super.onGranted(requestCode);
            FragmentActivity activity = this.frag.getActivity();
            this.frag.startActivity(new Intent(activity, ResetDingAct.class));
        }

        @Override
        public final void onDenied(int requestCode, List permanentDeniedList) {
            super.onDenied(requestCode, permanentDeniedList);
            Utils.showToast("请允许授权，否则无法读取系统媒体铃声文件,将会影响功能的正常使用", false);
        }
    }

    /**
     * Shared permission result for checkPermissionThen: a grant runs the stored action directly,
     * unless it is null, and a denial shows the storage-denied toast.
     */
    static class GrantedActionPermissionResult extends EasyPermissionResult {
        public final Runnable grantedAction;
        public final HomeFrag frag;

        public GrantedActionPermissionResult(HomeFrag frag, HomeFragRunnable runnable) {
            this.frag = frag;
            this.grantedAction = runnable;
        }

        @Override
        public final void onGranted(int requestCode) {
            super.onGranted(requestCode);
            Runnable runnable = this.grantedAction;
            if (runnable != null) runnable.run();
        }

        @Override
        public final void onDenied(int requestCode, List permanentDeniedList) {
            super.onDenied(requestCode, permanentDeniedList);
            Toast.makeText(frag.getActivity(), R.string.permission_info_audio_storage_denied, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Receives the downloaded video and hands it to FFmpeg; download failures are posted to the UI
     * thread as VideoSaveErrorRunnable.
     */
    static class VideoDownloadListener implements DownloadUtils.DownloadListener {
        public final HomeFrag frag;

        public VideoDownloadListener(HomeFrag frag) {
            this.frag = frag;
        }

        @Override
        public final void onSuccess(String videoPath) {
            this.frag.downloading = true;
            long videoDuration = Utils.getMediaDuration(videoPath);
            String fileName = "提取_";
            fileName = fileName + MD5.md5Hex(SaveUtils.dateFormat.format(new Date()));
            // 限制文件名长度，避免过长
            if (fileName.length() > 20) {
                fileName = fileName.substring(0, 20);
            }
            fileName = StringMathHelper.concatPlain(fileName, ".mp3");
            File audioFile = new File(FileUtils.getOutputDir(), fileName);
            String audioName = audioFile.getAbsolutePath();
            // 构建FFmpeg命令
            String ffmpegCommand = "-i '" + videoPath + "' -q:a 0 -map a -y '" + audioName + "'";
            // executeAsync returns at once. Its id is stored so statistics can be matched to this
            // run, and the completion callback carries the output file and the source path.
            this.frag.executionId = FFmpeg.executeAsync(ffmpegCommand, new AudioExtractCallback(this.frag, audioFile, videoPath));
            // The statistics callback is global to FFmpeg Config, which is why
            // AudioExtractCallback clears it when the run ends.
            Config.enableStatisticsCallback(new ExtractProgressCallback(this.frag, videoDuration));
        }

        @Override
        public final void onProgress(int progress) {
            this.frag.progressDialog.setProgress(progress);
        }

        @Override
        public final void onFailure(Exception e) {
            this.frag.requireActivity().runOnUiThread(new VideoSaveErrorRunnable(this, e));
        }
    }

    /**
     * FFmpeg completion callback; it keeps the output file and source path so the UI-thread step
     * can save the audio and act on the video.
     */
    static class AudioExtractCallback implements ExecuteCallback {
        public final HomeFrag frag;

        public final File outputFile;
        public final String sourcePath;

        public AudioExtractCallback(HomeFrag frag, File audioFile, String videoPath) {
            this.frag = frag;
            this.outputFile = audioFile;
            this.sourcePath = videoPath;
        }

        @Override
        public final void apply(long id, int returnCode) {
            // The extraction is over, so its progress callback, which holds this fragment, goes.
            Config.enableStatisticsCallback(null);
            // Result handling touches dialogs and starts activities, so it runs on the UI thread
            // through AudioExtractDoneRunnable.
            this.frag.requireActivity().runOnUiThread(new AudioExtractDoneRunnable(this, returnCode, outputFile, sourcePath));
        }
    }

    /**
     * Forwards each FFmpeg statistics update, together with the duration read after the download,
     * to the UI thread.
     */
    static class ExtractProgressCallback implements StatisticsCallback {
        public final HomeFrag frag;
        public final long totalDuration;

        public ExtractProgressCallback(HomeFrag frag, long videoDuration) {
            this.frag = frag;
            this.totalDuration = videoDuration;
        }

        @Override
        public final void apply(Statistics statistics) {
            // requireActivity throws IllegalStateException if the fragment is no longer attached
            // when an update arrives.
            this.frag.requireActivity().runOnUiThread(new ExtractProgressRunnable(this, statistics, totalDuration));
        }
    }
}
