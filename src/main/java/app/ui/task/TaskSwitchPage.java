package app.ui.task;

import app.net.request.ProtocolManager;
import app.net.packet.ArmyOrderPacket;
import app.game.client.scene.battle.state.StateTracker;
import app.ui.tab2.TabContainerWindow;
import app.ui.tab2.Window;
import app.res.StringRes;

public class TaskSwitchPage extends TabContainerWindow implements ItemCollection {
	
	public FirstPage firstPage;
	public SecondPage secondPage;
	public FooterPage footerPage;
	public int currentState;
	
	public TaskSwitchPage(Window parentWindow) {
		super(parentWindow);
		setTitle(StringRes.taskPageTitle);
		currentState = StateTracker.getState();
		if (currentState == -1) {
			if (firstPage == null) {
                firstPage = new FirstPage();
            }
			addPage(firstPage);
		}
		else {
			if (secondPage == null) {
				ArmyOrderPacket armyOrderPacket = (ArmyOrderPacket)ProtocolManager.getInstance().getProtocol(14010);
				secondPage = new SecondPage(2, armyOrderPacket.fromCityId, armyOrderPacket.toCityId);
			}
			addPage(secondPage);
		}

		if (this.footerPage == null) {
			footerPage = new FooterPage();
		}
		addPage(footerPage);
	}

	// Rebuilds the page when the state changed while it was hidden.
	@Override
	public void onResume()
	{
		if (StateTracker.getState() != currentState) {
			TaskSwitchPage task = new TaskSwitchPage(getParentWindow());
			host.closeWindow();
			host.showWindow(task);
		}
		else {
			super.onResume();
		}
	}

	@Override
	public void onHide()
	{
	}
}
