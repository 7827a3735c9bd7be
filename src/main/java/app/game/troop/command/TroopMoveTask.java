/*
 * Requests protocol 15011 for a target cell. A reply with state code 1 opens a TroopRetreatCommand
 * window, built with the window to return to, and then hides loading.
 */
package app.game.troop.command;

import app.ui.tab2.Window;
import app.ui.dialog.TroopRetreatCommand;
import app.net.request.BaseProtocol;
import a.c.c.m.g.profile.PositionProtocol;
import app.ui.base.BaseRequest;

public class TroopMoveTask extends BaseRequest {
    public final int targetX;
    public final int targetY;
    public final Window onDone;

    public TroopMoveTask(int targetX, int targetY, Window onDone) {
        super();
        this.targetX = targetX;
        this.targetY = targetY;
        this.onDone = onDone;
    }

    @Override
    public void start() {
        super.start();

        ((PositionProtocol)protocolManager
                .getProtocol(15011))
                .setArgs(targetX, targetY);
        protocolManager.send(this, 15011);
    }

    @Override
    public void onResult(BaseProtocol p) {
        // A reply with a different id or state code is dropped without feedback, and loading is
        // not hidden by this method.
        if (p.protID == 15011 &&
                p.stateCode == 1) {
            TroopRetreatCommand command =
                    new TroopRetreatCommand(onDone);
            activity.uiManager.showWindow(command);
            activity.hideLoading();
        }
    }
}
