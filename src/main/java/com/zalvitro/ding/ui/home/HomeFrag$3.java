package com.zalvitro.ding.ui.home;

import android.widget.Toast;

import com.zalvitro.ding.R;
import com.zyq.easypermission.EasyPermissionResult;

import java.util.List;

class HomeFrag$3 extends EasyPermissionResult {
    public final Runnable grantedAction;
    public final HomeFrag frag;

    public HomeFrag$3(HomeFrag frag, HomeFragRunnable runnable) {
        this.frag = frag;
        this.grantedAction = runnable;
    }

    @Override
    public final void onGranted(int requestCode) {
        super.onGranted(requestCode);
        Runnable runnable = this.grantedAction;
        if (runnable != null) runnable.run();
    }

    @Override
    public final void onDenied(int requestCode, List permanentDeniedList) {
        super.onDenied(requestCode, permanentDeniedList);
        Toast.makeText(frag.getActivity(), R.string.permission_info_audio_storage_denied, Toast.LENGTH_SHORT).show();
    }
}
