package com.zyq.easypermission.util;

import android.app.AlertDialog;
import android.view.View;

import com.zyq.easypermission.EasyPermissionHelper;

/**
 * Passes the alert type to the helper when the negative button of alert dialog clicked.
 */
class EasyAlertDialogNegativeClick implements View.OnClickListener {

    public final AlertDialog dialog;
    public final int alertType;
    public EasyAlertDialogNegativeClick(AlertDialog dialog,int alertType) {
        this.dialog = dialog;
        this.alertType = alertType;
    }

    @Override
    public final void onClick(View v) {
        // The alert type was captured when the dialog was built, not read again at click time.
        dialog.dismiss();
        EasyPermissionHelper.getInstance().onAlertCancelled(alertType);
    }
}
