package app.ui.account;

import app.AccountSession;
import app.core.client.game.ui.hud.ErrorHost;
import app.net.request.ActivityCache;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.sdk.login.LoginClient;
import app.sdk.login.LoginListener;
import app.ui.tab2.PlainWindow;
import app.ui.tab2.Window;
import app.util.SoundPlayer;

import android.view.View;
import android.widget.EditText;

import com.belleria.alribex.activity.GameActivity;

import sdk.account.AccountInfo;

/**
 * The login tab of LoginPage: signs in with an e-mail and a password (login type 5), then switches
 * the game to that account. Its link opens PasswordPage to reset a forgotten password.
 */
public class LoginTab extends PlainWindow implements LoginListener {
	/** The value saved under "login_way"/"way_type" after a sign-in from this tab. */
	public static final int WAY_LOGIN = 1;

	public EditText emailInput;
	public EditText passwordInput;

	public LoginTab(GameActivity activity, AccountSession session, Window parent) {
		super(activity, parent);
		setTitleRes(StringRes.login_tab_title);
	}

	@Override
	public View createContentView() {
		View view = View.inflate(activity, LayoutRes.login_tab, null);
		emailInput = (EditText) view.findViewById(IdRes.login_email_edit);
		passwordInput = (EditText) view.findViewById(IdRes.login_password_edit);
		view.findViewById(IdRes.login_button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SoundPlayer.play((byte) 0);
				String email = emailInput.getText().toString().trim();
				String password = passwordInput.getText().toString().trim();
				if (email.isEmpty() || password.isEmpty()) {
					ErrorHost.getInstance().toast.show(StringRes.fieldsEmpty);
					return;
				}
				activity.showLoading();
				new LoginClient().login(5, email, password, LoginTab.this);
			}
		});
		view.findViewById(IdRes.forgot_password_button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SoundPlayer.play((byte) 0);
				// The tab's parent is its LoginPage, so back on the reset page returns there.
				host.showWindow(new PasswordPage(activity, getParentWindow(), null));
			}
		});
		return view;
	}

	@Override
	public void onLoginResult(final AccountInfo info) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				enterAccount(activity, info, WAY_LOGIN);
			}
		});
	}

	@Override
	public void onError(int code, final String message) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				activity.hideLoading();
				ErrorHost.getInstance().toast.show(message);
			}
		});
	}

	/**
	 * Takes the signed-in account into the game, as PasswordPage does after its sign-in, and
	 * remembers way (the tab it came from) for the next LoginPage.
	 */
	static void enterAccount(GameActivity activity, AccountInfo info, int way) {
		activity.hideLoading();
		activity.getSharedPreferences("login_way", 0).edit().putInt("way_type", way).commit();
		activity.settings.setAccountInfo(info);
		ActivityCache.email = info.getEmail();
		ActivityCache.belleriaId = info.getBelleriaId();
		activity.settings.switchAccount(info.getEmail());
		activity.uiManager.closeWindow();
	}
}
