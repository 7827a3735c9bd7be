/*
 * Toolbar entry that opens the shop held by the session holder when selected, and stores its
 * toolbar position in a static index shared by all instances.
 */
package com.belleria.alribex.game.ui.mainui.toolbar;

import app.core.client.game.flow.SessionHolder;
import app.res.DrawableRes;
import app.res.StringRes;

import android.content.Context;

public class ShopIcon extends ToolBarIcon {
	
	public static int index = 0;
	
	public ShopIcon(Context context) {
		super(context, 1, false);

		this.setText(StringRes.STRING_SHOP);
		this.setIcon(DrawableRes.ICON_SHOP);
	}
	
	@Override
	public void onSelect() {
		SessionHolder.getInstance().getShop().open();
	}
	
	@Override
	public void setIndex(int index) {
		super.setIndex(index);
		ShopIcon.index = index;
	}

}
