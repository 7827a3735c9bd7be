/*
 * Toolbar icon for the lucky wheel that acts as listener for two protocols. It follows each 22001
 * update to show or hide itself by ActivityWheel's availability. On selection it requests 22029
 * and opens the wheel page when that reply succeeds.
 */
package com.belleria.alribex.game.ui.mainui.toolbar;

import app.client.core.ui.module.wheel.ActivityWheel;
import app.game.ui.reward.RewardWheelPage;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolListener;
import app.net.request.ProtocolManager;
import app.res.DrawableRes;
import app.res.StringRes;

import android.content.Context;

import com.belleria.alribex.activity.GameActivity;

/**
 * HUD entry of the lucky wheel. It shows once an activity list (22001) has marked the wheel
 * available, and opens the wheel after its data (22029) has come.
 */
public class WheelIcon extends ToolBarIcon implements ProtocolListener {

	public WheelIcon(Context context) {
		super(context, 0, true);

		this.setText(StringRes.STRING_WHEEL);
		this.setIcon(DrawableRes.ICON_WHEEL);
		// Visibility is set from the current wheel state before the callback is registered, so the
		// icon is right even before any 22001 update arrives.
		refreshVisibility();
		ProtocolManager.getInstance().getProtocol(22001).setProtUpdateCallBack(this);
	}

	public void refreshVisibility() {
		setVisibility(ActivityWheel.getInstance().isWheelAvailable() ? VISIBLE : GONE);
	}

	@Override
	public void onSelect() {
		GameActivity.instance.showLoading();
		ProtocolManager.getInstance().request(this, 22029);
	}

	@Override
	public void onResult(BaseProtocol protocol) {
		// One onResult serves both the 22001 update callback and the 22029 request, told apart by
		// protID; any other id is ignored.
		if (protocol.protID == 22001) {
			refreshVisibility();
		} else if (protocol.protID == 22029) {
			// Only the 22029 path hides the loading overlay, since only onSelect showed it.
			GameActivity.instance.hideLoading();
			if (protocol.stateCode == 1) {
				GameActivity.instance.uiManager.showWindow(new RewardWheelPage(GameActivity.instance));
			}
		}
	}
}
