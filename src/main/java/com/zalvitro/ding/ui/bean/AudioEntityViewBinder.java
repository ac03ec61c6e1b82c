/*
 * Binds AudioEntity rows for a list where each row offers a use action and a play toggle.
 * onCreateViewHolder caches the name, size, use and play views. onBindViewHolder shows the file
 * name taken from the path that UriUtils resolves, shows the duration text, and sets handlers that
 * forward to the public listener. The play button flips the entity's isPlaying flag before the
 * callback, and the icon only shows the new flag at the next bind.
 */
package com.zalvitro.ding.ui.bean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvitro.ding.R;
import com.zalvitro.ding.ui.adapter.multitype.ItemViewBinder;
import com.zalvitro.ding.utils.UriUtils;

import java.io.File;

public class AudioEntityViewBinder extends ItemViewBinder<AudioEntity, AudioEntityViewBinder.ViewHolder> {

    public onItemClickListener listener;



    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, RecyclerView parent) {
        View root = inflater.inflate(R.layout.item_audio, parent, false);
        ViewHolder viewHolder  = new ViewHolder(root);
        viewHolder.nameText=root.findViewById(R.id.tv_name);
        viewHolder.sizeText=root.findViewById(R.id.tv_size);
        TextView pathText=root.findViewById(R.id.tv_path);
        viewHolder.useButton=root.findViewById(R.id.btn_right_now_use);
        viewHolder.playButton=root.findViewById(R.id.iv_player);
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, Object item) {
        ViewHolder holder = (ViewHolder) viewHolder;
        AudioEntity entity = (AudioEntity) item;
        Context context = holder.itemView.getContext();
        String path = UriUtils.getFilePath(context, entity.getContentUri());
        // The shown name is the part of the resolved path after its last separator, so
        // /a/b/song.mp3 displays as song.mp3.
        File file = new File(path);
        String fileName = file.getName();
        holder.nameText.setText(fileName);
        // The size view shows fileLength, the duration, not fileSize.
        holder.sizeText.setText(entity.fileLength);
        holder.useButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time; with none set, the click does nothing.
                if (listener != null) {
                    listener.onUse(entity);
                }
            }
        });
        if (!entity.isPlaying) {
            holder.playButton.setImageResource(R.drawable.ic_start_play);
        } else {
            holder.playButton.setImageResource(R.drawable.ic_stop_play);
        }
        holder.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (entity.isPlaying) {
                        entity.isPlaying = false;
                        if (listener != null) {
                            listener.onPlayStop(entity);
                        }
                    } else {
                        entity.isPlaying = true;
                        if (listener != null) {
                            listener.onPlayStart(entity);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView sizeText;
        public Button useButton;
        public ImageView playButton;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Implemented by the host screen; onUse receives the entity bound to the tapped row.
     */
    public interface onItemClickListener {
        void onUse(AudioEntity bean);
        void onPlayStart(AudioEntity bean);
        void onPlayStop(AudioEntity bean);
    }
}
