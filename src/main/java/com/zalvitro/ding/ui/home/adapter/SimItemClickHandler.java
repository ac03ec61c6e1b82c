package com.zalvitro.ding.ui.home.adapter;

import android.view.View;

// 条目点击监听
public final class SimItemClickHandler implements View.OnClickListener {
    public final SimItemAdapter adapter;

    public final int position;

    /**
     * Position is fixed at creation. A click passes items.get(position) to the listener, or does
     * nothing when no listener is set.
     */
    public SimItemClickHandler(SimItemAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        SimItemAdapter.onItemClickListener onitemclicklistener = this.adapter.listener;
        if (onitemclicklistener != null) {
            onitemclicklistener.onSimSelected((String) this.adapter.items.get(this.position));
        }
    }
}
