package app.data.item.action;

import a.c.c.m.g.query.TradeQueryProtocol;
import app.core.client.game.ui.hud.ErrorHost;
import app.logic.action.RequestAction;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolListener;
import app.net.request.ProtocolManager;
import app.ui.trade.ResultHandler;

import com.belleria.alribex.activity.GameActivity;

/**
 * Runs an item use: sends 8001 with the item's key (a keyed card's identity, else its id) and
 * count and hands the reply to ResultHandler, which shows the rewards (state 1) or offers to buy
 * what is missing (state 2). After a use the bag lists (8005, 12001, 12005) are asked again and the
 * asking window resumed, so it shows the new counts.
 */
public class ActionRunner implements ProtocolListener {
    public final RequestAction action;

    public ActionRunner(RequestAction action) {
        this.action = action;
    }

    public void run() {
        // No reward indexes: setArgs alone would keep those of an earlier pack.
        ((TradeQueryProtocol) ProtocolManager.getInstance().getProtocol(8001))
                .setQuery((int) action.request.card.key, action.request.count, 0, null);
        GameActivity.instance.showLoading();
        ProtocolManager.getInstance().request(this, 8001);
    }

    @Override
    public void onResult(BaseProtocol protocol) {
        switch (protocol.protID) {
            case 8001:
                if (protocol.stateCode == 1) {
                    new ResultHandler(GameActivity.instance, protocol, action.request.card, action.request.count);
                    ProtocolManager.getInstance().request(this, 8005, 12001, 12005);
                } else if (protocol.stateCode == 2) {
                    GameActivity.instance.hideLoading();
                    new ResultHandler(GameActivity.instance, protocol, action.request.card, action.request.count);
                } else {
                    GameActivity.instance.hideLoading();
                    ErrorHost.getInstance().toast.show(protocol.errInfo);
                }
                break;
            case 12005:
                if (action.window != null) {
                    action.window.onResume();
                }
                break;
        }
    }
}
