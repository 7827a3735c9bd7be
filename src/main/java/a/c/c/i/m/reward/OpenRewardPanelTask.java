package a.c.c.i.m.reward;

import app.net.request.BaseProtocol;
import app.net.request.ProtocolManager;
import app.core.game.ui.base.net.request.BaseRequest;
import app.core.game.ui.screens.items.RewardPanelWindow;

/**
 * Requests 2014 and opens the reward panel when that reply arrives.
 */
public class OpenRewardPanelTask extends BaseRequest
{
	@Override
	public void request()
	{
		super.request();

		ProtocolManager.getInstance().sendRequest(this, 2014);
	}

	@Override
	public void onResponse(BaseProtocol prot)
	{
		switch (prot.protID)
		{
			case 2014:
				activity.hideLoadingOverlay();

				RewardPanelWindow panel = new RewardPanelWindow();
				activity.windowHost.showWindow(panel);
				break;
		}
	}
}
