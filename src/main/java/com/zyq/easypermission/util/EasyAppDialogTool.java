/*
 * Shows the permission rationale dialog for an EasyPermission. It reads the alert type and text
 * and inflates the custom layout on the helper's current activity. It then wires the confirm and
 * cancel views to click handlers that dismiss the dialog and either resume the request or report
 * the cancelled alert type.
 */
package com.zyq.easypermission.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionHelper;
import com.zalvitro.ding.R;
import com.zyq.easypermission.bean.PermissionAlertInfo;

/**
 * 自定义模态窗体
 */
public class EasyAppDialogTool {


    /**
     * Show alert dialog.
     *
     * @param easyPermission the easy permission
     */
    static public void showAlertDialog(final EasyPermission easyPermission) {
        final int alertType = easyPermission.alertType;
        PermissionAlertInfo info = easyPermission.alertInfo;
        // With no alert info or with empty content nothing is shown, so neither continueRequest
        // nor onAlertCancelled runs from here.
        if (info == null){
            return;
        }
        String content = info.content;
        if (TextUtils.isEmpty(content)){
            return;
        }
        Activity context = EasyPermissionHelper.getInstance().getActivity();
        View alertView = View.inflate(context,R.layout.easypermisson_alert_dialog, null);
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, R.style.transparentFrameWindowStyle);
        dialogBuilder.setView(alertView);
        // The dialog is not cancelable, so back presses and outside taps do not close it; only the
        // two buttons do.
        dialogBuilder.setCancelable(false);
        // The dialog is created before the handlers because each handler holds it in order to
        // dismiss it.
        final AlertDialog dialog = dialogBuilder.create();
        EasyAlertDialogPositiveClick positiveClick = new EasyAlertDialogPositiveClick(dialog, easyPermission);
        EasyAlertDialogNegativeClick negativeClick = new EasyAlertDialogNegativeClick(dialog,alertType);
        // 模拟按钮点击效果
        EasyAlphaTouchListener alphaTouchListener = new EasyAlphaTouchListener();
        alertView.findViewById(R.id.tv_ok).setOnTouchListener(alphaTouchListener);
        alertView.findViewById(R.id.tv_cancle).setOnTouchListener(alphaTouchListener);

        ((TextView)alertView.findViewById(R.id.alertTitle)).setText(info.title);
        ((TextView)alertView.findViewById(R.id.tv_content)).setText(content);
        alertView.findViewById(R.id.tv_ok).setOnClickListener(positiveClick);
        alertView.findViewById(R.id.tv_cancle).setOnClickListener(negativeClick);
        dialog.show();
    }
}
