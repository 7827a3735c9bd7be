/*
 * Builds a tab container with one ActivityListPanel per activity group from the 22031 packet.
 * Before that it removes turnType -31 activities whose 22017 bean has countTargetLevel 0, and it
 * skips groups left empty. Every panel shares listAdapter, which onHide releases.
 */
package app.activity.reward;

import app.net.request.ProtocolManager;
import app.ui.tab2.TabContainerWindow;
import app.ui.tab2.Window;

import com.belleria.alribex.net.protocol.activity.ActivityInfo;
import com.belleria.alribex.net.protocol.activity.Prot22017;
import com.belleria.alribex.net.protocol.activity.Prot22031;
import com.belleria.alribex.net.protocol.activity.Prot22031Info;

public class ActivityListPage extends TabContainerWindow {
	public ObserverHub listAdapter = new ObserverHub();

	public ActivityListPage(Window parent, boolean enabled) {
		super(parent, enabled);

		Prot22031 listPacket = (Prot22031) ProtocolManager.getInstance().getProtocol(22031);

		for (int i = 0; i < listPacket.groupCount; ++i) {
			Prot22031Info groupInfo = listPacket.group.get(i);
			int itemCount = listPacket.activities.get(groupInfo.groupId).size();

			if (itemCount > 0) {
				for (int j = 0; j < itemCount; ++j) {
					ActivityInfo itemInfo = listPacket.activities.get(groupInfo.groupId).get(j);

					if (itemInfo != null && itemInfo.turnType == -31) {
						Prot22017 pushPacket = (Prot22017) ProtocolManager.getInstance().getProtocol(22017);

						if (pushPacket.getActivityBean(itemInfo.id).countTargetLevel == 0) {
							listPacket.activities.get(groupInfo.groupId).remove(j);
							// Stepping j back after remove re-checks the item that shifted into
							// slot j, and itemCount is re-read so the loop bound shrinks; e.g.
							// removing index 1 of 3 leaves 2 items and retests index 1.
							j--;
							itemCount = listPacket.activities.get(groupInfo.groupId).size();
						}
					}
				}

				if (itemCount != 0) {
					ActivityListPanel page = new ActivityListPanel(null, groupInfo.name, listAdapter, listPacket.activities.get(groupInfo.groupId));
					addPage(page);
				}
			}
		}
	}

	@Override
	public void onShow() {
		host.setNormalBackground();
	}

	@Override
	public void onHide() {
		if (listAdapter != null)
			listAdapter.release();
	}
}
