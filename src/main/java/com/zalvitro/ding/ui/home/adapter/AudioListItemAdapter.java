/*
 * Shows a list of AudioEntity rows, each with a title, a size, a "设置" button and a play/stop icon.
 * The play state lives on each entity. Tapping the icon flips that flag and reports onPlayStart or
 * onPlayStop to the listener, while the icon image is picked only during binding. It therefore
 * changes on screen only after the row is rebound, for example when the caller notifies the
 * adapter. The caller assigns items and listener directly.
 */
package com.zalvitro.ding.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvitro.ding.R;
import com.zalvitro.ding.ui.bean.AudioEntity;

import java.util.List;

public class AudioListItemAdapter extends RecyclerView.Adapter<AudioListItemAdapter.ViewHolder> {

    /**
     * May be null; clicks then still flip the entity's play flag but reach no one.
     */
    public onItemClickListener listener;
    public List<AudioEntity> items;

    @Override
    public int getItemCount() {
        // items must be assigned before the RecyclerView asks for the count, or this dereference
        // fails.
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AudioEntity entity = items.get(position);
        holder.nameText.setText(entity.getTitle());
        holder.sizeText.setText(entity.getFileLength());
        holder.useButton.setText("设置");
        // A new click listener is made on each bind and captures this row's entity, so recycled
        // views always report the entity currently shown.
        holder.useButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onSetClick(entity);
                }
            }
        });
        // The icon reflects the play flag at bind time only; a click does not swap the image
        // itself.
        if (!entity.isPlaying()) {
            // 播放和暂停
            holder.playIcon.setImageResource(R.drawable.ic_start_play);
        } else {

            holder.playIcon.setImageResource(R.drawable.ic_stop_play);

        }
        holder.playIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The flag is changed before the listener runs, so the callback already sees
                    // the new state.
                    if (entity.isPlaying()) {
                        entity.setPlaying(false);
                        if (listener != null) {
                            listener.onPlayStop(entity);
                        }

                    } else {
                        entity.setPlaying(true);
                        if (listener != null) {
                            listener.onPlayStart(entity);
                        }

                    }
                } catch (Exception e) {
                    // If the listener throws, the error is only printed, and the entity keeps its
                    // flipped flag.
                    e.printStackTrace();
                }
            }
        });

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false lets RecyclerView attach the row itself while still using the parent's
        // layout params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_audio_format_conversion, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.nameText = view.findViewById(R.id.tv_name);
        holder.sizeText = view.findViewById(R.id.tv_size);

        holder.useButton = view.findViewById(R.id.btn_right_now_use);
        holder.playIcon = view.findViewById(R.id.iv_player);

        return holder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText, sizeText;
        public Button useButton;
        public ImageView playIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public interface onItemClickListener {
        //启动播放
        void onPlayStart(AudioEntity entity);
        //停止播放
        void onPlayStop(AudioEntity entity);
        //设置
        void onSetClick(AudioEntity entity);
    }

}
