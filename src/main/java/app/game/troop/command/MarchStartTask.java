/*
 * Starts a march in two rounds of requests. It first sends protocol 15007 filled with the
 * destination id and march id. When that reply arrives, it asks for object detail 15002 and field
 * detail 15016 of the start cell in one send. The 15016 reply then centres the map on the start
 * cell, either goes back or resumes onDone depending on returnHome, hides loading and shows a
 * toast.
 */
package app.game.troop.command;

import app.core.client.game.ui.hud.ErrorHost;
import app.ui.tab2.Window;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolManager;
import a.c.c.m.g.profile.FieldDetailProtocol;
import a.c.c.m.g.profile.ObjectDetailProtocol;
import a.c.c.m.g.profile.SetSettingProtocol;
import app.res.StringRes;
import app.ui.base.BaseRequest;

import com.belleria.alribex.activity.GameActivity;

public class MarchStartTask extends BaseRequest {
    public final int fromX;
    public final int fromY;
    public final int toId;
    public final long marchId;
    public final Window onDone;
    public final boolean returnHome;

    public MarchStartTask(
            int fromX, int fromY, int toId, long marchId,
            Window onDone, boolean returnHome) {
        super();
        this.fromX = fromX;
        this.fromY = fromY;
        this.toId = toId;
        this.marchId = marchId;
        this.onDone = onDone;
        this.returnHome = returnHome;
    }

    @Override
    public void start() {
        super.start();

        ((SetSettingProtocol)
                ProtocolManager.getInstance()
                        .getProtocol(15007))
                .update(toId, marchId);

        ProtocolManager.getInstance()
                .send(this, 15007);
    }

    @Override
    public void onResult(BaseProtocol p) {
        switch (p.protID) {
            // The 15002 reply from the same send has no case, so only the 15016 reply finishes the
            // task. With returnHome false, onDone must be non-null, since onResume is called on
            // it.
            case 15016:
                GameActivity.instance
                        .mainController
                        .getMap()
                        .centerOn(fromX, fromY);
                if (returnHome) {
                    GameActivity.instance.uiManager.goBack();
                } else {
                    onDone.onResume();
                }

                GameActivity.instance.hideLoading();
                ErrorHost.getInstance()
                        .toast
                        .show(StringRes.marchReturned);
                break;
            case 15007:
                // Both protocols are filled with the start cell before the single send that
                // carries both ids.
                ObjectDetailProtocol ods = (ObjectDetailProtocol)ProtocolManager.getInstance().getProtocol(15002);
                FieldDetailProtocol fds = (FieldDetailProtocol)ProtocolManager.getInstance().getProtocol(15016);
                ods.setArgs(fromX, fromY);
                fds.setArgs(fromX, fromY);
                ProtocolManager.getInstance().send(this, 15002, 15016);
                break;
        }

    }
}
