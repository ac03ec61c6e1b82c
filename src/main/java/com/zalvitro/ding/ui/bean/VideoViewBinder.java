/*
 * Binds VideoEntity items to item_video rows: onCreateViewHolder caches the duration label and
 * thumbnail views, and onBindViewHolder fills them from the entity, loads the thumbnail with Glide
 * and sets a row click that forwards the entity to the optional itemClickListener.
 */
package com.zalvitro.ding.ui.bean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalvitro.ding.R;
import com.zalvitro.ding.ui.adapter.multitype.ItemViewBinder;
import com.zalvitro.ding.widgets.RoundImageView;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class VideoViewBinder extends ItemViewBinder<VideoEntity, VideoViewBinder.ViewHolder> {

    /**
     * Read at click time rather than bind time, so it can be assigned after rows are bound; while
     * it is null, clicks do nothing.
     */
    public onItemClickListener itemClickListener;

    public interface onItemClickListener {
        void onItemClick(VideoEntity videoEntity);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView durationText;

        public RoundImageView thumb;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, Object item) {
        ViewHolder holder = (ViewHolder) viewHolder;
        final VideoEntity videoEntity = (VideoEntity) item;
        // Minutes are the total whole minutes and seconds the remainder: 125000 ms gives 2 and 125
        // - 120 = 5, shown as 02:05; there is no hour field, so 3725000 ms shows as 62:05.
        holder.durationText.setText(String.format(Locale.CHINA,"%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(videoEntity.getDuration()),
                TimeUnit.MILLISECONDS.toSeconds(videoEntity.getDuration()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(videoEntity.getDuration()))));

        Context context = holder.itemView.getContext();
        Glide.with(context)
                .load(videoEntity.getContentUri())
                .into(holder.thumb);

        // Set again on every bind because holders are recycled, so the click always reports the
        // entity the row currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(videoEntity);
                }
            }
        });
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, RecyclerView parent) {
        View root = inflater.inflate(R.layout.item_video, parent, false);
        ViewHolder holder = new ViewHolder(root);
        holder.durationText = root.findViewById(R.id.tv_duration);
        holder.thumb = root.findViewById(R.id.roundiv_thumb);
        return holder;
    }
}
