package com.zalvitro.ding.ui.my.act;

class MsgLoginActivity$1 implements Runnable {

    public final MsgLoginActivity activity;
    public final String phone;

    public MsgLoginActivity$1(MsgLoginActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public final void run() {
        MsgLoginActivity activity = this.activity;
        activity.agreementCheck.setChecked(true);
        activity.sendSmsCode(phone);
    }

}
