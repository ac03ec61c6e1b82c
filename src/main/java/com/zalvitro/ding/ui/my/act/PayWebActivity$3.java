package com.zalvitro.ding.ui.my.act;

import android.view.View;

class PayWebActivity$3 implements View.OnClickListener {
    public final PayWebActivity activity;

    public PayWebActivity$3(PayWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PayWebActivity.OnItemClickListener listener = PayWebActivity.closeListener;
        if (listener != null) {
            listener.onClose();
        }
        this.activity.finish();
    }
}
