package com.belleria.alribex.game.ui.window;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The page area of a tabbed window. Pages change only through the tab headers
 * (setCurrentItem), never by swiping, so the selected tab and the shown page stay together.
 */
public class GameWindowTabViewPager extends ViewPager {

    public GameWindowTabViewPager(Context context) {
        super(context);
    }

    public GameWindowTabViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
