package com.zalvitro.ding.ui.file;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

public final class StorageSettingsRunnable implements Runnable {
    public final int kind;
    public final View.OnClickListener target;

    public StorageSettingsRunnable(View.OnClickListener target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        View.OnClickListener target = this.target;
        switch (kind) {
            case 0:
                FileFrag$10 action = (FileFrag$10) target;
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                // 指定包名
                FileFrag fragment = action.fragment;
                intent.setData(Uri.parse("package:" + fragment.activity.getPackageName()));
                fragment.startActivity(intent);
                break;
            default:
                FileFrag$9 action1 = (FileFrag$9) target;
                Intent intent1 = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                // 指定包名
                FileFrag fragment1 = action1.fragment;
                intent1.setData(Uri.parse("package:" + fragment1.activity.getPackageName()));
                fragment1.startActivity(intent1);
                break;
        }
    }
}
