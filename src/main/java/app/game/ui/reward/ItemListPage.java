/*
 * Reads the cached protocol 1036 response and adds one ItemGroupPage tab per group in it. All tabs
 * share a single ObserverHub, which is released when the container is hidden.
 */
package app.game.ui.reward;

import app.activity.reward.ObserverHub;
import app.net.protocol.extra.GroupListResponse;
import app.net.protocol.extra.ListPayload;
import app.net.request.ProtocolManager;
import app.res.StringRes;
import app.ui.tab2.TabContainerWindow;
import app.ui.tab2.Window;

import com.belleria.alribex.activity.GameActivity;

import java.util.Map;

public class ItemListPage extends TabContainerWindow {
  public ObserverHub helper;

  public ItemListPage(Window currentWindow) {
    super(currentWindow, true);
    setTitleRes(StringRes.itemListTitle);
    helper = new ObserverHub();

    GroupListResponse arg = (GroupListResponse) ProtocolManager.getInstance().getProtocol(1036);
    // With a count of zero, no tabs are added.
    if (arg.count > 0) {
      ListPayload reward;
      // Tab order follows the iteration order of the groups map.
      for (Map.Entry<Integer, ListPayload> entry : arg.groups.entrySet()) {
        reward = entry.getValue();
        addPage(new ItemGroupPage(GameActivity.instance, reward, helper));
      }
    }
  }

  @Override
  public void onHide() {
    if (helper != null) {
      helper.release();
    }
  }
}
