/*
 * Submits a choice of type and item ids on protocol 15010, sends 15006 once that reply arrives,
 * and on the 15006 reply clears the pending marker, refreshes the listener and toasts the 15010
 * outcome before hiding loading.
 */
package a.c.c.i.m.reward;

import app.net.request.BaseProtocol;
import app.net.request.ProtocolManager;
import a.c.c.m.g.profile.ChoiceProtocol;
import app.ui.base.BaseRequest;
import app.core.game.ui.screens.items.ItemListener;
import app.core.client.game.ui.hud.ErrorHost;
import app.res.StringRes;

import com.belleria.alribex.activity.GameActivity;

import java.util.ArrayList;

public class ItemUseTask extends BaseRequest
{
	public byte type;
	public ArrayList<Integer> ids;
	public ItemListener listener;

	public ItemUseTask(byte type, ArrayList<Integer> ids, ItemListener listener)
	{
		this.ids = ids;
		this.type = type;
		this.listener = listener;
	}

	@Override
	public void start()
	{
		super.start();

		ChoiceProtocol choiceProt = (ChoiceProtocol) ProtocolManager.getInstance().getProtocol(15010);
		choiceProt.setChoice(type, ids);
		protocolManager.send(true, this, 15010);
	}

	@Override
	public void onResult(BaseProtocol prot)
	{
		switch (prot.protID)
		{
			case 15010:
				protocolManager.send(true, this, 15006);
				break;

			case 15006:
				// Both 15010 and 15006 have returned by now, so the static pending marker is
				// cleared before the refresh.
				ItemListener.pending = 0;
				listener.refresh();

				ChoiceProtocol choiceProt = (ChoiceProtocol) ProtocolManager.getInstance().getProtocol(15010);
				// A state code other than 1 shows errInfo; on success, choice 0 shows a fixed
				// string, choice 1 the server message, and any other choice shows no toast.
				if (choiceProt.stateCode != 1)
					ErrorHost.getInstance().toast.show(choiceProt.errInfo);
				else if (choiceProt.choice == 0)
					ErrorHost.getInstance().toast.show(StringRes.choiceResultMessage);
				else if (choiceProt.choice == 1)
					ErrorHost.getInstance().toast.show(choiceProt.message);

				GameActivity.instance.hideLoading();
				break;
		}
	}
}
