/*
 * Click handler for the permission alert's confirm button: it closes the dialog and resumes the
 * pending permission request.
 */
package com.zyq.easypermission.util;

import android.app.AlertDialog;
import android.view.View;

import com.zyq.easypermission.EasyPermission;

/**
 * Continue request permission when the positive button of alert dialog clicked.
 */
class EasyAlertDialogPositiveClick implements View.OnClickListener {

    public final AlertDialog dialog;
    public final EasyPermission easyPermission;

    public EasyAlertDialogPositiveClick(AlertDialog dialog, EasyPermission easyPermission) {
        this.dialog = dialog;
        this.easyPermission = easyPermission;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        // Without a callback the request is not resumed, but the dialog is still dismissed.
        if (easyPermission.callback != null) {
            easyPermission.continueRequest();
        }
    }
}
