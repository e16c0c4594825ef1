/*
 * Vertical grid layout manager for the feed that takes span sizes from a FeedSpanSizeLookup and
 * replaces smooth scrolling with a slower fixed speed.
 */
package com.fenrozo.lockscreen.adapters;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import app.lockscreen.feed.FeedAdapter;
import app.lockscreen.feed.FeedSpanSizeLookup;

public class FeedGridLayoutManager extends GridLayoutManager {
	public final FeedAdapter spanConfig;

	public FeedGridLayoutManager(Context context, int spanCount, FeedAdapter spanConfig) {
		super(context, spanCount);
		// Assigned before the span lookup is built, so the lookup can already see it when it is
		// given this manager.
		this.spanConfig = spanConfig;
		setOrientation(VERTICAL);
		setSpanSizeLookup(new FeedSpanSizeLookup(this));
	}

	/**
	 * Smooth scrolls at a fixed speed of 180 ms per inch.
	 */
	@Override
	public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {

		RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
			@Override
			public PointF computeScrollVectorForPosition(int targetPosition) {
				return super.computeScrollVectorForPosition(targetPosition);
			}

			@Override
			public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
				// Milliseconds per pixel: at 420 dpi this gives 180 / 420 ≈ 0.43 ms, so a
				// 1000-pixel scroll takes about 430 ms.
				return 180f / displayMetrics.densityDpi;
			}
		};

		smoothScroller.setTargetPosition(position);
		startSmoothScroll(smoothScroller);
	}
}
