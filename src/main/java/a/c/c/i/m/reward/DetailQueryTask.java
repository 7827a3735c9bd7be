/*
 * Runs a two-step exchange with the server: start fills the 2021 protocol object with activityId
 * and name and sends it, the 2021 reply triggers a 2001 request, and the 2001 reply closes the
 * current window, hides loading and toasts the outcome.
 */
package a.c.c.i.m.reward;

import app.net.request.BaseProtocol;
import app.net.request.ProtocolManager;
import app.net.protocol.misc.ChatSendProtocol;
import app.ui.base.BaseRequest;
import app.core.client.game.ui.hud.ErrorHost;
import app.res.StringRes;

public class DetailQueryTask extends BaseRequest
{
	public long activityId;
	public String name;

	public DetailQueryTask(long activityId, String name)
	{
		this.activityId = activityId;
		this.name = name;
	}

	@Override
	public void start()
	{
		super.start();

		ChatSendProtocol prot = (ChatSendProtocol) ProtocolManager.getInstance().getProtocol(2021);
		prot.setTimeAndMessage(activityId, name);
		protocolManager.sendRequest(this, 2021);
	}

	@Override
	public void onResult(BaseProtocol prot)
	{
		switch (prot.protID)
		{
			case 2021:
				protocolManager.sendRequest(this, 2001);
				break;

			case 2001:
				activity.uiManager.onWindowHide();
				activity.hideLoading();

				ChatSendProtocol chatProt = (ChatSendProtocol) ProtocolManager.getInstance().getProtocol(2021);
				// A state code of -1 shows the error text; any other code shows serverText inside
				// the formatted result string.
				String msg = chatProt.stateCode != -1 ? String.format(activity.getString(StringRes.sendResultFormat), chatProt.serverText) : chatProt.errInfo;
				ErrorHost.getInstance().toast.show(msg);
				break;
		}
	}
}
