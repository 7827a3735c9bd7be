package app.ui.task;

import app.core.client.game.ui.hud.ErrorHost;
import app.net.request.ProtocolManager;
import app.net.packet.ArmyOrderPacket;
import app.game.client.scene.battle.state.StateTracker;
import app.ui.tab2.TabContainerWindow;
import app.ui.tab2.Window;
import app.res.StringRes;

/**
 * The task window: the task tab, or the war task tab while a war is on, then the help tab. While
 * shown it is the HUD's task window, which redraws its lists when the tasks change.
 */
public class TaskSwitchPage extends TabContainerWindow implements ItemCollection, ErrorHost.Panel {
	
	public FirstPage firstPage;
	public SecondPage secondPage;
	public FooterPage footerPage;
	public int currentState;
	
	public TaskSwitchPage(Window parentWindow) {
		super(parentWindow);
		setTitleRes(StringRes.taskPageTitle);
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
	public void onShow()
	{
		super.onShow();
		ErrorHost.getInstance().taskWindow = this;
	}

	@Override
	public void onHide()
	{
		if (isShowing()) {
			ErrorHost.getInstance().taskWindow = null;
		}
	}

	@Override
	public boolean isShowing()
	{
		return ErrorHost.getInstance().taskWindow == this;
	}

	@Override
	public void refresh()
	{
		for (int i = 0; i < pages.size(); i++) {
			if (pages.get(i) instanceof WarTaskTab) {
				((WarTaskTab) pages.get(i)).taskAdapter.notifyDataSetChanged();
			}
		}
	}
}
