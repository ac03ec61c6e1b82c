/*
 * Runs one of seven audio actions on the audio result screen, chosen by the integer fixed when the
 * listener is built. Actions 0 to 5 and the default each map to one of these: play, share, cut,
 * set as ringtone, show the file location, accompaniment extraction, or vocal extraction
 * (default). Most actions first check for a login token and open MsgLoginActivity when it is
 * missing; the two extraction actions also require VIP. Actions that touch the file ask for
 * storage permission through EasyPermission, and the callback object then carries the work forward
 * once the result arrives. Every branch reads its state from the owning AudioResultAct, mainly
 * filePath and audioFormat.
 */
package com.zalvitro.ding.ui.home.act;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.zalvitro.ding.R;
import com.zalvitro.ding.ui.my.act.MsgLoginActivity;
import com.zalvitro.ding.utils.DialogUtils;
import com.zalvitro.ding.utils.SPUtils;
import com.zalvitro.ding.utils.Utils;
import com.zalvitro.ding.utils.audioedit.utils.SoundFile;
import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.bean.PermissionAlertInfo;

import java.io.File;

public final class AudioResultClickListener implements View.OnClickListener {
    /**
     * Picks the switch branch in onClick; 0 to 5 have their own cases, and any other value, such
     * as 6 or -1, falls to the vocal extraction default.
     */
    public final int action;
    public final AudioResultAct activity;

    public AudioResultClickListener(AudioResultAct activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AudioResultAct activity;
        String[] storagePermissions;
        EasyPermission permission;
        // activity, storagePermissions and permission are reassigned in each case; no value
        // carries over from one click to the next.
        switch (this.action) {
            case 0:
                storagePermissions = Utils.STORAGE_PERMISSIONS;
                activity = this.activity;
                permission = EasyPermission.build();
                permission.setActivity(activity);
                // Request code 101 tags the play request; cut uses 102, while ringtone,
                // accompaniment and vocal extraction all share 103.
                permission.requestCode = 101;
                permission.permissions = storagePermissions;
                permission.alertInfo = new PermissionAlertInfo(activity.getString(R.string.permission_tips),
                        "1.访问共享媒体库,获取音频文件,用于音频播放，需要使用存储权限;\n2.缺少权限或关闭权限,将影响功能的正常使用"
                );

                // The handler gets the EasyPermission instance before request() runs, so the
                // reference is in place when the result comes back.
                permission.callback = new PlayPermissionResult(activity);
                permission.callback.permission = permission;

                permission.request();
                break;
            case 1:
                storagePermissions = Utils.STORAGE_PERMISSIONS;
                activity = this.activity;

                // 分享
                File file = new File(activity.filePath);
                // If filePath points to a missing file, only a toast is shown and no share intent
                // is built.
                if (file.exists()) {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    //需要路径
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Uri contentUri = FileProvider.getUriForFile(activity,
                                activity.getPackageName() + ".provider", file);
                        share.putExtra(Intent.EXTRA_STREAM, contentUri);
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } else {
                        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                    }
                    share.setType("audio/*");
                    // setFlags replaces every flag set so far, including the read grant added on
                    // API 24+, which is why the grant is added again on the next line.
                    share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    activity.startActivity(Intent.createChooser(share, "分享文件"));
                } else {
                    Toast.makeText(activity, "分享的文件不存在", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                activity = this.activity;

                // An empty or null token counts as logged out, and the user is sent to
                // MsgLoginActivity instead.
                if (!TextUtils.isEmpty(SPUtils.getInstance().getTokenId())) {
                    // Dividing by 1000 truncates to whole seconds, which are then compared with
                    // 600, or ten minutes. For example, 599999 gives 599 and may continue, while
                    // 600000 gives 600 and shows the limit dialog.
                    long duration = Utils.getAudioDuration(activity.filePath)/1000;
                    if (duration >= 600) {
                        DialogUtils.showTipsDialog(activity, activity.getString(R.string.dialog_tips), "因我们功能是手机铃声设置，因此单音频文件不支持超过10分钟，请重新选择音频文件。", "知道了", null);
                    } else {


                        // 根据格式，设置跳转
                        if (SoundFile.getSupportedExtensions().contains(activity.audioFormat.toLowerCase())) {
                            storagePermissions = Utils.STORAGE_PERMISSIONS;
                            permission = EasyPermission.build();
                            permission.setActivity(activity);
                            permission.requestCode = 102;
                            permission.permissions = storagePermissions;
                            permission.alertInfo = new PermissionAlertInfo(activity.getString(R.string.permission_tips),
                                    "1.访问共享媒体库,获取音频文件,用于音频裁剪，需要使用存储权限;\n2.缺少权限或关闭权限,将影响功能的正常使用"
                            );

                            permission.callback = new CutPermissionResult(activity);
                            permission.callback.permission = permission;

                            permission.request();

                        } else {
                            // Unsupported formats only get a tips dialog naming the lowercased
                            // format, and no permission is requested.
                            DialogUtils.showTipsDialog(activity.context, "温馨提示", "不支持" + activity.audioFormat.toLowerCase() + "格式的音频", "我知道了", null);
                        }
                    }
                } else {
                    activity.startActivity(new Intent(activity, MsgLoginActivity.class));
                }

                break;
            case 3:
                activity = this.activity;

                // 设置是否登陆
                if (!TextUtils.isEmpty(SPUtils.getInstance().getTokenId())) {
                    storagePermissions = Utils.STORAGE_PERMISSIONS;
                    permission = EasyPermission.build();
                    permission.setActivity(activity);
                    permission.requestCode = 103;
                    permission.permissions = storagePermissions;
                    permission.alertInfo = new PermissionAlertInfo(activity.getString(R.string.permission_tips),
                            "1.访问共享媒体库,获取音频文件,用于设置铃声，需要使用存储权限;\n2.缺少权限或关闭权限,将影响功能的正常使用"
                    );

                    permission.callback = new SetDingPermissionResult(activity);
                    permission.callback.permission = permission;

                    permission.request();
                } else {
                    activity.startActivity(new Intent(activity, MsgLoginActivity.class));
                }

                break;
            case 4:
                activity = this.activity;

                // Only shows the file path and where to find it in the app; no permission or login
                // is needed.
                DialogUtils.showTipsDialog(activity, activity.getString(R.string.dialog_tips), "音频文件所在位置: " + activity.filePath + "\n\n可在APP主界面-“历史”页面，通过文件名称，找到文件。", "知道了", null);
                break;
            case 5:
                activity = this.activity;

                if (!TextUtils.isEmpty(SPUtils.getInstance().getTokenId())) {

                    // Logged-in users without VIP get the VIP dialog and no permission request.
                    if (Utils.isVip()) {

                        storagePermissions = Utils.STORAGE_PERMISSIONS;
                        permission = EasyPermission.build();
                        permission.setActivity(activity);
                        permission.requestCode = 103;
                        permission.permissions = storagePermissions;
                        permission.alertInfo = new PermissionAlertInfo(activity.getString(R.string.permission_tips),
                                "1.访问共享媒体库,获取音频文件,用于伴奏提取，需要使用存储权限;\n2.缺少权限或关闭权限,将影响功能的正常使用"
                        );

                        permission.callback = new AccExtractPermissionResult(activity);
                        permission.callback.permission = permission;

                        permission.request();

                    } else {
                        DialogUtils.showVipDialog(activity, "");
                    }
                } else {
                    activity.startActivity(new Intent(activity, MsgLoginActivity.class));
                }
                break;
                // Catches every action not handled above, with the same login and VIP gates as
                // accompaniment extraction but a vocal extraction handler.
                default: {
                    activity = this.activity;
                    // 设置是否登陆
                    if (!TextUtils.isEmpty(SPUtils.getInstance().getTokenId())) {

                        if (Utils.isVip()) {

                            storagePermissions = Utils.STORAGE_PERMISSIONS;
                            permission = EasyPermission.build();
                            permission.setActivity(activity);
                            permission.requestCode = 103;
                            permission.permissions = storagePermissions;
                            permission.alertInfo = new PermissionAlertInfo(activity.getString(R.string.permission_tips),
                                    "1.访问共享媒体库,获取音频文件,用于人声提取，需要使用存储权限;\n2.缺少权限或关闭权限,将影响功能的正常使用"
                            );

                            permission.callback = new VocalExtractPermissionResult(activity);
                            permission.callback.permission = permission;

                            permission.request();

                        } else {
                            DialogUtils.showVipDialog(activity, "");
                        }
                    } else {
                        activity.startActivity(new Intent(activity, MsgLoginActivity.class));
                    }

                    break;
                }
        }
    }
}
