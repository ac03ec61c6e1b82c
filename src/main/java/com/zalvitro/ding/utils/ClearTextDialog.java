package com.zalvitro.ding.utils;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zalvitro.ding.R;

/**
 * Runnable that replaces the shared DialogUtils dialog with a confirm layout (dialog_custom3). Any
 * exception thrown while building it is caught and printed, so the caller never sees a failure.
 */
class ClearTextDialog implements Runnable {
    @Override
    public final void run() {
        try {
            if (DialogUtils.currentDialog != null && DialogUtils.currentDialog.isShowing()) {
                DialogUtils.currentDialog.dismiss();
            }
            View customView = LayoutInflater.from(null).inflate(R.layout.dialog_custom3, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(null);
            builder.setView(customView);
            builder.setCancelable(false);
            DialogUtils.currentDialog = builder.create();
            DialogUtils.currentDialog.show();
            Window window = DialogUtils.currentDialog.getWindow();
            if (window != null) {
                window.getAttributes();
                throw null;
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
                    throw null;
                }
            });
            TextView tvClose = customView.findViewById(R.id.tv_close);
            tvClose.setText("取消");
            // Cancel dismisses whatever DialogUtils.currentDialog holds when tapped, not
            // necessarily this dialog.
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
