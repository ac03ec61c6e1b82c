/*
 * Shows one lyric row per list item and marks a selected span of rows. The owner sets rangeStart
 * and rangeEnd in either order and calls a notify method; each bind then colours rows inside the
 * span, puts the start-time label on the first selected row and the end-time label on the last,
 * and passes those two rows' times to timeListener.
 */
package com.zalvitro.ding.ui.home.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvitro.ding.R;
import com.zalvitro.ding.ui.bean.LrcRow;
import com.zalvitro.ding.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class TextAdapter extends RecyclerView.Adapter<TextAdapter.TextViewHolder> {

    /**
     * Must hold LrcRow objects, since onBindViewHolder casts each element. The list passed to the
     * constructor is kept as is, so rows the owner adds later appear after a notify call.
     */
    public final List lrcRows;
    /**
     * Row indices of the selection: the smaller one is inclusive and the larger one is exclusive.
     * If either is -1, no highlighting or labels are applied.
     */
    public int rangeStart = -1;
    public int rangeEnd = -1;
    public onTimeListener timeListener;


    public TextAdapter(ArrayList lrcRows) {
        this.lrcRows = lrcRows;

    }

    @Override
    public TextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lrc, parent, false);
        TextViewHolder holder = new TextViewHolder(view);
        holder.mLrcText = view.findViewById(R.id.tv_item);
        holder.mLrcStartText = view.findViewById(R.id.tv_start_time);
        holder.mLrcEndText = view.findViewById(R.id.tv_end_time);
        holder.mStartFrame = view.findViewById(R.id.fl_start);
        holder.mEndFrame = view.findViewById(R.id.fl_end);
        return
                holder;
    }


    @Override
    public void onBindViewHolder(TextViewHolder holder, int position) {
        LrcRow lrcRow = (LrcRow) lrcRows.get(position);
        holder.mLrcText.setText(lrcRow.getContent());
        // Without a selection, colour and frame visibility are left as they were, so a recycled
        // holder keeps whatever state its previous row gave it.
        if (rangeStart != -1 && rangeEnd != -1) {
            int startPosition = Math.min(rangeStart, rangeEnd);
            int endPosition = Math.max(rangeStart, rangeEnd);

            // Example: with rangeStart 3 and rangeEnd 1 the span is 1..3, so rows 1 and 2 turn
            // orange and row 3 stays black.
            TextView textView = holder.mLrcText;
            // 选中范围内的歌词变色
            if (position >= startPosition && position < endPosition) {
                textView.setTextColor(Color.parseColor("#FD744C"));
            } else {
                textView.setTextColor(Color.BLACK);
            }
            // Both frames are hidden first so a recycled holder drops any label from another row,
            // and the two checks below turn the right ones back on.
            holder.mStartFrame.setVisibility(View.GONE);
            holder.mEndFrame.setVisibility(View.GONE);

            // The listener is called only while this row is being bound, so it can fire again for
            // the same selection whenever the row is rebound.
            if (position == startPosition) {
                holder.mStartFrame.setVisibility(View.VISIBLE);
                long startTime = lrcRow.getStartTime();
                String formattedTime = TimeUtils.formatTime(startTime);
                holder.mLrcStartText.setText(formattedTime);
                if (timeListener != null) {
                    timeListener.onStartTimeChanged(startTime);
                }
            }

            // endPosition - 1 is the last selected row. For the span 0..1 this is row 0, so that
            // one row shows both labels.
            if (position == endPosition - 1) {
                holder.mEndFrame.setVisibility(View.VISIBLE);
                long endTime = lrcRow.getEndTime();
                String formattedTime = TimeUtils.formatTime(endTime);
                holder.mLrcEndText.setText(formattedTime);
                if (timeListener != null) {
                    timeListener.onEndTimeChanged(endTime);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return lrcRows.size();
    }


    public static class TextViewHolder extends RecyclerView.ViewHolder {
        public TextView mLrcText;

        public TextView mLrcStartText;

        public TextView mLrcEndText;
        public FrameLayout mStartFrame, mEndFrame;

        public TextViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface onTimeListener {
        void onStartTimeChanged(long startTime);

        void onEndTimeChanged(long endTime);

    }

}
