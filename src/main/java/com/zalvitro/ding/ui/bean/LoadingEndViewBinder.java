/*
 * Supplies a fixed end-of-list row: onCreateViewHolder inflates item_loading_end into a bare
 * holder, and binding does nothing because the row shows no item data.
 */
package com.zalvitro.ding.ui.bean;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvitro.ding.R;
import com.zalvitro.ding.ui.adapter.multitype.ItemViewBinder;

public class LoadingEndViewBinder extends ItemViewBinder<LoadingEndBean, LoadingEndViewBinder.ViewHolder> {

    public class ViewHolder extends RecyclerView.ViewHolder {


        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Left empty because the inflated layout never changes from item to item.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, RecyclerView parent) {
        // attachToRoot is false so RecyclerView attaches the row itself, while the parent still
        // supplies the layout params declared in the XML.
        View root = inflater.inflate(R.layout.item_loading_end, parent, false);
        return new ViewHolder(root);
    }
}
