package com.zalvitro.ding.utils.audioedit.obj;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * The progress dialog shown while an audio file is being decoded.
 */
public class DialogBox {

    private static ProgressDialog loadingDialog;

    /**
     * A cancelable horizontal progress dialog (0..100) for decoding an audio file.
     */
    public static ProgressDialog createProgressDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setTitle("加载中");
        dialog.setMessage("正在读取音频数据...");
        dialog.setMax(100);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        loadingDialog = dialog;
        return dialog;
    }

    /**
     * Readies the dialog last created for the screen of this context: the dialog is owned by that
     * screen's activity (and takes its volume control stream) and starts from zero.
     */
    public static void prepare(Context context) {
        ProgressDialog dialog = loadingDialog;
        if (dialog == null) {
            return;
        }
        Context base = context;
        while (base instanceof ContextWrapper && !(base instanceof Activity)) {
            base = ((ContextWrapper) base).getBaseContext();
        }
        if (base instanceof Activity) {
            dialog.setOwnerActivity((Activity) base);
        }
        dialog.setProgress(0);
        loadingDialog = null;
    }
}
