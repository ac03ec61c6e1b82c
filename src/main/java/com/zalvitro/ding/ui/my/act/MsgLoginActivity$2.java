package com.zalvitro.ding.ui.my.act;

class MsgLoginActivity$2 implements Runnable {

    public final MsgLoginActivity activity;
    public final String phone;
    public final String smsCode;

    public MsgLoginActivity$2(MsgLoginActivity activity, String phone, String smsCode) {
        this.activity = activity;
        this.phone = phone;
        this.smsCode = smsCode;
    }

    @Override
    public final void run() {
        MsgLoginActivity activity = this.activity;
        activity.agreementCheck.setChecked(true);
        activity.loginBySms(phone, smsCode);
    }
}
