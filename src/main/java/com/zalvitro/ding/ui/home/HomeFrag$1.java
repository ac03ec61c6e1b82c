package com.zalvitro.ding.ui.home;

import com.zalvitro.ding.utils.DialogUtils;
import com.zalvitro.ding.utils.network.async.AsyncTaskManager;

class HomeFrag$1 implements DialogUtils.ConfirmListener {

    public final HomeFrag frag;

    public HomeFrag$1(HomeFrag frag) {
        this.frag = frag;
    }

    @Override
    public final void onConfirm(String videoUrl) {
        HomeFrag frag = this.frag;
        frag.videoUrl = videoUrl;
        frag.showDialog.show();
        AsyncTaskManager manager = frag.asyncTaskManager;
        if (manager != null)
            manager.request(20488, frag);
    }
}
