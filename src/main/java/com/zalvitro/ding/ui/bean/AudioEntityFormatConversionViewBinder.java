/*
 * Binds AudioEntity rows for a screen whose action button depends on a mode string fixed at
 * construction. onCreateViewHolder inflates the row once and caches its views in the holder.
 * onBindViewHolder fills those views for each item and sets click handlers that forward to the
 * public listener, and a convert click also passes the mode. The play button flips the entity's
 * isPlaying flag before calling the listener, and the icon only follows that flag when the row is
 * bound again.
 */
package com.zalvitro.ding.ui.bean;

import android.text.TextUtils;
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
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class AudioEntityFormatConversionViewBinder extends ItemViewBinder<AudioEntity, AudioEntityFormatConversionViewBinder.ViewHolder> {

    public onItemClickListener listener;

    /**
     * Compared against "0" to "4"; any other value, including null, leaves the button text as the
     * layout or an earlier bind set it.
     */
    public final String mode;

    public AudioEntityFormatConversionViewBinder(String mode) {
        this.mode = mode;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, RecyclerView parent) {
        View root = inflater.inflate(R.layout.item_audio_format_conversion, parent, false);
        ViewHolder viewHolder  = new ViewHolder(root);
        viewHolder.nameText=root.findViewById(R.id.tv_name);
        viewHolder.sizeText=root.findViewById(R.id.tv_size);
        viewHolder.timeText=root.findViewById(R.id.tv_edit_time);
        viewHolder.convertButton=root.findViewById(R.id.btn_right_now_use);
        viewHolder.playButton=root.findViewById(R.id.iv_player);
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, Object item) {
        ViewHolder holder = (ViewHolder) viewHolder;
        AudioEntity entity = (AudioEntity) item;
        // The name shown is the last segment of the path resolved from the content Uri, or the
        // title when the Uri resolves to no path.
        String path = UriUtils.getFilePath(holder.itemView.getContext(), entity.getContentUri());
        String fileName = path == null ? entity.getTitle() : new File(path).getName();
        holder.nameText.setText(fileName);
        // The size view shows fileLength, the duration field, not fileSize.
        holder.sizeText.setText(entity.fileLength);
        // Hidden first so a recycled row drops the date of the item bound before; it is shown
        // again only for an existing file.
        holder.timeText.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                Calendar cal = Calendar.getInstance();
                long time = file.lastModified();
                // The pattern uses 24-hour HH in the default time zone, so three in the afternoon
                // formats as 15:00:00.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                cal.setTimeInMillis(time);
                String lastTime = "" + formatter.format(cal.getTime());
                holder.timeText.setText(lastTime);
                holder.timeText.setVisibility(View.VISIBLE);
            }
        }
        // Each mode from "0" to "4" picks one label: convert, trim, set ringtone, extract
        // accompaniment or extract vocals.
        if ("0".equals(mode)) {
            holder.convertButton.setText("转换");
        } else if ("1".equals(mode)) {
            holder.convertButton.setText("裁剪");
        } else if ("2".equals(mode)) {
            holder.convertButton.setText("设铃声");
        }else if ("3".equals(mode)) {
            holder.convertButton.setText("提取伴奏");
        }else if ("4".equals(mode)) {
            holder.convertButton.setText("提取人声");
        }
        // The listener is read at click time, not at bind time, so a listener set after binding
        // still gets the click; with none set, the click does nothing.
        holder.convertButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConvert(entity, mode);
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
                // An exception from the listener is caught and printed, but by then the flag has
                // already changed and is not set back.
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
        public TextView timeText;
        public Button convertButton;
        public ImageView playButton;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Implemented by the host screen; onConvert receives the binder's mode together with the bound
     * entity.
     */
    public interface onItemClickListener {
        void onConvert(AudioEntity bean, String mode);
        void onPlayStart(AudioEntity bean);
        void onPlayStop(AudioEntity bean);
    }
}
