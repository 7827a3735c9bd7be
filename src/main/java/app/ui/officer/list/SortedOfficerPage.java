/*
 * Lists the officers of the 8007 reply, one text row each, in the order the list holds them. The
 * list is taken when the page is built, and createContentView formats each officer into a string
 * for a plain ListView.
 */
package app.ui.officer.list;

import a.c.c.m.g.query.OfficerItem;
import a.c.c.m.g.query.OfficerListPacket;
import app.net.request.ProtocolManager;
import app.res.StringRes;
import app.ui.tab2.PlainWindow;
import app.ui.tab2.Window;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.belleria.alribex.activity.GameActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The officers of the last 8007 reply in the order OfficerSortRequest sorted them (by rank), one
 * line each: rank, name, title, level and power.
 */
public class SortedOfficerPage extends PlainWindow {
    public final List<OfficerItem> officers;

    public SortedOfficerPage(String title, Window parent) {
        super(GameActivity.instance, parent);
        setTitle(title);
        // The reference is read once, at construction; createContentView formats whatever that
        // same list holds.
        this.officers = ((OfficerListPacket) ProtocolManager.getInstance().getProtocol(8007)).getOfficers();
    }

    @Override
    public View createContentView() {
        // The format is fetched once, outside the loop; rank, name, title, level and power must
        // match its placeholders in that order.
        String format = activity.getString(StringRes.sorted_officer_row);
        ArrayList<String> lines = new ArrayList<String>();
        for (OfficerItem officer : officers) {
            lines.add(String.format(format, officer.rank, officer.name, officer.title, officer.level, officer.power));
        }
        ListView list = new ListView(activity);
        // Rows appear in the same order as officers.
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, lines));
        return list;
    }
}
