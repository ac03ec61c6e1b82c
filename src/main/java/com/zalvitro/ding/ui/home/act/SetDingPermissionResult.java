/*
 * Handles the storage-permission result for setting the file as a ring sound. Storage access alone
 * is not enough: without system-settings write access it offers the settings screen for this
 * package and stops, so the user must tap again afterwards. Otherwise it settles the activity's
 * uri and filePath and opens the set dialog with a SetRingtoneAction on the resulting file.
 */
package com.zalvitro.ding.ui.home.act;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.zalvitro.ding.R;
import com.zalvitro.ding.utils.DialogUtils;
import com.zalvitro.ding.utils.GetPathFromUri;
import com.zalvitro.ding.utils.SaveUtils;
import com.zalvitro.ding.utils.Utils;
import com.zyq.easypermission.EasyPermissionResult;

import java.io.File;
import java.util.List;

class SetDingPermissionResult extends EasyPermissionResult {

    private final AudioResultAct activity;

    public SetDingPermissionResult(AudioResultAct activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted(int code) {
        super.onGranted(code);
        if (!Settings.System.canWrite(activity.context)) {
            DialogUtils.showConfirmDialog(activity.context,
                    "温馨提示",
                    activity.getString(R.string.permission_settings),
                    "去开启", () -> {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                        intent.setData(Uri.parse("package:" + activity.getPackageName()));
                        activity.startActivity(intent);
                    });
            return;
        }
        activity.uri = SaveUtils.queryAudioUri(activity.filePath);
        // A file inside the external cache dir is saved to the media store first, and both uri and
        // filePath switch to the stored entry, replacing the lookup result above.
        if (activity.filePath.contains(activity.getExternalCacheDir().getAbsolutePath())) {
            Uri audioMediaUri = SaveUtils.saveAudioToMediaStore(activity, activity.filePath);
            activity.uri = audioMediaUri;
            String audioPath = GetPathFromUri.getPath(activity, audioMediaUri);
            activity.filePath = audioPath;
        }
        File source = new File(activity.filePath);
        // When no media-store URI was found, a file URI for the final path is used.
        if (activity.uri == null) {
            activity.uri = Uri.fromFile(source);
        }

        DialogUtils.showSetDingDialog(activity, new SetRingtoneAction(activity, source));
    }

    @Override
    public void onDenied(int code, List<String> list) {
        super.onDenied(code, list);
        Utils.showToast("缺少存储权限", false);
    }

}
