/*
 * Click listener bound to one adapter position: on click it passes the item at that position to
 * the adapter's listener, and does nothing if no listener is set.
 */
package com.zalvitro.ding.ui.home.adapter;

import android.view.View;

// 条目点击监听
public final class SimItemClickHandler implements View.OnClickListener {
    public final SimItemAdapter adapter;

    public final int position;

    public SimItemClickHandler(SimItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        SimItemAdapter.onItemClickListener listener = this.adapter.listener;
        if (listener != null) {
            listener.onSimSelected(this.adapter.items.get(this.position));
        }
    }
}
