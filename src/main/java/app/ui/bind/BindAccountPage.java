package app.ui.bind;

import app.net.protocol.shop2.NameListProtocol;
import app.net.request.ProtocolManager;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.ui.tab2.PlainWindow;
import app.ui.tab2.Window;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.alribex.activity.GameActivity;

/**
 * Shows the player's bindings as the bind check (protocol 9006) answered them: its header line
 * and the bound names. SettingsPage opens it once that reply has state 1.
 */
public class BindAccountPage extends PlainWindow {

    public BindAccountPage(Window parent) {
        super(GameActivity.instance, parent);
        setTitleRes(StringRes.bind_account_title);
    }

    @Override
    public View createContentView() {
        NameListProtocol bindings = (NameListProtocol) ProtocolManager.getInstance()
                .getProtocol(9006);
        View view = View.inflate(activity, LayoutRes.bind_account_page, null);
        ((TextView) view.findViewById(IdRes.bind_header_text)).setText(bindings.header);
        ListView list = (ListView) view.findViewById(IdRes.bind_name_list);
        list.setAdapter(new ArrayAdapter<String>(activity,
                android.R.layout.simple_list_item_1, bindings.names));
        return view;
    }
}
