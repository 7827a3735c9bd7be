/*
 * Toolbar entry for alerts. Once a flash listener is attached it subscribes to event 5 on the
 * event bus, and each event starts the icon flashing with the slot's state. Selecting it hides
 * open pages and opens a new alert window.
 */
package com.belleria.alribex.game.ui.mainui.toolbar;

import app.core.client.ui.EventBus;
import app.core.client.ui.window.alert.AlertWindow;
import app.core.client.widget.menu.MenuFlashListener;
import a.c.c.m.g.world.SlotInfo;
import app.res.DrawableRes;
import app.res.StringRes;

import android.content.Context;

import com.belleria.alribex.activity.GameActivity;

public class AlertIcon extends ToolBarIcon implements EventBus.Listener{
	
	public static int index = 0;
	
	public AlertIcon(Context context) {
		super(context, 0, false);
		
		this.setText(StringRes.STRING_ALERT);
		this.setIcon(DrawableRes.ICON_ALERT);
	}
	
	@Override
	public void onEvent(final SlotInfo info) {
		setFlashing(true, info.state);
	}

	@Override
	public void onSelect() {
		GameActivity.instance.uiManager.hidePages();
		AlertWindow dialog = new AlertWindow();
		dialog.open();
	}
	
	@Override
	public void setIndex(int index) {
		super.setIndex(index);
		AlertIcon.index = index;
	}
	
	@Override
	public void setMenuFlashListener(MenuFlashListener menuFlashListener) {
		super.setMenuFlashListener(menuFlashListener);
		// Registration happens here rather than in the constructor, so no events reach the icon
		// before its listener is set.
		EventBus.getInstance().register(5, this);
	}
	
}
