/*
 * Wraps a PullListView around an ItemListAdapter so that screens can show records and page through
 * them with pull gestures. The adapter exists from construction, but the list view exists only
 * after createView, so setMode, setOnRefreshListener and scrollTo need createView to run first,
 * while setItems and setSelectedId also work before it.
 */
package alribex.ui.listpanel;

import client.game.common.widget.PullListView;
import app.net.protocol.core.PlayerRecord;
import app.res.StringRes;
import app.ui.tab2.Window;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;

public class PullListPanel {
    public Context context;
    public PullListView listView;
    public ItemListAdapter adapter;

    public PullListPanel(Context context, Window screen) {
        this.context = context;
        this.adapter = new ItemListAdapter(this.context, screen);
    }

    public View createView() {
        this.adapter.notifyDataSetChanged();
        this.listView = new PullListView();
        this.listView.setEmptyText(StringRes.emptyListText);
        this.listView.setDividerHeight(0);
        this.listView.setAdapter(this.adapter);
        this.listView.updateView();
        return this.listView.getView();
    }

    public void setSelectedId(int id) {
        this.adapter.setSelectedId(id);
    }

    public void setMode(PullToRefreshBase.Mode mode) {
        this.listView.setMode(mode);
    }

    public void setOnRefreshListener(PullToRefreshBase.OnRefreshListener2<ListView> onRefreshListener) {
        this.listView.setOnRefreshListener(onRefreshListener);
    }

    public void setItems(ArrayList<PlayerRecord> items) {
        if (this.listView != null) {
            // Ending the pull refresh here lets any reply, even an unchanged list, close the
            // refreshing state; before createView there is nothing to end.
            this.listView.onRefreshComplete();
        }
        this.adapter.setItems(items);
    }

    public void scrollToTop() {
        scrollTo(0);
    }

    public void scrollTo(int position) {
        this.listView.updateView();
        // Out-of-range positions are ignored; for example, position 5 on a three-row list leaves
        // the selection unchanged.
        if (position < this.listView.getCount()) {
            this.listView.setSelection(position);
        }
    }
}
