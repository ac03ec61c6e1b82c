package com.zalvitro.ding.ui.home.adapter;

import android.view.View;

import com.zalvitro.ding.ui.bean.DefaultDingBean;

/**
 * Play icon of a system tone row. Only a tone found in local storage is handed to the adapter's
 * listener, with the tone's uri string.
 */
public final class DingPlayClickListener implements View.OnClickListener {
    public final DefaultDingAdapter adapter;

    public final boolean inLocalStorage;

    public final String uriString;

    public final DefaultDingBean bean;

    public DingPlayClickListener(DefaultDingAdapter adapter, boolean inLocalStorage, String uriString, DefaultDingBean bean) {
        this.adapter = adapter;
        this.inLocalStorage = inLocalStorage;
        this.uriString = uriString;
        this.bean = bean;
    }

    @Override
    public final void onClick(View view) {
        if (this.inLocalStorage) {
            this.adapter.listener.onDingSelected(this.bean, this.uriString);
        }
    }
}
