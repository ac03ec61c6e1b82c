/*
 * Binds AudioEntity rows for a history list that has share, more and play controls.
 * onCreateViewHolder caches the row's views. onBindViewHolder fills the name from the title, the
 * date from the resolved file and the duration text, then sets click handlers that forward to the
 * public listener. Share, more and row taps pass through PreventDoubleClickUtil.isClickAllowed(),
 * so quick repeat taps are filtered, but play has no such check. A tap on the row itself shares,
 * just as the share label does.
 */
package com.zalvitro.ding.ui.bean;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvitro.ding.R;
import com.zalvitro.ding.ui.adapter.multitype.ItemViewBinder;
import com.zalvitro.ding.utils.PreventDoubleClickUtil;
import com.zalvitro.ding.utils.UriUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class AudioEntityHistoryViewBinder extends ItemViewBinder<AudioEntity, AudioEntityHistoryViewBinder.ViewHolder> {

    public onItemClickListener listener;


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, RecyclerView parent) {
        View root = inflater.inflate(R.layout.item_audio_history, parent, false);
        ViewHolder viewHolder  = new ViewHolder(root);
        viewHolder.nameText=root.findViewById(R.id.tv_file_name);
        viewHolder.timeText=root.findViewById(R.id.tv_file_time);
        viewHolder.pathText=root.findViewById(R.id.tv_file_path);
        viewHolder.shareText=root.findViewById(R.id.btn_file_share);
        viewHolder.moreText=root.findViewById(R.id.btn_file_more);
        ImageView shareButton=root.findViewById(R.id.iv_file_share);
        viewHolder.moreButton=root.findViewById(R.id.iv_file_more);
        viewHolder.playButton=root.findViewById(R.id.iv_player);
        LinearLayout llContent=root.findViewById(R.id.ll_txt);
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, Object item) {
        ViewHolder holder = (ViewHolder) viewHolder;
        AudioEntity entity = (AudioEntity) item;
        final View root = holder.itemView;
        String path = UriUtils.getFilePath(holder.itemView.getContext(), entity.getContentUri());
        // The time text is written only when the resolved path names an existing file. Otherwise
        // it is cleared, so a recycled row shows no date of the item bound before.
        holder.timeText.setText("");
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                Calendar cal = Calendar.getInstance();
                long time = file.lastModified();
                // A new formatter is built on every bind; HH gives 24-hour time in the default
                // time zone.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                cal.setTimeInMillis(time);
                String lastTime = "" + formatter.format(cal.getTime());
                holder.timeText.setText(lastTime);
            }
        }
        String fileName="" +  entity.getTitle();
        holder.nameText.setText(fileName);
        // Only the exact string "00:00" shows as empty; any other duration value is shown as it
        // stands.
        if("00:00".equals(entity.fileLength)){
            holder.pathText.setText("");
        }else {
            holder.pathText.setText(entity.fileLength);
        }

        // setFlags replaces all of the paint's flags with the underline flag alone, which clears
        // anti-aliasing, so the next line must turn it back on; swapping the two lines would lose
        // anti-aliasing.
        holder.shareText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        holder.shareText.getPaint().setAntiAlias(true);//抗锯齿
        holder.moreText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        holder.moreText.getPaint().setAntiAlias(true);//抗锯齿
        // The label shares as the row click below does.
        holder.shareText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The && stops at a null listener, so isClickAllowed is not called and that tap
                // does not count toward the double-click window.
                if (listener != null && PreventDoubleClickUtil.isClickAllowed()) {
                    listener.onShare(entity);
                }
            }
        });
        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs only when a listener is set and
                // PreventDoubleClickUtil.isClickAllowed() returns true.
                if (listener != null && PreventDoubleClickUtil.isClickAllowed()) {
                    listener.onMore(entity);
                }
            }
        });
        // The icon is picked from isPlaying at bind time. The click below flips the flag but does
        // not swap the icon, so the list must rebind the row before the icon changes.
        if (!entity.isPlaying) {
            holder.playButton.setImageResource(R.drawable.ic_start_play);
        } else {
            holder.playButton.setImageResource(R.drawable.ic_stop_play);
        }
        holder.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An exception from the listener is caught and printed after the flag has already
                // changed, and the flag is not set back.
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
        // Set on every bind, so it replaces the handler of whatever item this recycled view showed
        // before.
        root.setOnClickListener(v -> {
            if (listener != null && PreventDoubleClickUtil.isClickAllowed()) {
                listener.onShare(entity);
            }
        });

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView timeText;
        public TextView pathText;
        public TextView shareText;
        public TextView moreText;
        public ImageView moreButton;
        public ImageView playButton;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Implemented by the host screen; onShare is reached both from the share label and from a tap
     * on the row.
     */
    public interface onItemClickListener {
        void onShare(AudioEntity bean);
        void onMore(AudioEntity bean);
        void onPlayStart(AudioEntity bean);
        void onPlayStop(AudioEntity bean);
    }
}
