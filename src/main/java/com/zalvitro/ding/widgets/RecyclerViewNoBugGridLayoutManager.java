package com.zalvitro.ding.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid layout manager that overrides b0 and n0 so an IndexOutOfBoundsException from the superclass
 * is logged and not rethrown.
 */
public class RecyclerViewNoBugGridLayoutManager extends GridLayoutManager{
	public RecyclerViewNoBugGridLayoutManager(int spanCount) {
		super(spanCount);
	}

	public RecyclerViewNoBugGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	public final void b0(RecyclerView.Recycler recycler, RecyclerView.State state) {
		// Index errors during layout are logged and ignored instead of crashing
		try {
			super.b0(recycler, state);
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final int n0(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
		// On an IndexOutOfBoundsException this reports 0 instead of the superclass result.
		try {
			return super.n0(dx, recycler, state);
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Always returns false, whatever the superclass would report.
	 */
	@Override
	public final boolean A0() {
		return false;
	}
}
