package com.zalvitro.ding.ui.home.frag;

import android.content.DialogInterface;

/**
 * Listener for a dialog button click.
 */
class AudioDeal1Fragment$5 implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        throw null;
    }
}
