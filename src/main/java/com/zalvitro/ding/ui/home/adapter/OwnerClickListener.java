/*
 * One click listener serves several views: type chooses the action and fixes what owner and
 * argument must be, and a mismatch throws ClassCastException at the cast. Type 1 is the title-bar
 * back icon, type 2 the share action of a history row, type 3 a system tone row that needs a
 * login, and any other type the remove action of a selected-audio row.
 */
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
    public final Object owner;
    public final Object argument;

    public OwnerClickListener(int type, Object owner, Object argument) {
        this.type = type;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 1:
                // owner is the activity from initTitleBar and argument its optional listener; a
                // null listener falls back to finishing the screen.
                Activity activity = (BaseHttpFragmentActivity) this.owner;
                View.OnClickListener clickListener = (View.OnClickListener) this.argument;
                if (clickListener == null) {
                    activity.finish();
                } else {
                    clickListener.onClick(view);
                }
                break;
            case 2:
                AudioEntity entity = (AudioEntity) argument;
                // A binder with no listener set ignores the click.
                AudioEntityHistoryViewBinder.onItemClickListener shareListener = ((AudioEntityHistoryViewBinder) owner).listener;
                if (shareListener != null) {
                    shareListener.onShare(entity);
                }
                break;
            case 3:
                SPUtils.getInstance();
                // An empty or missing "tokenid" counts as logged out, so the login screen opens
                // instead of the tone screen.
                if(TextUtils.isEmpty(SPUtils.sharedPreferences.getString("tokenid",""))){
                    ((Context) owner).startActivity(new Intent((Context) owner, MsgLoginActivity.class));
                }else {
                    Intent intent = new Intent((Context)owner, SystemDingAct.class);
                    String name = ((DefaultDingBean)argument).getDingName();
                    // The checks are independent and each one overwrites "type", so the last
                    // matching keyword wins: a name containing both 短信 and 通知 sends 通知, and a name
                    // with none of them sends no extra.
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
                    ((Context)owner).startActivity(intent);
                }
                break;
            default:
                // owner is the SelectAudioItemAdapter and argument the name of the audio to
                // remove; with no listener set, nothing happens.
                String audioName = ((String) argument);
                SelectAudioItemAdapter.onItemClickListener removeListener = ((SelectAudioItemAdapter) owner).listener;
                if (removeListener != null) {
                    removeListener.onRemove(audioName);
                }
                break;
        }
    }
}
