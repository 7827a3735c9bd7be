package client.game.common.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.alribex.activity.GameActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * The paged windows' list: a pull-to-refresh ListView over an empty-list hint. Pulling past the
 * first or last row (as setMode allows) calls the refresh listener; the window turns the page and
 * calls onRefreshComplete when the reply is in.
 */
public class PullListView {

    private final FrameLayout root;
    private final PullToRefreshListView pullView;
    private final ListView listView;
    private final TextView emptyView;
    private BaseAdapter adapter;

    public PullListView() {
        Context context = GameActivity.instance;
        root = new FrameLayout(context);
        pullView = new PullToRefreshListView(context);
        listView = pullView.getRefreshableView();
        emptyView = new TextView(context);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setVisibility(View.GONE);
        root.addView(pullView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(emptyView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        listView.setAdapter(adapter);
        updateEmptyView();
    }

    /**
     * Style 0 draws the rows flat, without dividers between them; any other style keeps the list's
     * own dividers.
     */
    public void setStyle(int style) {
        if (style == 0) {
            listView.setDivider(null);
            listView.setDividerHeight(0);
        }
    }

    public void setDividerHeight(int height) {
        listView.setDividerHeight(height);
    }

    /** The text shown instead of the list while it has no rows. */
    public void setEmptyText(int textRes) {
        emptyView.setText(textRes);
        updateEmptyView();
    }

    public void setMode(PullToRefreshBase.Mode mode) {
        pullView.setMode(mode);
    }

    public void setOnRefreshListener(PullToRefreshBase.OnRefreshListener2<ListView> listener) {
        pullView.setOnRefreshListener(listener);
    }

    /** Ends a pull's refresh, so the list can be pulled again. */
    public void onRefreshComplete() {
        pullView.onRefreshComplete();
    }

    /** Redraws the rows from the adapter's current data. */
    public void updateView() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        updateEmptyView();
    }

    /** A new page is coming in: the pull's refresh ends. */
    public void startUpdate() {
        onRefreshComplete();
    }

    /** The new page is in: the rows are redrawn from it. */
    public void finishUpdate() {
        updateView();
    }

    public int getCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    public void setSelection(int position) {
        listView.setSelection(position);
    }

    public View getView() {
        return root;
    }

    /** The hint shows, if it has a text, while the list has no rows. */
    private void updateEmptyView() {
        boolean empty = getCount() == 0 && emptyView.getText().length() > 0;
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
