/*
 * Shows a confirmation asking whether to clear text, with its title, message and both button
 * labels fixed in code. It shares DialogUtils.currentDialog with the dialogs built there, so
 * running it closes whichever of those is showing. Unlike the DialogUtils methods, run posts
 * nothing itself and builds the dialog on whatever thread calls it.
 */
package com.zalvitro.ding.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalvitro.ding.R;

/**
 * Runnable that replaces the shared DialogUtils dialog with a confirm layout (dialog_custom3) in
 * the given context; confirm runs the given action, then dismisses. Any exception thrown while
 * building it is caught and printed, so the caller never sees a failure.
 */
class ClearTextDialog implements Runnable {
    /**
     * Used both to inflate the layout and to read the screen width that sizes the window.
     */
    public final Context context;
    /**
     * Invoked only by the confirm click, before the dialog is dismissed; the cancel button never
     * runs it.
     */
    public final Runnable action;

    public ClearTextDialog(Context context, Runnable action) {
        this.context = context;
        this.action = action;
    }

    @Override
    public final void run() {
        try {
            if (DialogUtils.currentDialog != null && DialogUtils.currentDialog.isShowing()) {
                DialogUtils.currentDialog.dismiss();
            }
            View customView = LayoutInflater.from(context).inflate(R.layout.dialog_custom3, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setView(customView);
            // Not cancelable, so back presses and outside taps do nothing; only the two buttons
            // close it.
            builder.setCancelable(false);
            DialogUtils.currentDialog = builder.create();
            DialogUtils.currentDialog.show();
            Window window = DialogUtils.currentDialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                // The window is configured after show(), once it exists; on a screen 1080 px wide
                // the width is 1080 × 0.88 = 950.4, truncated by the int cast to 950.
                params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.88);
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
                window.setBackgroundDrawable(null);
            }
            TextView tvTitle = customView.findViewById(R.id.tv_title);
            tvTitle.setText("温馨提示");
            TextView tvContent = customView.findViewById(R.id.tv_content);
            tvContent.setText("确定要清除文字吗？");
            TextView tvConfirm = customView.findViewById(R.id.tv_confirm);
            tvConfirm.setText("确定");
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    action.run();
                    DialogUtils.currentDialog.dismiss();
                }
            });
            TextView tvClose = customView.findViewById(R.id.tv_close);
            tvClose.setText("取消");
            tvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    DialogUtils.currentDialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
