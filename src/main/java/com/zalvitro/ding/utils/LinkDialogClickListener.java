package com.zalvitro.ding.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

/**
 * Kind 1 is the help text of the link dialog: it explains where a video's share link comes from,
 * in a dialog of its own so the link dialog stays open.
 */
public final class LinkDialogClickListener implements View.OnClickListener {
    public final int kind;

    public final Context context;

    public LinkDialogClickListener(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default:
                new AlertDialog.Builder(this.context)
                        .setTitle("如何获取视频链接")
                        .setMessage("1. 在视频App中打开要提取音频的视频；\n2. 点击“分享”，选择“复制链接”；\n3. 回到这里点击“粘贴”，再点击提取。")
                        .setPositiveButton("知道了", null)
                        .show();
                break;
        }
    }
}
