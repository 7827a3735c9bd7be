/*
 * A ScrollView that reports its vertical scroll offset to a single optional listener each time
 * onOverScrolled runs, which happens during drags and flings.
 */
package com.belleria.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class GameVerticalScrollView extends ScrollView {
	public static interface ScrollListener {
		void onScrolled(int scrollY);
	}

	public ScrollListener scrollListener;

	public GameVerticalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GameVerticalScrollView(Context context, AttributeSet attrs,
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
			// The listener runs before the superclass applies the new offset, so getScrollY()
			// inside the callback can still return the old value.
			scrollListener.onScrolled(scrollY);
		}

		super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
	}
}
