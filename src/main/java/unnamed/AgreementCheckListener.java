package unnamed;

import android.widget.CompoundButton;

import com.zalvitro.ding.ui.my.act.MsgLoginActivity;

public final class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final MsgLoginActivity activity;

    public AgreementCheckListener(MsgLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // The checkbox state is copied straight into the activity's sending flag.
        activity.sending = checked;
    }
}
