// Stand-in for com.handmark.pulltorefresh.library.PullToRefreshListView of the Android-PullToRefresh
// library (not served as a jar): the pull-to-refresh wrapper around a ListView that the game's
// PullListView builds. See PullToRefreshBase.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;

/** A ListView that can be pulled past its first or last row. */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        // The layout's attrs are not passed to this ListView, so list attributes set on the pull
        // view in XML do not reach it, unlike the library, which builds its list from them.
        ListView listView = new ListView(context);
        listView.setId(android.R.id.list);
        return listView;
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected boolean isReadyForPullStart() {
        Adapter adapter = refreshableView.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        if (refreshableView.getFirstVisiblePosition() > 0) {
            return false;
        }
        View first = refreshableView.getChildAt(0);
        return first == null || first.getTop() >= refreshableView.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        Adapter adapter = refreshableView.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        int last = refreshableView.getCount() - 1;
        if (refreshableView.getLastVisiblePosition() < last) {
            return false;
        }
        View lastChild = refreshableView.getChildAt(
                refreshableView.getLastVisiblePosition() - refreshableView.getFirstVisiblePosition());
        return lastChild == null || lastChild.getBottom()
                <= refreshableView.getHeight() - refreshableView.getPaddingBottom();
    }
}
