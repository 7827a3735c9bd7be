/*
 * Recalls a troop by sending protocol 15009 filled with the troop id. On the reply, it centres the
 * map on the given cell, closes the top window when an onDone window was supplied, hides loading
 * and shows the recalled toast.
 */
package app.game.troop.command;

import app.core.client.game.ui.hud.ErrorHost;
import app.ui.tab2.Window;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolManager;
import a.c.c.m.g.profile.QueryNameProtocol;
import app.res.StringRes;
import app.ui.base.BaseRequest;

import com.belleria.alribex.activity.GameActivity;

public class TroopRecallTask extends BaseRequest {
    public final int troopId;
    public final int targetX;
    public final int targetY;
    public final Window onDone;

    public TroopRecallTask(int troopId, int targetX, int targetY, Window onDone) {
        super();

        this.troopId = troopId;
        this.targetX = targetX;
        this.targetY = targetY;
        this.onDone = onDone;
    }

    @Override
    public void start() {
        super.start();
        ((QueryNameProtocol)ProtocolManager
                .getInstance()
                .getProtocol(15009))
                .setArgs(troopId);
        // The target cell is not sent to the server. It is used only to centre the map once the
        // reply comes back.
        protocolManager.send(this, 15009);
    }

    @Override
    public void onResult(BaseProtocol p) {
        switch (p.protID) {
            // There is no state code check, so a 15009 reply of any outcome runs the full success
            // path.
            case 15009:
                GameActivity
                        .instance
                        .mainController
                        .getMap()
                        .centerOn(targetX, targetY);
                // onDone is used only as a null test here. The window closed is whatever sits on
                // top of the stack, and onDone itself is never called.
                if (onDone != null)
                    GameActivity.instance.uiManager.closeTop();

                GameActivity.instance
                        .hideLoading();
                ErrorHost.getInstance()
                        .toast
                        .show(StringRes.troopRecalled);
                break;
        }
    }
}
