/*
 * Toolbar entry for mail, subscribed to event 1 once its flash listener is set, so new events
 * flash it. Selecting it shows the loading indicator and opens a mail window with a callback. When
 * the callback reports a result, openMailPage calls showMail, which hides the indicator and shows
 * a new tabbed mail window on page 0. The loading indicator therefore stays up until the callback
 * fires.
 */
package com.belleria.alribex.game.ui.mainui.toolbar;

import app.core.client.ui.EventBus;
import app.core.client.widget.menu.MenuFlashListener;
import a.c.c.m.g.world.SlotInfo;
import app.core.client.ui.window.mail.MailTabWindow;
import app.core.client.ui.window.mail.MailWindow;
import app.res.DrawableRes;
import app.res.StringRes;
import app.ui.tab2.TabContainerWindow;

import android.content.Context;

import com.belleria.alribex.activity.GameActivity;

public class MailIcon extends ToolBarIcon implements EventBus.Listener{
	
	public static int index = 0;
	
	public MailIcon(Context context) {
		super(context, 0, false);
		
		this.setText(StringRes.STRING_MAIL);
		this.setIcon(DrawableRes.ICON_MAIL);
	}
	
	//----------------public------------------------
	/**
	 * 打开邮件窗口的某一页
	 * @param page 页
	 */
	public static void openMailPage(MailIcon i,final int page){		
		i.showMail(page);
	}
	
	//-------------- interface-------------
	@Override
	public void onEvent(final SlotInfo info) {
		setFlashing(true, info.state);
	}
	
	@Override
	public void onSelect() {
		GameActivity.instance.showLoading();	
		MailWindow mw = new MailWindow();
		// The callback passes this icon to the static helper, so the page opens only after the
		// mail window reports back.
		mw.open(new MailWindow.Callback(){
			public void onResult() {
				MailIcon.openMailPage(MailIcon.this,0);
			}
		});
	}
	
	public final void showMail(final int page){
		GameActivity.instance.hideLoading();		
		TabContainerWindow w = new MailTabWindow(null, false, "");
		// The page is selected before the window is shown, so the window opens on that tab.
		w.selectPage(page);
		GameActivity.instance.uiManager.showWindow(w);
	}
 
	@Override
	public void setIndex(int index) {
		super.setIndex(index);
		MailIcon.index = index;
	}
	
	@Override
	public void setMenuFlashListener(MenuFlashListener menuFlashListener) {
		super.setMenuFlashListener(menuFlashListener);
		EventBus.getInstance().register(1, this);
	}

}
