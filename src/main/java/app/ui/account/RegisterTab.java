/*
 * Registers a new account and then signs in with it. The constructor hands this tab to the SDK's
 * registration, which gives back the callback through setCallback. A tap on the register button
 * checks the fields and sends them through that callback, showing the loading overlay. A success
 * reply starts a sign-in with the same e-mail and password, and a sign-in result enters the
 * account. Any refusal or error hides the overlay and shows the message.
 */
package app.ui.account;

import app.AccountSession;
import app.core.client.game.ui.hud.ErrorHost;
import app.game.platform.ui.callback.ErrorListener;
import app.game.platform.ui.callback.RegisterCallback;
import app.game.platform.ui.callback.RegisterListener;
import app.net.request.BaseProtocol;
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
import sdk.account.AccountSdk;

/**
 * The register tab of LoginPage: registers an e-mail and a password through the platform SDK's
 * registration (the same checks as AccountFormPage), then signs in with them like the login tab.
 */
public class RegisterTab extends PlainWindow implements RegisterListener, ErrorListener, LoginListener {
	/** The value saved under "login_way"/"way_type" after a sign-in from this tab. */
	public static final int WAY_REGISTER = 2;

	public EditText emailInput;
	public EditText passwordInput;
	public EditText confirmInput;
	/** Given by the SDK through setCallback when the tab is built. */
	public RegisterCallback callback;
	/**
	 * Kept from the last tap that passed the checks, so onRegisterSuccess can sign in with the
	 * same values.
	 */
	public String email;
	public String password;

	public RegisterTab(GameActivity activity, AccountSession session, Window parent) {
		super(activity, parent);
		setTitleRes(StringRes.register_tab_title);
		// Passes this tab both as register listener and as error listener, so the SDK's replies
		// come back to the methods below.
		AccountSdk.startRegistration(this, this);
	}

	@Override
	public void setCallback(RegisterCallback callback) {
		this.callback = callback;
	}

	@Override
	public View createContentView() {
		View view = View.inflate(activity, LayoutRes.register_tab, null);
		emailInput = (EditText) view.findViewById(IdRes.register_email_edit);
		passwordInput = (EditText) view.findViewById(IdRes.register_password_edit);
		confirmInput = (EditText) view.findViewById(IdRes.register_confirm_edit);
		view.findViewById(IdRes.register_button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SoundPlayer.play((byte) 0);
				// All three fields are trimmed first, so "  abc  " is checked and sent as "abc".
				email = emailInput.getText().toString().trim();
				password = passwordInput.getText().toString().trim();
				String confirm = confirmInput.getText().toString().trim();
				// The checks run in a fixed order, and each tap shows only the first failure.
				// "abcdef" with "abcdeg" reports a mismatch, not a short password. Matching "abc"
				// and "abc" reports a short password.
				if (email.isEmpty() || password.isEmpty() || confirm.isEmpty()) {
					ErrorHost.getInstance().toast.show(StringRes.fieldsEmpty);
				} else if (!email.matches("^\\w+((-\\w+)|(\\.\\w+))*\\@[A-Za-z0-9]+((\\.|-)[A-Za-z0-9]+)*\\.[A-Za-z0-9]+$")) {
					ErrorHost.getInstance().toast.show(StringRes.emailInvalid);
				} else if (!password.equals(confirm)) {
					ErrorHost.getInstance().toast.show(StringRes.passwordMismatch);
				} else if (password.length() < 6) {
					ErrorHost.getInstance().toast.show(StringRes.passwordTooShort);
				} else {
					// The overlay stays up until showError hides it, or until the sign-in goes on.
					activity.showLoading();
					// The e-mail is passed twice, and the confirm field is sent as typed once it
					// equals the password.
					callback.register(email, password, confirm, email);
				}
			}
		});
		return view;
	}

	/** The new account signs in with the e-mail and password just registered. */
	@Override
	public void onRegisterSuccess() {
		// Passes this tab as the listener, so the result comes to onLoginResult or onError.
		new LoginClient().login(5, email, password, this);
	}

	/** The service refused the registration. */
	@Override
	public void onRegisterResponse(BaseProtocol answer) {
		showError(answer.stateCode, answer.errInfo);
	}

	@Override
	public void showError(int code, String message) {
		// The code is not used: the overlay is hidden and only the message is shown.
		activity.hideLoading();
		ErrorHost.getInstance().toast.show(message);
	}

	@Override
	public void onLoginResult(final AccountInfo info) {
		// Hands the account over on the UI thread. WAY_REGISTER marks it as signed in from this
		// tab.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				LoginTab.enterAccount(activity, info, WAY_REGISTER);
			}
		});
	}

	@Override
	public void onError(int code, final String message) {
		// The error is shown on the UI thread, since it hides the overlay and shows a toast.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				showError(0, message);
			}
		});
	}
}
