/*
 * A ListView that can ignore the parent's height limit and size itself to show all its rows, while
 * staying free of the dark fading edge.
 */
package com.belleria.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class NoScrollListView extends ListView {

	/**
	 * onMeasure时，是否需要撑开
	 */
	public boolean stretched = true;

	public NoScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 系统默认的会拉到黑色,取消掉
		setVerticalFadingEdgeEnabled(false);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int _heightMeasureSpec;
		if (stretched) {
			// AT_MOST with Integer.MAX_VALUE >> 2, the largest size a MeasureSpec can hold, lets
			// the list measure every row, so inside a scrolling parent it shows its full height
			// rather than scrolling itself.
			_heightMeasureSpec = MeasureSpec.makeMeasureSpec(536870911,
					MeasureSpec.AT_MOST);
		} else {
			_heightMeasureSpec = heightMeasureSpec;
		}
		
		super.onMeasure(widthMeasureSpec, _heightMeasureSpec);
	}

	public void setStretched(boolean stretched) {
		this.stretched = stretched;
	}
}
