/*
 * Wraps a CityListAdapter and the PullListView built in createView, so pages can set rows, the
 * highlighted id, the pull mode and the scroll position through one object. Only updateItems
 * checks for a missing list; the other pullList calls need createView to have run.
 */
package app.ui.cityList;

import a.c.c.m.g.profile.Attribute;
import client.game.common.widget.PullListView;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;

public class CityListView {

    private CityListAdapter adapter;
    private Context context;
    private PullListView pullList;

    public CityListView(Context context) {
        this.context = context;
        this.adapter = new CityListAdapter(this.context);
    }

    public View createView() {
        adapter.notifyDataSetChanged();

        this.pullList = new PullListView();
        this.pullList.setAdapter(this.adapter);
        this.pullList.setSelection(0);

        return this.pullList.getView();
    }
    public void setSelectedId(int id)
    {
        adapter.setSelectedId(id);
    }

    public void setMode(PullToRefreshBase.Mode mode)
    {
        pullList.setMode(mode);
    }
    public void setOnRefreshListener(PullToRefreshBase.OnRefreshListener2<ListView> listener)
    {
        pullList.setOnRefreshListener(listener);
    }

    public void updateItems(ArrayList<Attribute> items)
    {
        // Ends any pull refresh in progress before the new rows are stored. Nothing here notifies
        // the adapter.
        if(pullList != null)
            pullList.onRefreshComplete();

        adapter.setCities(items);
    }

    public void scrollToTop()
    {
        scrollToPosition(0);
    }

    public void scrollToPosition(int pos)
    {
        pullList.updateView();
        // Positions past the last row are skipped, such as position 0 on an empty list.
        if (pos < pullList.getCount()) {
            pullList.setSelection(pos);
        }
    }
}
