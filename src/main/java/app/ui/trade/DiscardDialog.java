/*
 * Confirms and runs a discard of the card's item. act sets protocol 12006 to a single row keyed by
 * the card, sends it, and one listener follows the whole chain. A successful 12006 shows any
 * returned rows as rewards and then asks for 8005, 12001 and 12005 with the same listener. The
 * 12005 reply hides the loading and resumes the card dialog.
 */
package app.ui.trade;

import a.c.c.m.g.model.BatchQueryProtocol;
import a.c.c.m.g.query.ItemSlot;
import app.core.client.game.ui.hud.ErrorHost;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolListener;
import app.net.request.ProtocolManager;
import app.popup.reward.RewardDialog;
import app.res.StringRes;

/**
 * Asks before the card's item is discarded (12006 with its key); what the discard gives back is
 * shown, and the bag (8005, 12001, 12005) is asked again.
 */
public class DiscardDialog extends CardActionWindow {

    public DiscardDialog(CardDetailDialog cardDialog, ItemSlot card) {
        super(cardDialog, card, StringRes.cardDiscardConfirmFormat);
    }

    @Override
    public void act() {
        activity.showLoading();
        ((BatchQueryProtocol) ProtocolManager.getInstance().getProtocol(12006)).setSingle(1, card.key);
        ProtocolManager.getInstance().send(new ProtocolListener() {
            @Override
            public void onResult(BaseProtocol protocol) {
                if (protocol.protID == 12006) {
                    // A failed discard stops here: loading is hidden, the server's error text is
                    // toasted, and the bag is not asked for again.
                    if (protocol.stateCode != 1) {
                        activity.hideLoading();
                        ErrorHost.getInstance().toast.show(protocol.errInfo);
                        return;
                    }
                    BatchQueryProtocol reply = (BatchQueryProtocol) protocol;
                    if (reply.rows.size() > 0) {
                        new RewardDialog(activity, reply.rows, (byte) 0).show();
                    }
                    ProtocolManager.getInstance().send(this, 8005, 12001, 12005);
                } else if (protocol.protID == 12005) {
                    activity.hideLoading();
                    cardDialog.onResume();
                }
            }
        }, 12006);
    }
}
