/*
 * Runs one small UI action picked by kind on the object the caller passes in. Each case casts
 * target to the screen type that kind expects, so a kind paired with the wrong object throws
 * ClassCastException. The dismiss kinds only close a dialog the screen already holds. Kind 5
 * leaves the app for a system settings page. Any kind not listed, such as 0, 1 or 8, falls through
 * to the sign-out branch.
 */
package com.zalvitro.ding.ui.home.act;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import com.zalvitro.ding.ui.base.SelectVideoAct;
import com.zalvitro.ding.ui.my.MyFrag;
import com.zalvitro.ding.utils.SPUtils;

/**
 * Kinds 2, 3, 4, 6 and 7 close the progress dialog of the screen whose FFmpeg work was cancelled.
 * Kind 5 opens the all-files access page, kind 10 signs out from MyFrag.
 */
public final class ScreenActionTask implements Runnable {
    public final int kind;

    /**
     * Held as Object so one class serves several screens; the caller must pass the screen type
     * that matches kind.
     */
    public final Object target;

    public ScreenActionTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2:
                ((SelectVideoAct) this.target).progressDialog.dismiss();
                return;
            case 3:
                ((AudioCutAct) this.target).encodeDialog.dismiss();
                return;
            case 4:
                ((AudioCutActivity) this.target).progressDialog.dismiss();
                return;
            case 5:
                AudioSetDingAct audioSetDingAct = (AudioSetDingAct) this.target;
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                // The "package:" data uri makes the settings page open on this app's own entry.
                intent.setData(Uri.parse("package:" + audioSetDingAct.getPackageName()));
                audioSetDingAct.startActivity(intent);
                return;
            case 6:
                ((RecorderAct) this.target).progressDialog.dismiss();
                return;
            case 7:
                ((SelectAudioAct) this.target).progressDialog.dismiss();
                return;
            default:
                // Stored profile keys are overwritten with "", as MyFrag does when the server
                // rejects the token; the page then shows the signed-out state.
                MyFrag myFrag = (MyFrag) this.target;
                // Writing "" leaves each key present but empty; an empty tokenid is what other
                // screens test with TextUtils.isEmpty, so a system tone row click then sends the
                // user to login.
                SPUtils.getInstance().putString("tokenid", "");
                SPUtils.getInstance().putString("userCode", "");
                SPUtils.getInstance().putString("userPhone", "");
                SPUtils.getInstance().putString("userName", "");
                SPUtils.getInstance().putString("userUrl", "");
                SPUtils.getInstance().putString("vipState", "");
                SPUtils.getInstance().putString("vipTime", "");
                SPUtils.getInstance().putString("vipDay", "");
                SPUtils.getInstance().putString("gender", "");
                SPUtils.getInstance().putString("birthDay", "");
                // Runs only after every key is cleared, so the page reads the signed-out values.
                myFrag.refreshLoginState();
                Toast.makeText(myFrag.requireActivity(), "退出登录成功", Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
