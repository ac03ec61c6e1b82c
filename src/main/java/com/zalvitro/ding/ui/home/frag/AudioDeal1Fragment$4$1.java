package com.zalvitro.ding.ui.home.frag;

import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows how many ringtones were found. Posted to the main handler because the query runs on a
 * worker thread.
 */
class AudioDeal1Fragment$4$1 implements Runnable {
    public final AudioDeal1Fragment$4 task;
    public final List ringtones;

    public AudioDeal1Fragment$4$1(AudioDeal1Fragment$4 task, ArrayList ringtones) {
        this.task = task;
        this.ringtones = ringtones;
    }

    @Override
    public void run() {
        Toast.makeText(task.fragment.context, ringtones.size() + "", Toast.LENGTH_SHORT).show();
    }
}
