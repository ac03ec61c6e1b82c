package com.zalvitro.ding.widgets;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts a space of {@link #SPACE_DP} dp to the left of every item of a list.
 */
public class LeftDecoration extends RecyclerView.ItemDecoration {

    public static final int SPACE_DP = 10;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.left = Math.round(SPACE_DP * parent.getResources().getDisplayMetrics().density);
    }
}
