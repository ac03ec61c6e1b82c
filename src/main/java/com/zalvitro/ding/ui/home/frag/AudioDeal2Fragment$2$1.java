package com.zalvitro.ding.ui.home.frag;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the system page where the user grants this app permission to modify system settings.
 */
class AudioDeal2Fragment$2$1 implements Runnable {
    public final AudioDeal2Fragment$2 listener;

    public AudioDeal2Fragment$2$1(AudioDeal2Fragment$2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        // The "package:" URI targets this app's own entry on that page.
        intent.setData(Uri.parse("package:" + listener.fragment.context.getPackageName()));
        listener.fragment.startActivity(intent);
    }
}
