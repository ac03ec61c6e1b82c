/*
 * Back-key handler for a dialog of the home fragment. While the fragment's downloading flag is
 * set, a back press within one second of the previous one cancels the FFmpeg job and the HTTP
 * download call, clears the flag and posts HomeFragRunnable code 7 to the UI thread.
 */
package com.zalvitro.ding.ui.home;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.zalvitro.ding.utils.Utils;

import okhttp3.Call;

public final class HomeFragKeyListener implements DialogInterface.OnKeyListener {
    public final HomeFrag frag;

    public HomeFragKeyListener(HomeFrag frag) {
        this.frag = frag;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP){
            if(frag.downloading){
                long currMs = System.currentTimeMillis();
                // Example: a press at 5000 ms stores 5000 and shows a toast. A press at 5600 ms
                // comes 600 ms later, which is at most 1000, so processing is cancelled.
                if(currMs-frag.lastBackPressTime > 1000){
                    frag.lastBackPressTime = currMs;
                    Utils.showToast("再返回一次取消处理音频",false);
                }else {
                    if(frag.executionId > 0){
                        FFmpeg.cancel(frag.executionId);
                    }
                    Call downloadCall = frag.downloadCall;
                    if(downloadCall != null){
                        downloadCall.cancel();
                    }
                    frag.downloading = false;
                    frag.requireActivity().runOnUiThread(new HomeFragRunnable(7,frag));
                }
                return true;
            }
        }
        return false;
    }
}
