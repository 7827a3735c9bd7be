/*
 * Works in two modes picked by whether the account string is empty. With no account it resets a
 * password: it sends a code to the phone field, runs a TIMER-driven countdown on the send button,
 * then calls resetPassword with the phone, new password and code. With an account it sets that
 * account's password, then, when ActivityCache.autoLogin is set, logs out and re-logs in through
 * AccountVerifier; this page supplies the form (submitForm) and receives the outcome
 * (onLoginResult, onError). On login it stores the account info, records the account in the
 * config5 preferences and switches to it. In set mode the back and close buttons first ask for
 * confirmation, mark the reminder as shown, record the account in config4, and then enter the game
 * or switch account. Network calls run on a private HandlerThread, and their results return
 * through runOnUiThread.
 */
package app.ui.account;

import app.res.DrawableRes;
import app.res.IdRes;
import app.res.ResourceIds;
import app.res.StringRes;
import app.res.StyleRes;

import app.net.request.ActivityCache;
import app.error.ConflictException;
import app.error.InvalidIdException;
import app.core.client.game.EventBus;
import app.event.EventType;
import app.sdk.api.AccountApi;
import app.sdk.api.AccountVerifier;
import app.sdk.login.LoginClient;
import app.sdk.login.LoginFormSource;
import app.sdk.login.LoginListener;
import sdk.account.AccountInfo;
import app.sdk.model.ApiResult;
import app.sdk.util.StringCodec;
import app.core.client.game.ui.hud.ErrorHost;
import app.core.client.game.ui.dialog.ActionDispatcher;
import app.ui.tab.KeyPurchaseRequest;
import app.util.AutoLogin;
import app.core.client.util.Dialogs;
import app.util.SoundPlayer;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belleria.alribex.activity.GameActivity;

import java.util.Observable;
import java.util.Observer;

import app.ui.tab2.Window;

/**
 * Observer receives the TIMER ticks for the countdown, LoginListener receives the re-login
 * outcome, and LoginFormSource supplies the account and password when the login client asks.
 */
public class PasswordPage extends Window implements Observer,LoginListener,LoginFormSource{
	/**
	 * Empty or null selects reset mode; any other value selects set mode and is shown as the title
	 * and passed to setPassword.
	 */
	public String account;
	//标题2
	public TextView titleView3;
	/**
	 * Created only in reset mode, from the view with id accountEdit, so it is null in set mode.
	 */
	public EditText phoneInput;
	/**
	 * Created only in reset mode, from the view with id codeEdit; passed as the third argument of
	 * resetPassword.
	 */
	public EditText confirmInput;
	public Button sendButton;
	public EditText newPasswordInput;
	public EditText repeatInput;
	/**
	 * -1 means idle; a successful code send sets it to 60 and update steps it down.
	 */
	public int countdown = -1;

	public HandlerThread workerThread;
	public PasswordPage(GameActivity activity, final Window parent, String account) {
		super(activity, parent);
		this.account = account;
		// The TIMER is registered only in reset mode, the only mode with a send button; onHide
		// unregisters it under the same condition.
		if (TextUtils.isEmpty(account)) {
			EventBus.getInstance().register(EventType.TIMER, this);
			this.setBackListener(new View.OnClickListener() {
				public void onClick(View v) {
					SoundPlayer.play(StyleRes.clickSound);
					if (parent != null) {
						PasswordPage.this.host.goBack();
						return;
					}
					AccountSelectPage selectPage = new AccountSelectPage(GameActivity.instance, GameActivity.instance.settings);
					PasswordPage.this.host.showWindowHidden(selectPage);
				}
			});

		}
		else {
			// The close listener is installed only when there is a parent window; the back
			// listener below is installed in set mode whatever the parent.
			if (parent != null) {
				setCloseListener(new View.OnClickListener() {
					public void onClick(View v) {
						Dialogs.showConfirm(StringRes.skipPasswordConfirm, new View.OnClickListener() {
							public void onClick(View v) {
								// Marks the reminder as shown under a key built from the cached
								// email, so an email of a@b gives the key has_remindeda@b in
								// set_pwd_remind.
								SharedPreferences.Editor editor = PasswordPage.this.activity.getSharedPreferences("set_pwd_remind", 0)
										.edit();
								editor.putBoolean("has_reminded" + ActivityCache.email, true);
								editor.commit();
								// recordAccount encodes ActivityCache.email, so the cache must
								// already hold this account's email.
								PasswordPage.this.recordAccount();
								String str = GameActivity.instance.deviceId;
								// active is set true just before it is tested, so the
								// device-binding branch below always runs on this path.
								GameActivity.instance.active = true;
								AutoLogin.setEnabled(GameActivity.instance, true);
								if (GameActivity.instance.active) {
									try {
										AutoLogin.bindDevice(GameActivity.instance, str);
									} catch (ConflictException e) {
										e.printStackTrace();
										// Either binding exception only prints and shows the same
										// toast; the account switch still goes ahead afterwards.
										ErrorHost.getInstance().toast.show(StringRes.autoLoginFailed);
									} catch (InvalidIdException e) {
										e.printStackTrace();
										ErrorHost.getInstance().toast.show(StringRes.autoLoginFailed);
									}
								}
								GameActivity.instance.showLoading();
								// The current belleriaId is copied to the cache before
								// switchAccount replaces the settings' account.
								ActivityCache.belleriaId = GameActivity.instance.settings.getAccountInfo().getBelleriaId();
								GameActivity.instance.settings.switchAccount(PasswordPage.this.account);
								GameActivity.instance.uiManager.closeWindow();
							}
						});
					}
				});
			}

			this.setBackListener(new View.OnClickListener() {
				public void onClick(View view) {
					Dialogs.showConfirm(StringRes.skipPasswordConfirm, new View.OnClickListener() {
						public void onClick(View view) {
							// Same confirm flow as the close button, except loading is shown first
							// and a missing parent enters the game directly.
							GameActivity.instance.showLoading();
							SharedPreferences.Editor editor = PasswordPage.this.activity.getSharedPreferences("set_pwd_remind", 0)
									.edit();
							editor.putBoolean("has_reminded" + ActivityCache.email, true);
							editor.commit();
							PasswordPage.this.recordAccount();
							// Without a parent, no device is bound and no account switch happens;
							// the game is entered with the current settings.
							if (parent == null) {
								GameActivity.instance.settings.enterGame();
							} else {
								String str = GameActivity.instance.deviceId;
								GameActivity.instance.active = true;
								AutoLogin.setEnabled(GameActivity.instance, true);
								if (GameActivity.instance.active) {
									try {
										AutoLogin.bindDevice(GameActivity.instance, str);
									} catch (ConflictException e) {
										e.printStackTrace();
										ErrorHost.getInstance().toast.show(StringRes.autoLoginFailed);
									} catch (InvalidIdException e) {
										e.printStackTrace();
										ErrorHost.getInstance().toast.show(StringRes.autoLoginFailed);
									}
								}
								ActivityCache.belleriaId = GameActivity.instance.settings.getAccountInfo().getBelleriaId();
								GameActivity.instance.settings.switchAccount(PasswordPage.this.account);
							}
							GameActivity.instance.uiManager.closeWindow();
						}
					});
				}
			});
		}
		// The worker is started in both modes because every button posts its API call to this
		// looper.
		this.workerThread = new HandlerThread("mobileThread");
		this.workerThread.start();
	}

	/**
	 * Compares the trimmed new and repeat fields, so two empty fields count as a match.
	 */
	public boolean isPasswordMatch() {
		String newPassword = this.newPasswordInput.getText().toString().trim();
		String repeatPassword = this.repeatInput.getText().toString().trim();
		return newPassword.equals(repeatPassword);
	}

	/**
	 * Logs out first only when the activity is not active, then caches the given id and switches
	 * settings to the account before closing through the host.
	 */
	public final void applyAccount(String belleriaId, String account) {
		GameActivity.instance.showLoading();
		if (!GameActivity.instance.active) {
			AccountApi.logout();
		}
		ActivityCache.belleriaId = belleriaId;
		GameActivity.instance.settings.switchAccount(account);
		this.host.closeWindow();
	}

	// 在 config4 的 1~10 号位置记录当前账号，位置已满时按 index 覆盖
	public void recordAccount() {
		SharedPreferences prefs = this.activity.getSharedPreferences("config4", 0);
		SharedPreferences.Editor editor = prefs.edit();
		int checked = 0;
		// k is the slot that is overwritten round-robin, used only when all ten slots hold other
		// values.
		int k = prefs.getInt("index", 1);
		try {
			long l = System.currentTimeMillis();
			String belleriaId = StringCodec.encode(ActivityCache.email);
			// Slots are scanned in order: the first empty slot receives the encoded email with a
			// timestamp; a slot already holding it stops the scan with no write; every other
			// filled slot adds one to checked.
			for (int j = 1; j <= 10; j++) {
				String savedBelleriaId = prefs.getString(String.valueOf(j), "");
				if (TextUtils.isEmpty(savedBelleriaId)) {
					editor.putString(String.valueOf(j), belleriaId);
					editor.putLong("time" + j, l);
					editor.commit();
					break;
				}
				if (savedBelleriaId.equals(belleriaId)) {
					break;
				}
				checked++;
			}
			// checked reaches 10 only when no slot is empty or matching. With index 10, slot 10 is
			// overwritten and index wraps to 10 % 10 + 1 = 1.
			if (checked == 10) {
				editor.putString(String.valueOf(k), belleriaId);
				editor.putLong("time" + k, l);
				editor.putInt("index", k % 10 + 1);
				editor.commit();
			}
			return;
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 在 config5 的 item1~item10 中记录当前账号并清空对应的 value，位置已满时按 index 覆盖
	public void recordAccountValue() {
		SharedPreferences prefs = this.activity.getSharedPreferences("config5", 0);
		SharedPreferences.Editor editor = prefs.edit();
		int checked = 0;
		int k = prefs.getInt("index", 1);
		try {
			long l = System.currentTimeMillis();
			String belleriaId = StringCodec.encode(ActivityCache.email);
			for (int j = 1; j <= 10; j++) {
				String savedBelleriaId = prefs.getString("item" + j, "");
				if (TextUtils.isEmpty(savedBelleriaId)) {
					editor.putString("item" + j, belleriaId);
					editor.putString("value" + j, "");
					editor.putLong("time" + j, l);
					editor.commit();
					break;
				}
				// Unlike recordAccount, a matching slot is not left alone: its value is cleared
				// and its time refreshed.
				if (savedBelleriaId.equals(belleriaId)) {
					editor.putString("value" + j, "");
					editor.putLong("time" + j, l);
					editor.commit();
					break;
				}
				checked++;
			}
			// Same round-robin overwrite as recordAccount, and it also clears the value stored in
			// the overwritten slot.
			if (checked == 10) {
				editor.putString("item" + k, belleriaId);
				editor.putString("value" + k, "");
				editor.putLong("time" + k, l);
				editor.putInt("index", k % 10 + 1);
				editor.commit();
			}
			return;
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public View createContentView() {
		View view;
		// The mode decides the layout: set mode binds only the title and the two password fields,
		// while reset mode also binds the phone field, the code field and the send button.
		if (!TextUtils.isEmpty(this.account)) {
			view = View.inflate(GameActivity.instance, ResourceIds.passwordSetLayout, null);

			this.titleView3 = ((TextView) view.findViewById(IdRes.titleText));
			this.newPasswordInput = ((EditText) view.findViewById(IdRes.newPasswordEdit));
			this.repeatInput = ((EditText) view.findViewById(IdRes.repeatPasswordEdit));

			this.titleView3.setText(this.account);
		} else {
			view = View.inflate(GameActivity.instance, ResourceIds.passwordResetLayout, null);

			this.phoneInput = ((EditText) view.findViewById(IdRes.accountEdit));
			this.confirmInput = ((EditText) view.findViewById(IdRes.codeEdit));
			this.sendButton = ((Button) view.findViewById(IdRes.resetCodeButton));
			this.newPasswordInput = ((EditText) view.findViewById(IdRes.newPasswordEdit));
			this.repeatInput = ((EditText) view.findViewById(IdRes.repeatPasswordEdit));

			this.sendButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					SoundPlayer.play((byte) 0);
					GameActivity.instance.showLoading();
					// Each click wraps the same worker looper in a new Handler; the request itself
					// runs off the UI thread.
					Handler handler = new Handler(PasswordPage.this.workerThread.getLooper());
					handler.post(new Runnable() {
						public void run() {
							final ApiResult result = AccountApi.sendResetCode(PasswordPage.this.phoneInput.getText().toString().trim());
							if (result.getResultType() == 1) {
								GameActivity.instance.runOnUiThread(new Runnable() {
									public void run() {
										GameActivity.instance.hideLoading();
										// Starts the 60-tick countdown shown by update and
										// disables the button until it ends.
										PasswordPage.this.countdown = 60;
										PasswordPage.this.sendButton.setEnabled(false);
									}
								});
								return;
							}
							final String str = result.getMessage();
							GameActivity.instance.runOnUiThread(new Runnable() {
								public void run() {
									GameActivity.instance.hideLoading();
									if (str != null) {
										ErrorHost.getInstance().toast.show(str);
									}
								}
							});
						}
					});
				}
			});
		}

		return view;
	}

	@Override
	public View createMenuView() {
		LinearLayout menuLayout = new LinearLayout(GameActivity.instance);
		menuLayout.setOrientation(LinearLayout.HORIZONTAL);
		menuLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		menuLayout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

		Button button = new Button(GameActivity.instance);
		button.setBackgroundResource(DrawableRes.buttonBackground);
		button.setTextColor(-1);
		button.setTextSize(14.0F);
		if (TextUtils.isEmpty(this.account)) {
			button.setText("确认并修改");
			button.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					SoundPlayer.play((byte) 0);
					// Reset-mode checks run in this order: matching passwords first, then a
					// non-empty code and phone; the first failure shows its toast and nothing is
					// sent.
					if (!PasswordPage.this.isPasswordMatch()) {
						ErrorHost.getInstance().toast.show(StringRes.passwordMismatch);
						return;
					}
					if ((TextUtils.isEmpty(PasswordPage.this.confirmInput.getText().toString().trim()))
							|| (TextUtils.isEmpty(PasswordPage.this.phoneInput.getText().toString().trim()))) {
						ErrorHost.getInstance().toast.show(StringRes.fieldsEmpty);
						return;
					}
					GameActivity.instance.showLoading();
					Handler handler = new Handler(PasswordPage.this.workerThread.getLooper());
					handler.post(new Runnable() {
						public void run() {
							// Argument order is phone, new password (taken from the repeat field),
							// then code.
							final ApiResult result = AccountApi.resetPassword(PasswordPage.this.phoneInput.getText().toString().trim(), PasswordPage.this.repeatInput
									.getText().toString().trim(), PasswordPage.this.confirmInput.getText().toString().trim());
							if (result.getResultType() == 1) {
								GameActivity.instance.runOnUiThread(new Runnable() {
									public void run() {
										GameActivity.instance.hideLoading();
										ErrorHost.getInstance().toast.show(StringRes.passwordChanged);
										// On success the UI manager goes back to the previous
										// window rather than closing it.
										GameActivity.instance.uiManager.goBack();
									}
								});
								return;
							}
							final String str = result.getMessage();
							GameActivity.instance.runOnUiThread(new Runnable() {
								public void run() {
									GameActivity.instance.hideLoading();
									if (str != null) {
										ErrorHost.getInstance().toast.show(str);
									}
								}
							});
						}
					});
				}
			});
			menuLayout.addView(button);
		} else {
			button.setText("确认并登录");
			button.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					SoundPlayer.play((byte) 0);
					if (!PasswordPage.this.isPasswordMatch()) {
						ErrorHost.getInstance().toast.show(StringRes.passwordMismatch);
						return;
					}
					GameActivity.instance.showLoading();
					Handler handler = new Handler(PasswordPage.this.workerThread.getLooper());
					handler.post(new Runnable() {
						public void run() {
							// The repeat field supplies the new password; isPasswordMatch has
							// already made it equal to the new-password field.
							final ApiResult result = AccountApi.setPassword(PasswordPage.this.account, PasswordPage.this.repeatInput.getText().toString().trim());
							if (result.getResultType() == 1) {
								// On success with the cached auto-login flag set, auto-login is
								// disabled and the session logged out before a fresh
								// AccountVerifier verifies with this page as its argument.
								if (ActivityCache.autoLogin) {
									GameActivity.instance.active = false;
									AutoLogin.setEnabled(GameActivity.instance, false);
									AccountApi.logout();
									AccountVerifier verifier = new AccountVerifier(PasswordPage.this);
									// The 5 passed here matches the first argument that submitForm
									// and submitForm2 pass to login.
									verifier.verify(PasswordPage.this, 5, "", "");
									return;
								}	
							} else {
								final String str = result.getMessage();
								GameActivity.instance.runOnUiThread(new Runnable() {
									public void run() {
										GameActivity.instance.hideLoading();
										if (str != null) {
											ErrorHost.getInstance().toast.show(str);
										}
									}
								});
							}
						}
					});
				}
			});
			menuLayout.addView(button);
		}
		return menuLayout;
	}

	@Override
	public void onShow() {
	}

	@Override
	public void onHide() {
		if (TextUtils.isEmpty(this.account)) {
			EventBus.getInstance().unregister(EventType.TIMER);
		}

		if (this.workerThread != null)
			this.workerThread.quit();
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void onLoginResult(final AccountInfo info) {
		GameActivity.instance.runOnUiThread(new Runnable() {
			public void run() {
				GameActivity.instance.hideLoading();
				GameActivity.instance.settings.setAccountInfo(info);
				// The email is cached before recordAccountValue runs, because that method encodes
				// ActivityCache.email.
				ActivityCache.email = info.getEmail();
				PasswordPage.this.recordAccountValue();
				// applyAccount shows loading again, may log out, caches the id and switches
				// account before closing this window.
				PasswordPage.this.applyAccount(info.getBelleriaId(), info.getEmail());
			}
		});
	}

	@Override
	public void submitForm(LoginClient paramg) {
		// Logs in with the title text, which holds the account and is set only in set mode, and
		// with the repeat field as the password.
		paramg.login(5, this.titleView3.getText().toString().trim(), this.repeatInput.getText().toString().trim(), this);
	}

	@Override
	public void update(Observable observable, Object arg) {
		// Same countdown as the bind page: 60 displays 59 down to 0, and the tick after 0 restores
		// the label and re-enables the button.
		if (this.countdown > 0) {
			this.sendButton.setText(String.valueOf(--this.countdown));
			return;
		}
		if (this.countdown == -1) {
			return;
		}

		this.countdown = -1;
		this.sendButton.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
		this.sendButton.setEnabled(true);
	}

	@Override
	public void onError(final int id, final String message) {
		GameActivity.instance.runOnUiThread(new Runnable() {
			public void run() {
				GameActivity.instance.hideLoading();
				ActionDispatcher.show(GameActivity.instance, new KeyPurchaseRequest(GameActivity.instance, message));
			}
		});
	}

	@Override
	public void submitForm2(LoginClient paramg) {
		// Sends the same login request as submitForm.
		paramg.login(5, this.titleView3.getText().toString().trim(), this.repeatInput.getText().toString().trim(), this);
	}
}
