/*
 * Lists the player's roles as a server list, highlights the role in use, and switches to a row's
 * server when it is tapped. createContentView builds the list around the adapter, createMenuView
 * fills the current-role label, and onResume refreshes both. A tap reads the chosen entry from
 * protocol 2 of SeProtocolManager, writes its nickname, player id, host and port into
 * ActivityCache, and then starts the account switch through the activity's settings.
 */
package app.ui.account2;

import app.net.request.ActivityCache;
import app.net.request.SeProtocolManager;
import app.res.DrawableRes;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.RawRes;
import app.res.StringRes;
import app.ui.tab2.Window;
import app.core.client.util.Analytics;
import app.client.base.widget.ListViewHelper;
import protocol.game.LoginProtocol;
import protocol.game.PlayerInfo;
import protocol.game.RankListProtocol;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.alribex.activity.GameActivity;

public class ServerListPage extends Window {


	private TextView roleText;
    private ListView rankList;

	public ServerListPage(Window parent) {
        super(GameActivity.instance, parent);

        setTitleRes(StringRes.server_list_title);
	}

    @Override
    public View createContentView() {
        View rankListView = View.inflate(GameActivity.instance, LayoutRes.server_list, null);
        LinearLayout theBody = (LinearLayout) rankListView.findViewById(IdRes.list_body);

        ListViewHelper listViewHelper = new ListViewHelper();
        rankList = listViewHelper.setAdapter(new ServerListAdapter());
        bindItemClickListener(rankList);

        theBody.addView(listViewHelper.getRootView(), new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        return rankListView;
    }

	@Override
	public View createMenuView() {
		View rankMenu = LayoutInflater.from(GameActivity.instance).inflate(
                LayoutRes.server_list_menu, null);
		roleText = (TextView) rankMenu.findViewById(IdRes.menu_text);

		roleText.setText(GameActivity.instance.getText(StringRes.current_role) + ActivityCache.nickname);

		return rankMenu;
	}

	@Override
	public void onDestroy() {

	}

	@Override
	public void onPause() {

	}

	@Override
	public void onResume() {
		refreshList();
	}

	@Override
	public void onShow() {

	}

	@Override
	public void onHide() {

	}

	/**
	 * Needs createMenuView and createContentView to have run first, since roleText and rankList
	 * are only assigned there; it redraws the rows from whatever data the adapter now holds.
	 */
	public final void refreshList() {

        roleText.setText(GameActivity.instance.getText(StringRes.current_role) + ActivityCache.nickname);
        ((BaseAdapter)rankList.getAdapter()).notifyDataSetChanged();
	}


    public class ServerListAdapter extends RatingListAdapter {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the base row and only adds the selected background when the row's player id
            // equals ActivityCache.playerId.
            View rowView = super.getView(position, convertView, parent);

            PlayerInfo rankInfo = dataSource.entries.get(position);
            if (ActivityCache.playerId == rankInfo.playerId) {
                rowView.setBackgroundResource(DrawableRes.selected_item_background);
            }
            return rowView;
        }
    }

    public void bindItemClickListener(ListView list) {
        list.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapter, View v, int pos,
                                    long id) {

                Analytics.getInstance().play(RawRes.click);

                RankListProtocol rankListProtocol = (RankListProtocol) SeProtocolManager
                        .getInstance().createProtocol(2);
                // pos indexes entries of protocol 2 from SeProtocolManager.
                PlayerInfo rankInfo = rankListProtocol.entries.get(pos);

                LoginProtocol loginProtocol = (LoginProtocol) SeProtocolManager
                        .getInstance().createProtocol(1);
                // Computed before ActivityCache.playerId is overwritten below; moving it after
                // that write would make it always false.
                boolean accountChanged = ActivityCache.playerId != rankInfo.playerId;
                loginProtocol.nickname = ActivityCache.nickname = rankInfo.nickname;
                ActivityCache.playerId = rankInfo.playerId;
                // The guild field is read as host:port, so "host:9000" gives host "host" and port
                // 9000; a value with no colon throws ArrayIndexOutOfBoundsException and a
                // non-numeric port throws NumberFormatException, both before the loading view is
                // shown.
                String serverInfo[] = rankInfo.guild.split(":");
                ActivityCache.serverHost = serverInfo[0];
                ActivityCache.serverPort = Integer.parseInt(serverInfo[1]);

                // The loading view goes up first; the switch itself runs in settings.switchAccount
                // with the new nickname and whether the player id changed.
                GameActivity.instance.showLoading();
                GameActivity.instance.settings.switchAccount(rankInfo.nickname, accountChanged);
            }
        });
    }
}
