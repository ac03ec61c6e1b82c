/*
 * Runs one of several home-screen actions picked by an integer type, so one Runnable class can be
 * posted to the UI thread, as the back-key listener does with type 7. Most types open audio
 * selection with a mode string or start an activity from the fragment; the rest dismiss the
 * progress dialog or delete a file and rescan the base directory.
 */
package com.zalvitro.ding.ui.home;

import android.content.Intent;

import com.zalvitro.ding.ui.base.SelectVideoAct;
import com.zalvitro.ding.ui.home.act.JointAudioAct;
import com.zalvitro.ding.utils.FileUtils;

import java.io.File;

public final class HomeFragRunnable implements Runnable {
    public final int type;
    /**
     * Its runtime class must match the type, or the cast in run throws ClassCastException.
     */
    public final Object target;

    public HomeFragRunnable(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        // Types 0 to 7 expect a HomeFrag target. Any other type treats target as a file path
        // String.
        switch (type) {
            // Type numbers differ from the mode strings passed: type 1 sends "3", type 5 sends
            // "0".
            case 0:
                ((HomeFrag) target).openSelectAudio("1");
                break;
            case 1:
                ((HomeFrag) target).openSelectAudio("3");
                break;
            case 2:
                ((HomeFrag) target).openSelectAudio("2");
                break;
            case 3:
                ((HomeFrag) target).openSelectAudio("4");
                break;
            case 4:
                ((HomeFrag)target).startActivity(new Intent(((HomeFrag)target).getActivity(), JointAudioAct.class));
                break;
            case 5:
                ((HomeFrag) target).openSelectAudio("0");
                break;
            case 6:
                ((HomeFrag)target).startActivity(new Intent(((HomeFrag)target).getActivity(), SelectVideoAct.class));
                break;
            case 7:
                ((HomeFrag) target).progressDialog.dismiss();
                break;
            default:
                // The directory is refreshed even when the file did not exist.
                File file = new File((String)target);
                if(file.exists()){
                    file.delete();
                }
                FileUtils.refreshDir(FileUtils.baseDir);
                break;
        }
    }
}
