package com.zalvitro.ding.ui.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zalvitro.ding.ui.base.BaseHttpFragmentActivity;
import com.zalvitro.ding.ui.bean.AudioEntity;
import com.zalvitro.ding.ui.bean.AudioEntityHistoryViewBinder;
import com.zalvitro.ding.ui.bean.DefaultDingBean;
import com.zalvitro.ding.ui.home.act.SystemDingAct;
import com.zalvitro.ding.ui.my.act.MsgLoginActivity;
import com.zalvitro.ding.utils.SPUtils;

public final class OwnerClickListener implements View.OnClickListener {
    public final int type;
    public final Object first;
    public final Object second;

    public OwnerClickListener(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        // Type 1 expects a BaseHttpFragmentActivity and an optional click listener. Type 2 expects
        // a view binder and an AudioEntity. Type 3 expects a Context and a DefaultDingBean. Every
        // other type, including 0, expects a SelectAudioItemAdapter and a String.
        switch (type) {
            case 1:
                Activity activity = (BaseHttpFragmentActivity) this.first;
                View.OnClickListener clickListener = (View.OnClickListener) this.second;
                // Without a listener the click finishes the activity.
                if (clickListener == null) {
                    activity.finish();
                } else {
                    clickListener.onClick(view);
                }
                break;
            case 2:
                AudioEntity entity = (AudioEntity) second;
                AudioEntityHistoryViewBinder.onItemClickListener listener = ((AudioEntityHistoryViewBinder) first).listener;
                if (listener != null) {
                    listener.onShare(entity);
                }
                break;
            case 3:
                SPUtils.getInstance();
                // Users without a stored token go to login and never reach SystemDingAct.
                if(TextUtils.isEmpty(SPUtils.sharedPreferences.getString("tokenid",""))){
                    ((Context) first).startActivity(new Intent((Context) first, MsgLoginActivity.class));
                }else {
                    Intent intent = new Intent((Context)first, SystemDingAct.class);
                    String name = ((DefaultDingBean)second).getDingName();
                    // Each match overwrites "type", so the last one checked wins: "闹钟通知" gives
                    // "闹钟". A name with no keyword starts the activity without a "type" extra.
                    if(name.contains("来电")){
                        intent.putExtra("type","来电");
                    }
                    if(name.contains("短信")){
                        intent.putExtra("type","短信");
                    }
                    if(name.contains("通知")){
                        intent.putExtra("type","通知");
                    }
                    if(name.contains("闹钟")){
                        intent.putExtra("type","闹钟");
                    }
                    ((Context)first).startActivity(intent);
                }
                break;
            default:
                String audioName = ((String) second);
                SelectAudioItemAdapter.onItemClickListener listener_ = ((SelectAudioItemAdapter) first).listener;
                if (listener_ != null) {
                    listener_.onRemove(audioName);
                }
                break;
        }
    }
}
