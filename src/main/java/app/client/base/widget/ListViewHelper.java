package app.client.base.widget;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.belleria.alribex.activity.GameActivity;

/**
 * A plain (not pullable) list for a window's content: the window gives the adapter and puts
 * getRootView() in its layout.
 */
public class ListViewHelper {
    private final ListView listView;

    public static ListViewHelper create() {
        return new ListViewHelper();
    }

    public ListViewHelper() {
        listView = new ListView(GameActivity.instance);
        listView.setCacheColorHint(0);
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

    /** Shows the adapter's rows; returns the list for further settings. */
    public ListView setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
        return listView;
    }

    public ListView getListView() {
        return listView;
    }

    public View getRootView() {
        return listView;
    }

    /** Redraws the rows on screen. */
    public void refresh() {
        listView.invalidateViews();
    }
}
