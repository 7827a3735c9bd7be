/*
 * Reads the cached protocol 1035 response and adds one RewardDetailPage tab per ItemInfo, with all
 * tabs sharing one ObserverHub. Hiding the container releases the hub.
 */
package app.game.ui.reward;

import app.activity.reward.ObserverHub;
import app.net.protocol.extra.ItemInfo;
import app.net.protocol.extra.RankingResponse;
import app.net.request.ProtocolManager;
import app.res.StringRes;
import app.ui.tab2.TabContainerWindow;
import app.ui.tab2.Window;

import com.belleria.alribex.activity.GameActivity;

public class RewardOrderPage extends TabContainerWindow {
  public ObserverHub helper;

  public RewardOrderPage(Window currentWindow) {
    super(currentWindow, true);
    setTitleRes(StringRes.rewardOrderTitle);
    helper = new ObserverHub();

    RankingResponse arg = (RankingResponse) ProtocolManager.getInstance().getProtocol(1035);
    if (arg.count > 0) {
      for (int i = 0; i < arg.count; i++) {
        ItemInfo reward = null;
        // Tab order follows the order of the map's values. Indexing with keys[i] requires count to
        // be no larger than the map's size.
        Object[] keys = arg.itemMap.values().toArray();

        reward = (ItemInfo) keys[i];
        addPage(new RewardDetailPage(GameActivity.instance, reward, helper));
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
