/*
 * Maps each list item to a row binder by the item's runtime class. register fills two parallel
 * lists, and an item's view type is the index of its binder. That index picks the binder both when
 * a holder is created and when it is bound. The item list is held by reference, so callers change
 * it in place and then notify.
 */
package com.zalvitro.ding.ui.adapter.multitype;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of mixed items: each item is shown by the ItemViewBinder
 * registered for its class.
 */
public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * classes and binders share indexes: index i is both a view type and the binder for
     * classes.get(i).
     */
    private final List<Class<?>> classes = new ArrayList<>();
    private final List<ItemViewBinder<?, ?>> binders = new ArrayList<>();
    private List<?> items = new ArrayList<>();

    /**
     * Items of class clazz are shown by binder; registering a class again replaces its binder.
     */
    public <T> void register(Class<T> clazz, ItemViewBinder<T, ?> binder) {
        // indexOf compares classes with equals, so registering the same class again keeps its
        // index and view type.
        int index = classes.indexOf(clazz);
        if (index >= 0) {
            binders.set(index, binder);
        } else {
            classes.add(clazz);
            binders.add(binder);
        }
    }

    /**
     * Shows items; call notifyDataSetChanged() afterwards.
     */
    public void setItems(List<?> items) {
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        Class<?> itemClass = items.get(position).getClass();
        int index = classes.indexOf(itemClass);
        if (index < 0) {
            // With no exact match, the first registered supertype or interface wins, in
            // registration order; e.g. with Object registered at 0, any unregistered class gets
            // type 0.
            for (int i = 0; i < classes.size(); i++) {
                if (classes.get(i).isAssignableFrom(itemClass)) {
                    return i;
                }
            }
            throw new IllegalStateException("No ItemViewBinder registered for " + itemClass.getName());
        }
        return index;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return binders.get(viewType).onCreateViewHolder(LayoutInflater.from(parent.getContext()), (RecyclerView) parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // holder.getItemViewType() is the type the holder was created with, so the binder that
        // made the holder is the one that binds it.
        binders.get(holder.getItemViewType()).onBindViewHolder(holder, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
