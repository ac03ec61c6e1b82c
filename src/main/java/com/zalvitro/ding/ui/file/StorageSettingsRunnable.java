/*
 * Opens the system screen where the user grants all-files access, with the app's own package
 * passed as a package: URI so the page for this app opens directly; the host FileFrag supplies the
 * context and startActivity.
 */
package com.zalvitro.ding.ui.file;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public final class StorageSettingsRunnable implements Runnable {
    public final int kind;
    public final FileFrag target;

    public StorageSettingsRunnable(FileFrag target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Both branches build the same intent, so the kind value does not change what opens.
        switch (kind) {
            case 0:
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                // 指定包名
                intent.setData(Uri.parse("package:" + target.context.getPackageName()));
                target.startActivity(intent);
                break;
            default:
                Intent intent1 = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                // 指定包名
                intent1.setData(Uri.parse("package:" + target.context.getPackageName()));
                target.startActivity(intent1);
                break;
        }
    }
}
