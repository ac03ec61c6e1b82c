// Stand-in for easypermission's EasyPermissionResult: hears how an EasyPermission request ended.
package com.zyq.easypermission;

import java.util.List;

/**
 * Subclasses override onGranted and onDenied; both are called on the main thread.
 */
public abstract class EasyPermissionResult {

    /** The request this result belongs to; the caller sets it. */
    public EasyPermission permission;

    /**
     * Every permission of request requestCode is granted.
     */
    public void onGranted(int requestCode) {
    }

    /**
     * Request requestCode ended without every permission: deniedPermissions are the ones missing.
     */
    public void onDenied(int requestCode, List<String> deniedPermissions) {
    }
}
