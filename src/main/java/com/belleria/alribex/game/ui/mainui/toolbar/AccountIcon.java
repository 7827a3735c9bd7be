/*
 * Toolbar entry that opens the account settings page through the game's UI manager when picked,
 * and records its toolbar position in a static field.
 */
package com.belleria.alribex.game.ui.mainui.toolbar;

import app.res.DrawableRes;
import app.res.StringRes;
import app.ui.account2.SettingsPage;

import android.content.Context;

import com.belleria.alribex.activity.GameActivity;

public class AccountIcon extends ToolBarIcon {
	public static int index = 0;
	public Context context;
	
	public AccountIcon(Context context) {
		super(context, 1, false);
		
		this.context = context;
		this.setText(StringRes.STRING_ACCOUNT);
		this.setIcon(DrawableRes.ICON_ACCOUNT);
	}

	@Override
	public void onSelect() {
		// A new page is built, with a null argument, on every selection.
		SettingsPage settings = new SettingsPage(null);
		GameActivity.instance.uiManager.showWindow(settings);
	}

	@Override
	public void setIndex(int index) {
		super.setIndex(index);
		AccountIcon.index = index;
	}

	
	
}
