/*
 * Shows a list of SIM labels as plain text rows and makes each row clickable. Clicks go through
 * SimItemClickHandler, which gets this adapter and the row position at bind time. onSimSelected is
 * the callback contract that passes a chosen label string out. The caller sets items and listener
 * directly.
 */
package com.zalvitro.ding.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvitro.ding.R;

import java.util.List;

public class SimItemAdapter extends RecyclerView.Adapter<SimItemAdapter.ViewHolder> {

    public List<String> items;
    public onItemClickListener listener;

    @Override
    public int getItemCount() {
        // items must be non-null before the list is attached.
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.itemText.setText(items.get(position));

        // The position is fixed when the row binds, so after items are inserted or removed the
        // rows must be rebound for the index to match the list again.
        holder.itemView.setOnClickListener(new SimItemClickHandler(this, position));

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sim, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.itemText = view.findViewById(R.id.tv_item);
        return holder;    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView itemText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public interface onItemClickListener {
        void onSimSelected(String sim);
    }

}
