/*
 * Supplies a loading row for LoadingBean items: onCreateViewHolder inflates item_loading and wraps
 * it in a holder that keeps no view references, and onBindViewHolder leaves the row exactly as
 * inflated.
 */
package com.zalvitro.ding.ui.bean;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvitro.ding.R;
import com.zalvitro.ding.ui.adapter.multitype.ItemViewBinder;

public class LoadingViewBinder extends ItemViewBinder<LoadingBean, LoadingViewBinder.ViewHolder> {


    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Nothing is bound per item, so every LoadingBean row looks the same.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, RecyclerView parent) {
        // attachToRoot is false because RecyclerView adds the view itself; the parent is passed
        // only so the XML layout params apply.
        View root = inflater.inflate(R.layout.item_loading, parent, false);
        // 代码里面 findViewByID
        ViewHolder holder = new ViewHolder(root);
        ProgressBar progressBar = root.findViewById(R.id.progress_footer);
        return holder;
    }
}
