/*
 * Toolbar icon that opens the officer list once its data is in. Selecting it shows loading and
 * requests 11001 with this icon as listener. The 11001 reply hides the loading and shows a new
 * OfficerListPage.
 */
package com.belleria.alribex.game.ui.mainui.toolbar;

import app.net.request.BaseProtocol;
import app.net.request.ProtocolListener;
import app.net.request.ProtocolManager;
import app.res.DrawableRes;
import app.res.StringRes;
import app.ui.officer.list.OfficerListPage;

import android.content.Context;

import com.belleria.alribex.activity.GameActivity;

/**
 * Toolbar entry to the officer list: asks for the officers (11001), then opens OfficerListPage.
 */
public class OfficerIcon extends ToolBarIcon implements ProtocolListener {

	public OfficerIcon(Context context) {
		super(context, 0, false);
		this.setText(StringRes.STRING_OFFICERS);
		this.setIcon(DrawableRes.ICON_OFFICERS);
	}

	@Override
	public void onSelect() {
		GameActivity.instance.showLoading();
		ProtocolManager.getInstance().request(this, 11001);
	}

	@Override
	public void onResult(BaseProtocol protocol) {
		// Replies for any other protocol that reach this listener are ignored.
		if (protocol.protID == 11001) {
			GameActivity.instance.hideLoading();
			GameActivity.instance.uiManager.showWindow(new OfficerListPage(GameActivity.instance));
		}
	}
}
