// Stand-in for easypermission's PermissionAlertInfo: the title and text that explain a permission request.
package com.zyq.easypermission.bean;

public class PermissionAlertInfo {

    public String title;
    public String content;

    public PermissionAlertInfo(String title, String content) {
        this.title = title;
        this.content = content;
    }
}
