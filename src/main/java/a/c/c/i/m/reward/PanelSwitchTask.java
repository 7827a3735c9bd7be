/*
 * Requests four protocols in one call and, on the 2027 reply, hides loading and opens a
 * PanelWindow on the requested page.
 */
package a.c.c.i.m.reward;

import app.net.request.BaseProtocol;
import app.net.request.ProtocolManager;
import app.ui.base.BaseRequest;
import app.core.game.ui.screens.items.PanelWindow;
import app.ui.tab2.TabContainerWindow;

/**
 * 页面切换任务
 * 
 */
public class PanelSwitchTask extends BaseRequest
{
	public int page = 0;

	public PanelSwitchTask()
	{
		this(0);
	}

	public PanelSwitchTask(int page)
	{
		this.page = page;
	}

	@Override
	public void start()
	{
		super.start();

		// Only the 2027 reply is handled below; replies to the other three ids cause no action in
		// onResult.
		ProtocolManager.getInstance().sendRequest(this, new int[] { 2027, 15006, 19005, 23002 });
	}

	@Override
	public void onResult(BaseProtocol prot)
	{
		switch (prot.protID)
		{
			case 2027:
				activity.hideLoading();

				TabContainerWindow panel = new PanelWindow();
				panel.selectPage(page);
				activity.uiManager.showWindow(panel);
				break;
		}
	}
}
