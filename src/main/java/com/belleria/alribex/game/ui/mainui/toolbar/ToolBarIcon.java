/*
 * Base for toolbar icons. Every click stops the icon's flashing, resets the shared menu state and
 * then calls the subclass's onSelect.
 */
package com.belleria.alribex.game.ui.mainui.toolbar;

import app.core.client.ui.window.city.menu.MenuState;

import android.content.Context;
import android.view.View;

import com.belleria.alribex.layout.view.AnimMenuItem;

public abstract class ToolBarIcon extends AnimMenuItem {

	/**
	 * type and isShowText go straight to AnimMenuItem; the click listener is installed once, here.
	 */
	public ToolBarIcon(Context context, int type, boolean isShowText) {
		super(context, type, isShowText);
		this.setOnMenuItemClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setFlashing(false, 0);
				MenuState.getInstance().reset();
				onSelect();
			}
		});
	}

	@Override
	public void refreshView() {
		super.refreshView();
	}
	
	public abstract void onSelect();
	
}
