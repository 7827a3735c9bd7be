/*
 * A ViewPager whose swiping can be switched off. When slidingEnable is false, both touch handlers
 * return false without calling the superclass, so drags neither change pages nor get intercepted
 * from the children.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerWithScrollLock extends ViewPager
{
	public boolean slidingEnable = true;

	public ViewPagerWithScrollLock(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public boolean getSlidingEnable()
	{
		return slidingEnable;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		// The && short-circuits, so when sliding is disabled the superclass never sees the event
		// and keeps no drag state from it.
		return slidingEnable && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		return slidingEnable && super.onTouchEvent(ev);
	}

	public void setSlidingEnable(boolean slidingEnable)
	{
		this.slidingEnable = slidingEnable;
	}
}
