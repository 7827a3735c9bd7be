/*
 * Requests protocol 2014 and, when its reply arrives, hides loading and opens a new
 * RewardPanelWindow; replies with other ids are ignored.
 */
package a.c.c.i.m.reward;

import app.net.request.BaseProtocol;
import app.net.request.ProtocolManager;
import app.ui.base.BaseRequest;
import app.core.game.ui.screens.items.RewardPanelWindow;

public class OpenRewardPanelTask extends BaseRequest
{
	@Override
	public void start()
	{
		super.start();

		ProtocolManager.getInstance().sendRequest(this, 2014);
	}

	@Override
	public void onResult(BaseProtocol prot)
	{
		switch (prot.protID)
		{
			case 2014:
				activity.hideLoading();

				RewardPanelWindow panel = new RewardPanelWindow();
				activity.uiManager.showWindow(panel);
				break;
		}
	}
}
