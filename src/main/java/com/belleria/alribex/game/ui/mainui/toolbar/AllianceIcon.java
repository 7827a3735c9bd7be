/*
 * Toolbar entry for the alliance window, subscribed to event 8 once its flash listener is set.
 * Each event flashes the icon with the slot's state and raises a static pending flag.
 */
package com.belleria.alribex.game.ui.mainui.toolbar;

import app.core.client.ui.EventBus;
import app.core.client.ui.social.alliance.home.AllianceWindow;
import app.core.client.widget.menu.MenuFlashListener;
import a.c.c.m.g.world.SlotInfo;
import app.res.DrawableRes;
import app.res.StringRes;

import android.content.Context;

public class AllianceIcon extends ToolBarIcon implements EventBus.Listener {
	
	public static int index = 0;
	public static byte pendingFlag = 0;
	
	public AllianceIcon(Context context) {
		super(context, 0, false);

		this.setText(StringRes.STRING_ALLIANCE);
		this.setIcon(DrawableRes.ICON_ALLIANCE);
	}
	
	@Override
	public void onEvent(final SlotInfo info) {
		setFlashing(true, info.state);
		// The flag is static, so the mark is shared by all instances and outlives any one icon.
		AllianceIcon.pendingFlag = (byte)1;
	}

	@Override
	public void onSelect() {
		// A new window is built on every selection; open pages are not hidden first, unlike the
		// alert, stockpile and task icons.
		AllianceWindow dialog = new AllianceWindow();
		dialog.open();
	}
	
	@Override
	public void setIndex(int index) {
		super.setIndex(index);
		AllianceIcon.index = index;
	}
	
	@Override
	public void setMenuFlashListener(MenuFlashListener menuFlashListener) {
		super.setMenuFlashListener(menuFlashListener);
		EventBus.getInstance().register(8, this);
	}

}
