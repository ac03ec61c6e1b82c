package com.zalvitro.ding.ui.adapter.multitype;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Creates and binds the rows of one item class T for a MultiTypeAdapter.
 */
public abstract class ItemViewBinder<T, VH extends RecyclerView.ViewHolder> {

    public abstract RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, RecyclerView parent);

    /**
     * item is the list element of class T shown by holder.
     */
    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, Object item);
}
