/*
 * Opens the membership agreement page in WebProgressActivity when the agreement text in a footer
 * row is tapped, taking the Context from the tapped row's holder.
 */
package com.zalvitro.ding.ui.bean;

import android.content.Context;
import android.view.View;

import com.zalvitro.ding.ZZApplication;
import com.zalvitro.ding.ui.base.WebProgressActivity;

/**
 * Click listener for agreement navigation
 */
public final class VipFootClickListener implements View.OnClickListener {
    public final VipFootViewBinder.ViewHolder holder;

    public VipFootClickListener(VipFootViewBinder.ViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(View v) {
        // The item view's Context serves as the launch context for the activity.
        Context context = holder.itemView.getContext();
        boolean loadLocalData = ZZApplication.loadLocalData;
        WebProgressActivity.start(context, "会员服务协议", "http://agreements.example:8100/agreement/202503311906654175882641408/1");
    }
}
