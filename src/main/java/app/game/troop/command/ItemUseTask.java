/*
 * Asks the server about an item with protocol 5033 while a loading indicator is shown. When the
 * reply has state code 1, it opens an ItemUseCommand window that carries the item id and the
 * window to return to.
 */
package app.game.troop.command;

import app.ui.tab2.Window;
import app.ui.task.ItemUseCommand;
import app.net.request.BaseProtocol;
import app.net.protocol.core.ItemDetailResponse;
import app.ui.base.BaseRequest;

public class ItemUseTask extends BaseRequest {
    public final int itemId;
    public final Window onDone;

    public ItemUseTask(int itemId, Window onDone) {
        super();

        this.itemId = itemId;
        this.onDone = onDone;
    }

    @Override
    public void start() {
        activity.showLoading();

        ((ItemDetailResponse)protocolManager
                .getProtocol(5033))
                .setArgs(itemId);
        protocolManager.send(this, 5033);
    }

    @Override
    public void onResult(BaseProtocol p) {
        if (p.protID == 5033) {
            // Loading is hidden for every 5033 reply, including failed ones. A failed reply opens
            // no window and shows no message.
            activity.hideLoading();
            if (p.stateCode == 1) {
                ItemUseCommand command =
                        new ItemUseCommand(onDone, itemId);
                activity.uiManager.showWindow(command);
            }
        }
    }
}
