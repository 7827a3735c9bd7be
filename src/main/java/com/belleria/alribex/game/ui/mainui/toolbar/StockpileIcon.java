/*
 * Toolbar entry that hides open pages and opens the session's stockpile window on its first tab
 * when selected, keeping its toolbar position in a static index.
 */
package com.belleria.alribex.game.ui.mainui.toolbar;

import app.core.client.game.flow.SessionHolder;
import app.res.DrawableRes;
import app.res.StringRes;

import android.content.Context;

import com.belleria.alribex.activity.GameActivity;

public class StockpileIcon extends ToolBarIcon {
	
	public static int index = 0;
	
	public StockpileIcon(Context context) {
		super(context, 1, false);

		this.setText(StringRes.STRING_STOCKPILE);
		this.setIcon(DrawableRes.ICON_STOCKPILE);
	}
	
	@Override
	public void onSelect() {
		GameActivity.instance.uiManager.hidePages();
		// Tab 0 is set before open, so each selection starts on the first tab whatever tab was
		// left open before.
		SessionHolder.getInstance().getStockpile().setTab(0);
		SessionHolder.getInstance().getStockpile().open();
	}
	
	@Override
	public void setIndex(int index) {
		super.setIndex(index);
		StockpileIcon.index = index;
	}

}
