/*
 * Builds a login window with a login tab and a register tab for the given session, whose back
 * action depends on whether there is a parent window.
 */
package app.ui.account;

import app.AccountSession;
import app.res.StyleRes;

import android.view.View;

import com.belleria.alribex.activity.GameActivity;

import app.ui.tab2.TabContainerWindow;
import app.ui.tab2.Window;

import app.util.SoundPlayer;

public class LoginPage extends TabContainerWindow {
	public LoginPage(final Window parent, final AccountSession session) {
		super(parent);
		setTitle("登录");
		setBackListener(new View.OnClickListener() {
			public void onClick(View v) {
				SoundPlayer.play(StyleRes.clickSound);
				// With a parent, back returns to it; without one, an AccountSelectPage is shown
				// instead.
				if (parent != null) {
					host.goBack();
					return;
				}
				AccountSelectPage selectPage = new AccountSelectPage(GameActivity.instance, session);
				host.showWindowHidden(selectPage);
			}
		});
		addPage(new LoginTab(GameActivity.instance, session, parent));
		addPage(new RegisterTab(GameActivity.instance, session, parent));
	}
}
