/*
 * Wraps a RankingAdapter and the PullListView built in createView, giving pages one object for
 * rows, the highlighted level, the pull mode and the scroll position. The host window is passed to
 * the adapter for row clicks. Only updateItems checks for a missing list; the other pullList calls
 * need createView first.
 */
package app.ui.ranking;

import app.net.msg.push.MemberInfo;
import app.ui.tab2.Window;
import client.game.common.widget.PullListView;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;

public class RankingView {

    private RankingAdapter adapter;
    private Context context;
    private PullListView pullList;

    public RankingView(Context context, Window host)
    {
        this.context = context;
        adapter = new RankingAdapter(this.context, host);
    }

    public View createView()
    {
        adapter.notifyDataSetChanged();

        pullList = new PullListView();
        pullList.setAdapter(adapter);
        pullList.setSelection(0);

        return pullList.getView();
    }

    public void setSelectedType(int selectedType)
    {
        adapter.setSelectedType(selectedType);
    }

    public void setMode(PullToRefreshBase.Mode mode)
    {
        pullList.setMode(mode);
    }
    public void setOnRefreshListener(PullToRefreshBase.OnRefreshListener2<ListView> listener)
    {
        pullList.setOnRefreshListener(listener);
    }

    public void updateItems(ArrayList<MemberInfo> items)
    {
        // Ends any pull refresh in progress before the new rows are stored. Nothing here notifies
        // the adapter.
        if(pullList != null)
            pullList.onRefreshComplete();

        adapter.setItems(items);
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
