/*
 * A HorizontalScrollView that reports its horizontal scroll offset to a single optional listener
 * each time onOverScrolled runs, which happens during drags and flings.
 */
package com.belleria.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class GameHorizontalScrollView extends HorizontalScrollView {
	public static interface ScrollListener {
		void onScrolled(int scrollX);
	}

	public ScrollListener scrollListener;

	public GameHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GameHorizontalScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnScrollListner(ScrollListener listener) {
		// Replaces any earlier listener; passing null stops notifications.
		scrollListener = listener;
	}

	@Override
	public void onOverScrolled(int scrollX, int scrollY,
			boolean clampedX, boolean clampedY) {
		if (null != scrollListener) {
			// The listener runs before the superclass applies the new offset, so getScrollX()
			// inside the callback can still return the old value.
			scrollListener.onScrolled(scrollX);
		}

		super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
	}
}
