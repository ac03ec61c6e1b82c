package com.zalvitro.ding.ui.home;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.zalvitro.ding.utils.DownloadUtils;
import com.zalvitro.ding.utils.FileUtils;
import com.zalvitro.ding.utils.MD5;
import com.zalvitro.ding.utils.SaveUtils;
import com.zalvitro.ding.utils.Utils;

import java.io.File;
import java.util.Date;

import com.zalvitro.ding.utils.StringMathHelper;

class HomeFrag$4 implements DownloadUtils.DownloadListener {
    public final HomeFrag frag;

    public HomeFrag$4(HomeFrag frag) {
        this.frag = frag;
    }

    @Override
    public final void onSuccess(String str) {
        this.frag.downloading = true;
        long videoDuration = Utils.getMediaDuration(str);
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
        String ffmpegCommand = "-i '" + str + "' -q:a 0 -map a -y '" + audioName + "'";
        this.frag.executionId = FFmpeg.executeAsync(ffmpegCommand, new HomeFrag$5(this.frag, audioFile, str));
        Config.enableStatisticsCallback(new HomeFrag$6(this.frag, videoDuration));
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
