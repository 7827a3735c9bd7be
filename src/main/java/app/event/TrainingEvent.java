/*
 * Sends troop and server-state orders triggered by game events and refreshes city and army views
 * as the replies chain back. onRequest saves the event id and typed event, copies the event's
 * arguments into a shared protocol object (3001, 3004 or 8019), shows loading and requests it.
 * onResult dispatches on protocol id: a successful 3001 or 3004 leads to 3005 and 3006, 3006 to
 * 1005 and 2026, and 2026 ends troop orders by reopening or closing the order window with a toast.
 * Later replies read eventId and the saved events, so they must still belong to the request that
 * started the chain.
 */
package app.event;

import app.client.core.game.city.CityInfo;
import app.client.core.game.model.request.GameEvent;
import app.client.core.game.model.request.GameEventHandler;
import app.client.core.game.model.request.ServerStateEvent;
import app.client.core.game.model.request.TroopOrderEvent;
import app.core.client.game.ui.dialog.ActionDispatcher;
import app.client.core.game.ui.army.ArmyWindow;
import app.client.core.game.ui.dialog.ServerStateDialog;
import app.core.client.game.ui.hud.ErrorHost;
import app.client.core.game.ui.screen.ScreenState;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolListener;
import app.net.request.ProtocolManager;
import app.net.protocol.army.ArmyRetreatProtocol;
import app.net.protocol.army.ArmySendProtocol;
import a.c.c.m.g.query.ServerStateProtocol;
import app.util.NumberFormatter;
import app.res.StringRes;

import com.belleria.alribex.activity.GameActivity;

public class TrainingEvent implements ProtocolListener, GameEventHandler, GameEventListener {
    public final String tag = "TrainingEvent";
    /**
     * Last requested event id; ids 17 and 34 take the same request path but end differently, 17
     * opening ArmyWindow on 4001 and 34 going back on 2026.
     */
    public int eventId;

    public TroopOrderEvent orderEvent;
    /**
     * Copied from orderEvent.cityInfo in onRequest; the 2026 branch reads its building type to
     * pick the toast.
     */
    public CityInfo cityInfo;
    public ServerStateEvent stateEvent;

    @Override
    public void onRequest(GameEvent evt) {
        GameActivity activity = GameActivity.instance;
        eventId = evt.getEventId();
        switch (eventId) {
            case 3:
                orderEvent = (TroopOrderEvent) evt;
                cityInfo = orderEvent.cityInfo;
                ((ArmySendProtocol) ProtocolManager.getInstance().getProtocol(3001)).copyFrom(orderEvent.args);
                activity.showLoading();
                ProtocolManager.getInstance().request(this, 3001);
                break;
            case 17:
            case 34:
                stateEvent = (ServerStateEvent) evt;
                activity.showLoading();
                ServerStateProtocol stateProtocol = (ServerStateProtocol) ProtocolManager.getInstance().getProtocol(8019);
                activity.showLoading();
                stateProtocol.copyFrom(stateEvent.value);
                ProtocolManager.getInstance().request(this, 8019);
                break;
            case 83:
                orderEvent = (TroopOrderEvent) evt;
                cityInfo = orderEvent.cityInfo;
                ((ArmyRetreatProtocol) ProtocolManager.getInstance().getProtocol(3004)).copyFrom(orderEvent.args);
                activity.showLoading();
                ProtocolManager.getInstance().request(this, 3004);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResult(BaseProtocol protocol) {
        GameActivity activity = GameActivity.instance;
        switch (protocol.protID) {
            case 3001:
            case 3004:
                // Only stateCode 1 continues the chain; any other code just hides loading with no
                // message.
                if (protocol.stateCode == 1) {
                    ProtocolManager.getInstance().request(this, 3005, 3006);
                } else {
                    activity.hideLoading();
                }
                break;
            case 3006:
                ProtocolManager.getInstance().request(this, 1005, 2026);
                // The city view is told to update right after the requests are sent, before their
                // replies arrive.
                GameActivity.instance.getSceneManager().getUiController().onCityUpdated();
                break;
            // Reached from a successful 8019 in region 101 and from the 4002, 4003 and 4004
            // chains; loading is hidden for every event id, but only event 17 opens ArmyWindow.
            case 4001:
                if (eventId == 17) {
                    ArmyWindow ep = new ArmyWindow();
                    GameActivity.instance.uiManager.showWindow(ep);
                }
                GameActivity.instance.getSceneManager().getUiController().onArmyUpdated();
                activity.hideLoading();
                break;
            case 4002:
                ProtocolManager.getInstance().request(this, 8005, 12001, 12005, 2003, 4001);
                break;
            case 4003:
                ProtocolManager.getInstance().request(this, 4001);
                break;
            case 4004:
                ProtocolManager.getInstance().request(this, 17001, 4001);
                break;
            case 8019:
                ServerStateProtocol prot = (ServerStateProtocol) protocol;
                // -2 opens the server-state dialog and returns early, skipping all region
                // handling.
                if (prot.stateCode == -2) {
                    activity.hideLoading();
                    ServerStateDialog page = new ServerStateDialog(activity);
                    ActionDispatcher.show(activity, page);
                    return;
                }
                // Region 101 checks stateCode and always refreshes 1005; regions 2 and 16 check
                // resultCode and report nameText instead of errInfo.
                if (prot.regionId == 101) {
                    ProtocolManager.getInstance().request(this, 1005);
                    if (prot.stateCode == -1) {
                        activity.hideLoading();
                        ErrorHost.getInstance().toast.show(prot.errInfo);
                    } else if (prot.stateCode == 1) {
                        ProtocolManager.getInstance().request(this, 4001);
                    } else {
                        activity.hideLoading();
                    }
                } else if (prot.regionId == 2) {
                    if (prot.resultCode == -1) {
                        activity.hideLoading();
                        ErrorHost.getInstance().toast.show(prot.nameText);
                    } else if (prot.resultCode == 1) {
                        ProtocolManager.getInstance().request(this, 2003);
                        // After a success in region 2 the event's value is applied locally,
                        // alongside the 2003 refresh.
                        NumberFormatter.applyValue(stateEvent.value);
                    }
                } else if (prot.regionId == 16) {
                    if (prot.resultCode == -1) {
                        activity.hideLoading();
                        ErrorHost.getInstance().toast.show(prot.nameText);
                    } else if (prot.resultCode == 1) {
                        ProtocolManager.getInstance().request(this, 3006);
                    }
                }
                break;
            case 2026:
                // Ends both troop orders (3 send, 83 retreat): the order window is reopened on the
                // page for its building type, or the top window is closed when none was given.
                if (eventId == 3 || eventId == 83) {
                    ErrorHost.getInstance().refresh();
                    ScreenState.needsRefresh = true;
                    if (orderEvent.tabWindow != null) {
                        // building type 14 opens the first page, type 7 the second
                        if (orderEvent.cityInfo.building.type == 14) {
                            orderEvent.tabWindow.selectPage(1);
                        } else if (orderEvent.cityInfo.building.type == 7) {
                            orderEvent.tabWindow.selectPage(2);
                        }
                        // onResume is called after showing so the window reloads its content.
                        GameActivity.instance.uiManager.showWindow(orderEvent.tabWindow);
                        orderEvent.tabWindow.onResume();
                    } else {
                        GameActivity.instance.uiManager.closeWindow();
                    }
                    activity.hideLoading();
                    // Building type 14 keeps armyOrderDone and any other type gives
                    // trainOrderDone; for example type 7 shows trainOrderDone.
                    int errorIndex = StringRes.armyOrderDone;
                    if (cityInfo.building.type != 14) {
                        errorIndex = StringRes.trainOrderDone;
                    }
                    ErrorHost.getInstance().toast.show(errorIndex);
                } else if (eventId == 34) {
                    activity.uiManager.goBack();
                    activity.hideLoading();
                }
                // Runs for every 2026 reply, whatever eventId is.
                ActionDispatcher.dismiss();
                break;
            case 11027:
                activity.hideLoading();
                GameActivity.instance.uiManager.goBack();
                break;
        }
    }

}
