// Stand-in for easypermission's EasyPermission: one runtime-permission request, explained first when it has an alert.
package com.zyq.easypermission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.zyq.easypermission.bean.PermissionAlertInfo;
import com.zyq.easypermission.util.EasyAppDialogTool;

import java.util.ArrayList;
import java.util.List;

/**
 * Filled in by the caller (requestCode, permissions, alertInfo, callback, setActivity(activity)),
 * then started with request(). The outcome goes to callback: onGranted(code) when every permission
 * is granted, onDenied(code, missing permissions) otherwise.
 */
public class EasyPermission {

    /** The request code. */
    public int requestCode;

    /** The permissions asked for. */
    public String[] permissions;

    /** The explanation shown before the system asks, or null to ask at once. */
    public PermissionAlertInfo alertInfo;

    /** Hears the outcome. */
    public EasyPermissionResult callback;

    /** The kind of alert the request shows; 0, the explanation before asking. */
    public int alertType;

    /** The activity that asks. */
    private Activity activity;

    /**
     * A new, empty request.
     */
    public static EasyPermission build() {
        return new EasyPermission();
    }

    /**
     * Sets the activity that asks; it hosts the explanation and the system's question.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Starts the request: with every permission already granted the callback hears so at once;
     * otherwise the explanation is shown first (its confirm continues, its cancel denies), or,
     * without one, the system is asked directly.
     */
    public void request() {
        EasyPermissionHelper helper = EasyPermissionHelper.getInstance();
        if (activity != null) {
            helper.setTopActivity(activity);
        }
        if (missingPermissions(helper.getActivity()).isEmpty()) {
            finish(new ArrayList<String>());
        } else if (alertInfo != null && !TextUtils.isEmpty(alertInfo.content)) {
            helper.alerting = this;
            EasyAppDialogTool.showAlertDialog(this);
        } else {
            continueRequest();
        }
    }

    /**
     * Asks the system for the permissions still missing;
     * EasyPermissionHelper.onRequestPermissionsResult hands the answer back.
     */
    public void continueRequest() {
        EasyPermissionHelper helper = EasyPermissionHelper.getInstance();
        if (helper.alerting == this) {
            helper.alerting = null;
        }
        Activity host = helper.getActivity();
        List<String> missing = missingPermissions(host);
        if (missing.isEmpty()) {
            finish(missing);
            return;
        }
        helper.pending.put(requestCode, this);
        // Activity's own call, not ActivityCompat's: FragmentActivity refuses request codes above
        // 16 bits there (151002 is one). Below API 23 every permission is granted at install and
        // the request never gets here.
        host.requestPermissions(missing.toArray(new String[0]), requestCode);
    }

    /** The permissions asked for that host does not hold. */
    List<String> missingPermissions(Activity host) {
        List<String> missing = new ArrayList<>();
        if (permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(host, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        }
        return missing;
    }

    /** Tells the callback: granted when nothing is denied, else denied with the list. */
    void finish(List<String> denied) {
        if (callback == null) {
            return;
        }
        if (denied.isEmpty()) {
            callback.onGranted(requestCode);
        } else {
            callback.onDenied(requestCode, denied);
        }
    }
}
