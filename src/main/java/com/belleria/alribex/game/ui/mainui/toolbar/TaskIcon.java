/*
 * Toolbar entry for tasks. Once a flash listener is set it subscribes to event 2, and each event
 * flashes the icon. If the task window is open, the event also resets protocol 10008's packet and
 * refreshes that window. Selecting the icon hides open pages and opens a new task page.
 */
package com.belleria.alribex.game.ui.mainui.toolbar;

import app.core.client.ui.EventBus;
import app.core.client.game.ui.hud.ErrorHost;
import app.core.client.ui.window.task.list.TaskPage;
import app.core.client.widget.menu.MenuFlashListener;
import a.c.c.m.g.world.SlotInfo;
import app.net.protocol.shop.ItemPrizePacket;
import app.net.request.ProtocolManager;
import app.res.DrawableRes;
import app.res.StringRes;

import android.content.Context;

import com.belleria.alribex.activity.GameActivity;

public class TaskIcon extends ToolBarIcon implements EventBus.Listener {

	public static int index = 0;
	
	public TaskIcon(Context context) {
		super(context, 0, false);
		
		this.setText(StringRes.STRING_TASK);
		this.setIcon(DrawableRes.ICON_TASK);
	}
	
	@Override
	public void onEvent(final SlotInfo info) {
		setFlashing(true, info.state);
		// Only an open task window is refreshed; with none open, the event just flashes the icon.
		if(ErrorHost.getInstance().taskWindow!=null){
			final ItemPrizePacket p = (ItemPrizePacket)ProtocolManager.getInstance().getProtocol(10008);
			// The packet is reset before the window refreshes.
			p.reset();
			ErrorHost.getInstance().taskWindow.refresh();
		}
	}

	@Override
	public void onSelect() {
		GameActivity.instance.uiManager.hidePages();
		TaskPage page = new TaskPage();
		page.open();
	}
	
	@Override
	public void setIndex(int index) {
		super.setIndex(index);
		TaskIcon.index = index;
	}
	
	@Override
	public void setMenuFlashListener(MenuFlashListener menuFlashListener) {
		super.setMenuFlashListener(menuFlashListener);
		EventBus.getInstance().register(2, this);
	}

}
