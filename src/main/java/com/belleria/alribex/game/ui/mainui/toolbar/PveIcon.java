/*
 * Toolbar icon for the PvE event: selecting it shows the loading overlay and requests protocol
 * 21008 with itself as listener. The reply opens the event's tip page when its state code is 1.
 */
package com.belleria.alribex.game.ui.mainui.toolbar;

import app.evvatra.EvvaTraTipPage;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolListener;
import app.net.request.ProtocolManager;
import app.res.DrawableRes;
import app.res.StringRes;

import android.content.Context;

import com.belleria.alribex.activity.GameActivity;

/**
 * HUD entry of the PvE event: asks for the event's state (21008), then shows its tip page.
 */
public class PveIcon extends ToolBarIcon implements ProtocolListener {

	public PveIcon(Context context) {
		super(context, 0, true);

		this.setText(StringRes.STRING_PVE);
		this.setIcon(DrawableRes.ICON_PVE);
	}

	@Override
	public void onSelect() {
		GameActivity.instance.showLoading();
		ProtocolManager.getInstance().request(this, 21008);
	}

	@Override
	public void onResult(BaseProtocol protocol) {
		// The overlay is hidden before the state check, so a failed reply also clears what
		// onSelect showed.
		GameActivity.instance.hideLoading();
		if (protocol.stateCode == 1) {
			GameActivity.instance.uiManager.showWindow(new EvvaTraTipPage(GameActivity.instance));
		}
	}
}
