package app.ui.account;

import app.AccountSession;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.sdk.util.StringCodec;
import app.ui.tab2.PlainWindow;
import app.util.SoundPlayer;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.belleria.alribex.activity.GameActivity;

import java.util.ArrayList;

/**
 * The account picker that a root LoginPage or PasswordPage goes back to. It lists the accounts
 * that PasswordPage saved on this device (prefs "config4", slots "1" to "10", encoded with
 * StringCodec); picking one switches the game to it, and a button opens LoginPage for another.
 */
public class AccountSelectPage extends PlainWindow {
	public final AccountSession session;
	public final ArrayList<String> accounts = new ArrayList<String>();

	public AccountSelectPage(GameActivity activity, AccountSession session) {
		super(activity, null);
		this.session = session;
		setTitleRes(StringRes.account_select_title);
	}

	@Override
	public View createContentView() {
		SharedPreferences prefs = activity.getSharedPreferences("config4", 0);
		for (int j = 1; j <= 10; j++) {
			String saved = prefs.getString(String.valueOf(j), "");
			if (!TextUtils.isEmpty(saved)) {
				accounts.add(StringCodec.decode(saved));
			}
		}
		View view = View.inflate(activity, LayoutRes.account_select_page, null);
		ListView list = (ListView) view.findViewById(IdRes.saved_account_list);
		list.setAdapter(new ArrayAdapter<String>(activity,
				android.R.layout.simple_list_item_1, accounts));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				SoundPlayer.play((byte) 0);
				activity.showLoading();
				activity.settings.switchAccount(accounts.get(position));
				host.closeWindow();
			}
		});
		view.findViewById(IdRes.other_account_button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SoundPlayer.play((byte) 0);
				host.showWindowHidden(new LoginPage(null, session));
			}
		});
		return view;
	}
}
