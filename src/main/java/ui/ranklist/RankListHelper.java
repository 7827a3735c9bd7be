/*
 * Wraps a RankListAdapter in a PullListView and passes list state and pull settings to them. The
 * constructor creates only the adapter, so setData and setSelectedPosition work before createView.
 * setMode, setOnRefreshListener, reset and scrollToPosition use the pull view that createView
 * creates, so they need createView to have run first.
 */
package ui.ranklist;

import client.game.common.widget.PullListView;
import app.net.msg.push.ShopItem;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;

public class RankListHelper {

	Context context;
	RankListAdapter adapter;

	private PullListView pullView;

	public RankListHelper(Context context) {
		this.context = context;
		adapter = new RankListAdapter(this.context);
	}

	public View createView() {
		adapter.notifyDataSetChanged();
		pullView = new PullListView();
		pullView.setAdapter(adapter);
		pullView.setStyle(0);
		View listView = pullView.getView();

		return listView;
	}

	public void setSelectedPosition(int selectedPosition) {
		adapter.setSelectedPosition(selectedPosition);
	}

	public void setMode(PullToRefreshBase.Mode mode) {
		pullView.setMode(mode);
	}

	public void setOnRefreshListener(PullToRefreshBase.OnRefreshListener2<ListView> listener) {
		pullView.setOnRefreshListener(listener);
	}

	/**
	 * Ends any pull refresh that is showing, then hands the new list to the adapter. The null
	 * check lets data be set before createView.
	 */
	public void setData(ArrayList<ShopItem> entries) {
		if (pullView != null) {
			pullView.onRefreshComplete();
		}

		adapter.setEntries(entries);
	}

	public void reset() {
		scrollToPosition(0);
	}

	public void scrollToPosition(int position) {
		pullView.updateView();
		// A position past the end is ignored: with 10 rows, position 10 leaves the scroll where it
		// is.
		if (position < pullView.getCount()) {
			pullView.setSelection(position);
		}
	}

}
