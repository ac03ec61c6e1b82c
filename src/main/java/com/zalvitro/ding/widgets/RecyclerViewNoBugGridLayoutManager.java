package com.zalvitro.ding.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid layout manager that overrides onLayoutChildren and scrollVerticallyBy so an
 * IndexOutOfBoundsException from the superclass is logged and not rethrown.
 */
public class RecyclerViewNoBugGridLayoutManager extends GridLayoutManager{
	public RecyclerViewNoBugGridLayoutManager(int spanCount) {
		// GridLayoutManager does not use the context of this constructor.
		super(null, spanCount);
	}

	public RecyclerViewNoBugGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
		// Index errors during layout are logged and ignored instead of crashing
		try {
			super.onLayoutChildren(recycler, state);
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final int scrollVerticallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
		// On an IndexOutOfBoundsException this reports 0 instead of the superclass result.
		try {
			return super.scrollVerticallyBy(dx, recycler, state);
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Always returns false, whatever the superclass would report.
	 */
	@Override
	public final boolean supportsPredictiveItemAnimations() {
		return false;
	}
}
