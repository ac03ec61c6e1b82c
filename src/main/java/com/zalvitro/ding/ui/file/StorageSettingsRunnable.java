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
        int kind = this.kind;
        FileFrag target = this.target;
        switch (kind) {
            case 0:
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                // 指定包名
                FileFrag fragment = target;
                intent.setData(Uri.parse("package:" + fragment.context.getPackageName()));
                fragment.startActivity(intent);
                break;
            default:
                Intent intent1 = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                // 指定包名
                FileFrag fragment1 = target;
                intent1.setData(Uri.parse("package:" + fragment1.context.getPackageName()));
                fragment1.startActivity(intent1);
                break;
        }
    }
}
