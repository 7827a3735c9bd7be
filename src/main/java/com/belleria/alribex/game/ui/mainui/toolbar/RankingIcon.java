/*
 * Toolbar entry that opens a new ranking window each time it is selected and keeps its toolbar
 * position in a static field; it subscribes to no event.
 */
package com.belleria.alribex.game.ui.mainui.toolbar;

import app.core.client.ui.window.ranking.RankingWindow;
import app.res.DrawableRes;
import app.res.StringRes;

import android.content.Context;

public class RankingIcon extends ToolBarIcon {

	public static int index = 0;
	
	public RankingIcon(Context context) {
		super(context, 0, false);

		this.setText(StringRes.STRING_RANKING);
		this.setIcon(DrawableRes.ICON_RANKING);
	}
	
	@Override
	public void onSelect() {
		RankingWindow dialog = new RankingWindow();
		dialog.open();
	}
	
	@Override
	public void setIndex(int index) {
		super.setIndex(index);
		RankingIcon.index = index;
	}

}
