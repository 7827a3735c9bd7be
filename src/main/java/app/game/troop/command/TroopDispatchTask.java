/*
 * Requests field detail 15016 for a target cell. Only a reply with state code 1 opens a
 * TroopMoveCommand window, built with the activity and the window to return to.
 */
package app.game.troop.command;

import app.ui.tab2.Window;
import app.ui.dialog.TroopMoveCommand;
import app.net.request.BaseProtocol;
import a.c.c.m.g.profile.FieldDetailProtocol;
import app.ui.base.BaseRequest;

public class TroopDispatchTask extends BaseRequest {
    public final int targetX;
    public final int targetY;
    public final Window onDone;

    public TroopDispatchTask(int targetX, int targetY, Window onDone) {
        super();
        this.targetX = targetX;
        this.targetY = targetY;
        this.onDone = onDone;
    }

    @Override
    public void start() {
        super.start();

        ((FieldDetailProtocol)protocolManager
                .getProtocol(15016))
                .setArgs(targetX, targetY);
        protocolManager.send(this, 15016);
    }

    @Override
    public void onResult(BaseProtocol p) {
        // Any other id or state code is ignored: no window opens and hideLoading is not called
        // here.
        if (p.protID == 15016 &&
                p.stateCode == 1) {
            TroopMoveCommand command =
                    new TroopMoveCommand(activity, onDone);
            activity.uiManager.showWindow(command);
            // Loading is hidden after the window is shown, not before.
            activity.hideLoading();
        }
    }
}
