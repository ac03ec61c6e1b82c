/*
 * A click listener bound to one join screen; each click calls JointAudioAct.startJoin with that
 * screen.
 */
package com.zalvitro.ding.ui.home.act;

import android.view.View;

/**
 * Kind 1 is the join button: it starts joining the selected files.
 */
public final class JointAudioClickListener implements View.OnClickListener {
    public final int kind;

    public final JointAudioAct activity;

    public JointAudioClickListener(JointAudioAct activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The switch has only a default branch, so every kind starts the join.
        switch (this.kind) {
            default:
                JointAudioAct.startJoin(this.activity);
                break;
        }
    }
}
