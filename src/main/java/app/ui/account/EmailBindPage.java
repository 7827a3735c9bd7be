/*
 * Binds the account passed to the constructor: one button sends a verification code, another
 * submits the bind. Each button posts its blocking AccountApi call to the single HandlerThread
 * started in the constructor. The result is handed back through runOnUiThread, which hides the
 * loading indicator and shows either success handling or the server message. A successful code
 * send sets countdown, which update then steps down on each TIMER event from EventBus, keeping the
 * send button disabled meanwhile. onHide unregisters the timer and quits the worker looper, after
 * which Android drops any further posts to it.
 */
package app.ui.account;

import app.res.DrawableRes;
import app.res.IdRes;
import app.res.ResourceIds;
import app.res.StringRes;

import android.graphics.Color;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belleria.alribex.activity.GameActivity;

import app.ui.tab2.Window;

import app.net.request.ActivityCache;
import app.core.client.game.EventBus;
import app.event.EventType;
import app.sdk.api.AccountApi;
import app.sdk.model.ApiResult;
import app.core.client.game.ui.hud.ErrorHost;
import app.util.AutoLogin;
import app.util.SoundPlayer;

import java.util.Observable;
import java.util.Observer;

/**
 * 邮箱绑定页面
 */
public class EmailBindPage extends Window implements Observer{
	/**
	 * 当前绑定的账号
	 */
	public String account;
	/**
	 * 标题
	 */
	public TextView titleView2;
	/**
	 * Bound to the view with id codeEdit; its trimmed text is sent as the email argument of
	 * bindAccount.
	 */
	public EditText emailInput;
	/**
	 * 密码输入框
	 */
	public EditText passwordInput;
	/**
	 * Bound to the view with id accountEdit; its trimmed text is the second argument of
	 * sendBindCode and the code argument of bindAccount.
	 */
	public EditText codeInput;
	/**
	 * 获取验证码按钮
	 */
	public Button sendButton;
	/**
	 * 接口处理进程
	 */
	public HandlerThread workerThread;
	/**
	 * 发送验证码倒计时读秒
	 */
	public int countdown = -1;

	/**
	 * TIMER events can arrive before the view exists, but update only touches sendButton once
	 * countdown leaves -1, which needs a successful send from the inflated view.
	 */
	public EmailBindPage(GameActivity activity, Window parent, String account) {
		super(activity, parent);
		EventBus.getInstance().register(EventType.TIMER, this);
		this.account = account;
		//接口处理进程
		this.workerThread = new HandlerThread("mobileThread");	//$NON-NLS-1$
		//开始线程
		this.workerThread.start();
	}

	@Override
	public View createContentView() {
		View view = View.inflate(GameActivity.instance, ResourceIds.emailBindLayout, null);
		/**
		 * 标题
		 */
		this.titleView2 = (TextView)view.findViewById(IdRes.titleText);
		this.emailInput = (EditText)view.findViewById(IdRes.codeEdit);
		/**
		 * 密码输入框
		 */
		this.passwordInput = (EditText)view.findViewById(IdRes.passwordEdit);
		this.codeInput = (EditText)view.findViewById(IdRes.accountEdit);
		/**
		 * 获取验证码按钮
		 */
		this.sendButton = (Button)view.findViewById(IdRes.bindCodeButton);
		// The title's text, not the account field, is what the send handler trims and passes to
		// sendBindCode and compares against codeInput.
		this.titleView2.setText(this.account);
		this.sendButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SoundPlayer.play((byte) 0);
				// The text is trimmed first, so a field holding only spaces is treated as empty.
				if("".equals(EmailBindPage.this.codeInput.getText().toString().trim())) {
					ErrorHost.getInstance().toast.show(StringRes.fieldsEmpty);
					return;
				}
				else {
					// Equal trimmed texts are rejected with the sameAccount message before any
					// network call is made.
					if(EmailBindPage.this.titleView2.getText().toString().trim().equals(EmailBindPage.this.codeInput.getText().toString().trim())) {
						ErrorHost.getInstance().toast.show(StringRes.sameAccount);
						return;
					}
					else {
						// Loading is shown before posting, and each of the two result branches
						// hides it again on the UI thread.
						GameActivity.instance.showLoading();
						//开进程获取验证码
						(new Handler(EmailBindPage.this.workerThread.getLooper())).post(new Runnable() {
							public void run() {
								//获取验证码
								final ApiResult result = AccountApi.sendBindCode(EmailBindPage.this.titleView2.getText().toString().trim(), EmailBindPage.this.codeInput.getText().toString().trim());
								// Only result type 1 counts as success; every other value falls
								// through to the message branch.
								if(result.getResultType() == 1) {
									GameActivity.instance.runOnUiThread(new Runnable() {
										public void run() {
											GameActivity.instance.hideLoading();
											// Starts the countdown: update shows 59 down to 0 on
											// the next 60 ticks, then resets on the 61st.
											EmailBindPage.this.countdown = 60;
											EmailBindPage.this.sendButton.setEnabled(false);
										}
									});
								}
								else {
									final String message = result.getMessage();
									GameActivity.instance.runOnUiThread(new Runnable() {
										public void run() {
											GameActivity.instance.hideLoading();
											// A null message hides the loader without showing any
											// toast.
											if(message != null) {
												ErrorHost.getInstance().toast.show(message);
											}
										}
									});
								}
							}
						});
					}
				}
			}
		});
		return view;
	}

	@Override
	public View createMenuView() {
		LinearLayout linearLayout = new LinearLayout(GameActivity.instance);
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);	//$NON-NLS-1$
		linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		linearLayout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		//确认并绑定按钮
		Button button = new Button(GameActivity.instance);
		button.setBackgroundResource(DrawableRes.buttonBackground);
		button.setTextColor(Color.WHITE);
		button.setTextSize(14f);
		button.setText("\u786e\u8ba4\u5e76\u7ed1\u5b9a");		//$NON-NLS-1$
		button.setOnClickListener(new View.OnClickListener() {
			/**
			 * 视图点击事件
			 * 
			 * @param v 点击事件绑定的视图
			 * @see android.view.View.OnClickListener#onClick(android.view.View)
			 */
			@Override
			public void onClick(View v) {
				SoundPlayer.play((byte) 0);
				final String code = EmailBindPage.this.codeInput.getText().toString().trim();
				final String email = EmailBindPage.this.emailInput.getText().toString().trim();
				final String password = EmailBindPage.this.passwordInput.getText().toString().trim();
				// All three trimmed fields are required; any one empty stops the bind before
				// loading is shown.
				if("".equals(code) || "".equals(email) || "".equals(password)) {
					ErrorHost.getInstance().toast.show(StringRes.fieldsEmpty);
					return;
				}
				else {
					GameActivity.instance.showLoading();
					(new Handler(workerThread.getLooper())).post(new Runnable() {
						public void run() {
							//绑定注册账号
							final ApiResult result = AccountApi.bindAccount(EmailBindPage.this.account, code, email, password);
							if(result.getResultType() == 1) {
								GameActivity.instance.runOnUiThread(new Runnable() {
									public void run() {
										GameActivity.instance.hideLoading();
										// On success the value is stored in both the cache and the
										// account settings before the window closes, and
										// auto-login is switched off before logout.
										ActivityCache.email = code;
										GameActivity.instance.settings.getAccountInfo().setEmail(code);
										ErrorHost.getInstance().toast.show(StringRes.bindSuccess);
										GameActivity.instance.uiManager.closeWindow();
										AutoLogin.setEnabled(GameActivity.instance, false);
										AccountApi.logout();
									}
								});
							}
							else {
								final String message = result.getMessage();
								GameActivity.instance.runOnUiThread(new Runnable() {
									public void run() {
										GameActivity.instance.hideLoading();
										if(message != null) {
											ErrorHost.getInstance().toast.show(message);
										}
									}
								});
							}
						}
					});
				}
			}
		});
		linearLayout.addView(button);
		return linearLayout;
	}
	
	@Override
	public void onShow() {
	}

	@Override
	public void onHide() {
		// Unregistering takes only the event type, not this observer.
		EventBus.getInstance().unregister(EventType.TIMER);
		if(this.workerThread != null) {
			this.workerThread.quit();
		}
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void onResume() {
	}
	
	/**
	 * 收到事件
	 * @param observable 被监听数据
	 * @param data 观察到的数据
	 * @see java.util.Observer#update(java.util.Observable, java.lang.Object)
	 */
	@Override
	public void update(Observable observable, Object data) {
		// Pre-decrement, so a countdown of 60 displays 59 and a countdown of 1 displays 0 and
		// leaves 0.
		if(this.countdown > 0) {
			this.sendButton.setText(String.valueOf(--this.countdown));
		}
		else if(this.countdown != -1) {
			this.countdown = -1;
			this.sendButton.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
			this.sendButton.setEnabled(true);
		}
	}
}
