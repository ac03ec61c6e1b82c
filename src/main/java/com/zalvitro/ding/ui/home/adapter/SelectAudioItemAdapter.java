/*
 * Shows the selected audio file paths, one row each, with the file's duration and a close icon.
 * Durations are worked out on every bind from the path. The close icon is wired to an
 * OwnerClickListener with action 4, this adapter and the row's path, and onRemove is the callback
 * that carries a path out. items and listener are public fields the caller sets.
 */
package com.zalvitro.ding.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvitro.ding.R;
import com.zalvitro.ding.utils.TimeUtils;
import com.zalvitro.ding.utils.Utils;

import java.util.List;

public class SelectAudioItemAdapter extends RecyclerView.Adapter<SelectAudioItemAdapter.ViewHolder> {

    public onItemClickListener listener;

    public List<String> items;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        String path= items.get(position);
        // Integer division turns the value into whole seconds before formatting; for example, 2500
        // becomes 2.
        long duration =Utils.getAudioDuration(path)/1000;
        holder.durationText.setText(TimeUtils.formatSeconds(duration));

        // The path is captured at bind time, so the close action identifies the file by path
        // rather than by row position.
        holder.closeIcon.setOnClickListener(new OwnerClickListener(4, this, path));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_select_audio, parent, false);
        ViewHolder holder = new ViewHolder(view);

        // Only the close icon and duration text are looked up; the row shows no name.
        ImageView closeIcon = view.findViewById(R.id.iv_close);
        holder.closeIcon = closeIcon;
        TextView durationText = view.findViewById(R.id.tv_duration);
        holder.durationText = durationText;

        return holder;    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView durationText;
        public ImageView closeIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public interface onItemClickListener {
        void onRemove(String path);
    }

}
