/*
 * Binds ImageEntity rows as thumbnails. onCreateViewHolder caches the intro text and the
 * RoundImageView. onBindViewHolder clears the intro, loads the entity's Uri through Glide and
 * forwards row taps to the public listener.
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

public class ImageViewBinder extends ItemViewBinder<ImageEntity, ImageViewBinder.ViewHolder> {
    public onItemClickListener listener;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, RecyclerView parent) {
        View root = inflater.inflate(R.layout.item_image, parent, false);
        ViewHolder viewHolder  = new ViewHolder(root);
        viewHolder.introText=root.findViewById(R.id.tv_intro);
        viewHolder.thumbView=root.findViewById(R.id.roundiv_thumb);
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, Object item) {
        ViewHolder holder = (ViewHolder) viewHolder;
        ImageEntity entity = (ImageEntity) item;
        // Cleared on every bind so a recycled row shows no leftover text.
        holder.introText.setText("");
        Context context = holder.itemView.getContext();
        // Glide shows white while loading and on failure, and Glide.with(context) ties the request
        // to that context's lifecycle.
        Glide.with(context).load(entity.uri).placeholder(R.color.white).error(R.color.white).into(holder.thumbView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time; with none set, taps are ignored.
                if (listener != null) {
                    listener.onItemClick(entity);
                }
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RoundImageView thumbView;
        public TextView introText;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface onItemClickListener {
        void onItemClick(ImageEntity bean);
    }
}
