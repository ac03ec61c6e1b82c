/*
 * Shows exactly one of the lyric page's three layouts for the given status and hides the other
 * two, so a caller only posts the state it wants. It changes views, so it has to run on the UI
 * thread.
 */
package com.zalvitro.ding.ui.home.frag;

import android.view.View;

/**
 * Switches the lyric page between its layouts: 0 loading, 1 no data with the message as tip,
 * 2 the lyric list. Other values change nothing.
 */
public final class StatusRunnable implements Runnable {
    public final AudioCutLyricFrag fragment;

    public final int status;

    public final String message;

    public StatusRunnable(AudioCutLyricFrag fragment, int status, String message) {
        this.fragment = fragment;
        this.status = status;
        this.message = message;
    }

    @Override
    public final void run() {
        AudioCutLyricFrag frag = this.fragment;
        // Only status 1 reads message and puts it in tvTips; statuses 0 and 2 ignore it.
        switch (this.status) {
            case 0:
                frag.binding.llLoading.setVisibility(View.VISIBLE);
                frag.binding.llNoData.setVisibility(View.GONE);
                frag.binding.llNormal.setVisibility(View.GONE);
                break;
            case 1:
                frag.binding.llNoData.setVisibility(View.VISIBLE);
                frag.binding.tvTips.setText(this.message);
                frag.binding.llLoading.setVisibility(View.GONE);
                frag.binding.llNormal.setVisibility(View.GONE);
                break;
            case 2:
                frag.binding.llNormal.setVisibility(View.VISIBLE);
                frag.binding.llNoData.setVisibility(View.GONE);
                frag.binding.llLoading.setVisibility(View.GONE);
                break;
        }
    }
}
