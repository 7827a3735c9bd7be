/*
 * Wraps a RecordListAdapter in a PullListView, passing on the owning page and the layout type.
 * TYPE_RECORD (0) selects the record layout, and any other byte selects the history layout. The
 * constructor creates only the adapter, so setData and setSelectedPosition work at any time.
 * setMode, setOnRefreshListener, reset and scrollToPosition need createView to have created the
 * pull view.
 */
package ui.recordlist;

import client.game.common.widget.PullListView;
import app.net.msg.push.RecordEntry;
import app.ui.tab2.Window;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;

public class RecordListHelper {
	public static final byte TYPE_RECORD = 0;

	Context context;
	RecordListAdapter adapter;

	private PullListView pullView;

	public RecordListHelper(Context context, Window page, byte type) {
		this.context = context;
		adapter = new RecordListAdapter(this.context, page, type);
	}

	public View createView() {
		adapter.notifyDataSetChanged();
		pullView = new PullListView();
		pullView.setStyle(0);
		pullView.setAdapter(adapter);
		return pullView.getView();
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
	 * Ends a showing pull refresh if the view exists, then stores the list in the adapter.
	 */
	public void setData(ArrayList<RecordEntry> entries) {
		if (pullView != null) {
			pullView.onRefreshComplete();
		}

		adapter.setEntries(entries);
	}

	public void reset() {
		scrollToPosition(0);
	}

	/**
	 * Refreshes the list first so the count reflects the current entries. A position at or past
	 * that count is skipped.
	 */
	public void scrollToPosition(int position) {
		pullView.updateView();
		if (position < pullView.getCount()) {
			pullView.setSelection(position);
		}
	}

}
