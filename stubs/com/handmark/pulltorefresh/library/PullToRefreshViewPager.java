// Stand-in for com.handmark.pulltorefresh.library.PullToRefreshViewPager of the
// Android-PullToRefresh library (not served as a jar): a ViewPager (ViewPagerWithScrollLock)
// that can be pulled sideways past its first or last page. A layout
// inflates it, hence the (Context, AttributeSet) constructor. See PullToRefreshBase.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/** A ViewPager that can be pulled past its first or last page. */
public class PullToRefreshViewPager extends PullToRefreshBase<ViewPager> {

    public PullToRefreshViewPager(Context context) {
        super(context);
    }

    public PullToRefreshViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ViewPager createRefreshableView(Context context, AttributeSet attrs) {
        return new ViewPagerWithScrollLock(context, null);
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.HORIZONTAL;
    }

    @Override
    protected boolean isReadyForPullStart() {
        PagerAdapter adapter = refreshableView.getAdapter();
        return adapter == null || refreshableView.getCurrentItem() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        PagerAdapter adapter = refreshableView.getAdapter();
        return adapter == null || refreshableView.getCurrentItem() >= adapter.getCount() - 1;
    }
}
