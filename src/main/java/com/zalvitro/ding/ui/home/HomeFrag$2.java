package com.zalvitro.ding.ui.home;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.zalvitro.ding.ui.home.act.ResetDingAct;
import com.zalvitro.ding.utils.Utils;
import com.zyq.easypermission.EasyPermissionResult;

import java.util.List;

class HomeFrag$2 extends EasyPermissionResult {

    public final HomeFrag frag;

    public HomeFrag$2(HomeFrag frag) {
        this.frag = frag;
    }

    @Override
    public final void onGranted(int requestCode) {
        super.onGranted(requestCode);
        FragmentActivity activity = this.frag.getActivity();
        this.frag.startActivity(new Intent(activity, ResetDingAct.class));
    }

    @Override
    public final void onDenied(int requestCode, List permanentDeniedList) {
        super.onDenied(requestCode, permanentDeniedList);
        Utils.showToast("请允许授权，否则无法读取系统媒体铃声文件,将会影响功能的正常使用", false);
    }
}
