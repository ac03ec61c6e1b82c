/*
 * Handles two buttons on an audio-cut screen, chosen by mode. Mode 0 toggles a preview of the
 * selected range on the fragment's MediaPlayer; any other mode publishes that range over the
 * EventBus. It reads and writes the fragment's fields directly (player, handler, progress runnable
 * and range bounds).
 */
package com.zalvitro.ding.ui.home.frag;

import android.view.View;
import android.widget.Toast;

import com.zalvitro.ding.R;
import com.zalvitro.ding.ui.bean.EventMessage;
import com.zalvitro.ding.ui.home.act.AudioCutActivity;
import com.zalvitro.ding.ui.home.adapter.MediaPlayerControl;
import com.zalvitro.ding.utils.TimeUtils;

import de.greenrobot.event.EventBus;

public final class PlayCutClickListener implements View.OnClickListener {

    public final int mode;
    public final AudioCutLyricFrag fragment;

    public PlayCutClickListener(AudioCutLyricFrag fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: // play or pause
                if (fragment.mediaPlayer.isPlaying()) {
                    fragment.pausePlayback();
                } else {
                    ((MediaPlayerControl) fragment.requireActivity()).togglePlay();
                    fragment.binding.ivPlayer.setImageResource(R.drawable.ic_stop_play);
                    fragment.mediaPlayer.seekTo((int) fragment.startTime);
                    fragment.mediaPlayer.start();
                    // Polls every 40 ms and pauses once the position reaches endTime; if playback
                    // stops some other way, the runnable just stops reposting. With a range of
                    // 3000 to 8000, play starts at 3000 and pauses on the first tick at or past
                    // 8000.
                    fragment.progressRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (fragment.mediaPlayer.isPlaying()) {
                                if (fragment.mediaPlayer.getCurrentPosition() < fragment.endTime) {
                                    fragment.handler.postDelayed(this, 40);
                                } else {
                                    fragment.pausePlayback();
                                }
                            }
                        }
                    };
                    fragment.handler.post(fragment.progressRunnable);
                    ((AudioCutActivity) fragment.requireActivity()).currentFragment = fragment;
                }
                break;

            default: // 发送所选区间
                long duration = fragment.endTime - fragment.startTime;
                // The range must be longer than 1000 in seekTo units (milliseconds); 5000 to 5800
                // gives 800, so a toast is shown and nothing is sent.
                if (duration <= 1000) {
                    Toast.makeText(fragment.context, "剪切后的音频时长太短，请重新选择区间", Toast.LENGTH_SHORT).show();
                    return;
                }
                String start = TimeUtils.formatTime(fragment.startTime);
                String end = TimeUtils.formatTime(fragment.endTime);
                // The payload is the formatted start, the formatted end and the raw duration in
                // milliseconds, joined by commas.
                EventBus.getDefault().post(new EventMessage(1, start + "," + end + "," + duration));
                break;
        }
    }
}
