/*
 * Copies the agreement checkbox's checked state into the login activity's sending field on every
 * change.
 */
package com.zalvitro.ding.ui.my.act;

import android.widget.CompoundButton;


public final class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final MsgLoginActivity activity;

    public AgreementCheckListener(MsgLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        activity.sending = checked;
    }
}
