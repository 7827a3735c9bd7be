/*
 * Sends protocol 24002 with the seconds value passed to setPlayerId, while loading is shown. A
 * reply with state code 1 opens a TroopSpeedupCommand window with the fixed byte 3 and the same
 * seconds. Any other state code shows the reply's errInfo in a toast.
 */
package app.game.troop.command;

import app.mail.window.TroopSpeedupCommand;
import app.core.client.game.ui.hud.ErrorHost;
import app.ui.tab2.Window;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolManager;
import app.net.msg.push.PlayerDetail;
import app.ui.base.BaseRequest;

public class TroopSpeedupTask extends BaseRequest {
    public final long seconds;
    public final Window onDone;

    public TroopSpeedupTask(long seconds, Window onDone) {
        super();
        this.seconds = seconds;
        this.onDone = onDone;
    }

    @Override
    public void start() {
        // Loading is shown here rather than through super.start, and onResult hides it for every
        // 24002 reply.
        activity.showLoading();

        ((PlayerDetail) ProtocolManager
                .getInstance()
                .getProtocol(24002))
                .setPlayerId(seconds);
        protocolManager.send(this, 24002);
    }

    @Override
    public void onResult(BaseProtocol p) {
        // Replies for other ids return early and leave loading shown.
        if (p.protID != 24002) return;
        PlayerDetail protPlayerDetail = (PlayerDetail) p;
        activity.hideLoading();
        if (protPlayerDetail.stateCode == 1) {
            TroopSpeedupCommand troopSpeedupCommand = new TroopSpeedupCommand(
                    onDone, (byte) 3, seconds);
            activity.uiManager.showWindow(troopSpeedupCommand);
        } else {
            ErrorHost.getInstance().toast.show(protPlayerDetail.errInfo);
        }
    }
}
