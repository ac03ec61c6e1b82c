/*
 * Handles the outcome of a permission request for changing the avatar. When the permission is
 * granted it opens SelectImageActivity for a result. When it is denied it shows a short toast
 * about image storage access.
 */
package com.zalvitro.ding.ui.my.act;

import android.content.Intent;
import android.widget.Toast;

import com.zalvitro.ding.R;
import com.zalvitro.ding.ui.base.SelectImageActivity;
import com.zyq.easypermission.EasyPermissionResult;

import java.util.List;

class ReviseAvatarPermissionResult extends EasyPermissionResult {
    /**
     * This activity launches the picker and shows the denial toast. Its onActivityResult matches
     * the 12289 code used below.
     */
    public final ReviseInfoActivity activity;

    public ReviseAvatarPermissionResult(ReviseInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGranted(int requestCode) {
        // The superclass callback runs before the picker is launched.
        super.onGranted(requestCode);
        // 12289: image pick request handled in ReviseInfoActivity.onActivityResult
        activity.startActivityForResult(new Intent(activity, SelectImageActivity.class), 12289);
    }

    @Override
    public final void onDenied(int requestCode, List perms) {
        super.onDenied(requestCode, perms);
        Toast.makeText(activity, R.string.permission_info_image_storage_denied, Toast.LENGTH_SHORT).show();
    }
}
