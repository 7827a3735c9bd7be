package app.ui.module.troop.stage;

import app.client.core.game.ui.army.ArmyWindow;
import app.net.request.BaseProtocol;
import app.ui.base.BaseRequest;

/** Loads the player's troops (3006) and opens the army window on them. */
public class TroopStage extends BaseRequest {

    public void dispatch() {
        start();
    }

    @Override
    public void start() {
        super.start();
        protocolManager.request(this, 3006);
    }

    @Override
    public void onResult(BaseProtocol prot) {
        if (prot.protID == 3006) {
            activity.hideLoading();
            activity.uiManager.showWindow(new ArmyWindow());
        }
    }
}
