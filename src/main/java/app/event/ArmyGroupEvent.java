/*
 * Turns army-group UI events into server requests and reacts to their replies with navigation,
 * windows and toast messages. onRequest shows the loading indicator and stores the event's id in
 * eventType. It keeps the typed event in its own pending field, fills the shared protocol object
 * taken from ProtocolManager, and sends it with this object as the listener. onResult dispatches
 * on the id of the returning protocol and often chains further requests before it ends a flow. It
 * reads eventType and the pending fields to pick the window or message, so only one flow is
 * tracked at a time: a new onRequest before the previous chain finishes changes how that chain
 * ends.
 */
package app.event;

import app.client.core.game.model.request.ArmyMoveEvent;
import app.client.core.game.model.request.CommandEvent;
import app.client.core.game.model.request.GameEvent;
import app.client.core.game.model.request.GameEventHandler;
import app.client.core.game.model.request.HeroEvent;
import app.client.core.game.model.request.RecallEvent;
import app.client.core.game.model.request.RetreatEvent;
import app.client.core.game.model.request.SetupEvent;
import app.client.core.game.model.request.SlotValueEvent;
import app.client.core.game.model.request.SupplyEvent;
import app.client.core.game.model.request.TaskEvent;
import app.core.client.game.ui.hud.ErrorHost;
import app.mail.window.TroopSpeedupCommand;
import app.client.core.game.ui.task.ArmyGroupDetailWindow;
import app.client.core.game.ui.task.ArmyGroupWindow;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolListener;
import app.net.request.ProtocolManager;
import app.net.protocol.core.FriendRequest;
import app.net.protocol.core.IdRequest;
import app.net.protocol.core.IntByteRequest;
import app.net.protocol.core.NamedByteRequest;
import app.net.protocol.core.NicknameRequest;
import app.net.protocol.core.SlotState;
import app.net.protocol.core.SlotStatusMessage;
import app.net.protocol.core.ValueRequest;
import app.net.msg.push.PlayerDetail;
import app.res.StringRes;

import com.belleria.alribex.activity.GameActivity;

public class ArmyGroupEvent implements ProtocolListener, GameEventHandler, GameEventListener {
    /**
     * Id of the most recent request; results shared by several flows (5008, 5003, 5001) are told
     * apart only by this value, and every onRequest call overwrites it.
     */
    public int eventType;
    /**
     * Each pending field keeps the last event of its kind so onResult can read its slot, id, value
     * or amount after the reply; nothing clears them after use.
     */
    public SlotValueEvent pendingMove;
    public CommandEvent pendingCommand;
    public HeroEvent pendingHero;
    public TaskEvent pendingTask;
    public SetupEvent pendingSetup;
    public SupplyEvent pendingSupply;
    public RecallEvent pendingRecall;
    public RetreatEvent pendingRetreat;
    public ArmyMoveEvent pendingDetail;

    public final String tag = "ArmyGroupEvent";
    /**
     * Taken from GameActivity.instance at construction, so the activity must already be set when
     * this object is created; onResult also reads GameActivity.instance directly for its UI
     * manager.
     */
    public final GameActivity gameActivity;

    public ArmyGroupEvent() {
        gameActivity = GameActivity.instance;
    }

    @Override
    public void onRequest(GameEvent e) {
        gameActivity.showLoading();
        eventType = e.getEventId();
        switch (eventType) {
            case 56:
                pendingMove = (SlotValueEvent) e;
                // ProtocolManager hands out one shared object per protocol id, so arguments set on
                // the object returned by getProtocol are what the following request with the same
                // id sends.
                SlotStatusMessage slotStatus = (SlotStatusMessage) ProtocolManager.getInstance().getProtocol(5008);
                slotStatus.setSlotValue(pendingMove.slot, pendingMove.value);
                ProtocolManager.getInstance().request(this, 5008);
                break;
            case 63:
                pendingCommand = (CommandEvent) e;
                ((IdRequest) ProtocolManager.getInstance().getProtocol(5011)).setArgs(pendingCommand.id);
                ProtocolManager.getInstance().request(this, 5011);
                break;
            case 66:
                pendingHero = (HeroEvent) e;
                ((FriendRequest) ProtocolManager.getInstance().getProtocol(5005)).setFriendId(pendingHero.heroId);
                ProtocolManager.getInstance().request(this, 5005);
                break;
            case 67:
                pendingTask = (TaskEvent) e;
                // No arguments are set for this flow; the detail window is opened only when the
                // 5003 reply comes back.
                ProtocolManager.getInstance().request(this, 5016, 5003);
                break;
            case 69:
                pendingSetup = (SetupEvent) e;
                ((NicknameRequest) ProtocolManager.getInstance().getProtocol(5004)).setArgs(pendingSetup.value);
                ProtocolManager.getInstance().request(this, 5004);
                break;
            case 73:
                pendingSupply = (SupplyEvent) e;
                ((ValueRequest) ProtocolManager.getInstance().getProtocol(5025)).setValue(pendingSupply.value);
                ProtocolManager.getInstance().request(this, 5025);
                break;
            case 74:
                pendingRecall = (RecallEvent) e;
                ((PlayerDetail) ProtocolManager.getInstance().getProtocol(24002)).setPlayerId(pendingRecall.playerId);
                ProtocolManager.getInstance().request(this, 24002);
                break;
            case 76:
                pendingRetreat = (RetreatEvent) e;
                IntByteRequest intByteRequest = (IntByteRequest) ProtocolManager.getInstance().getProtocol(5020);
                intByteRequest.setArgs(pendingRetreat.value, pendingRetreat.slot);
                ProtocolManager.getInstance().request(this, 5020);
                break;
            case 77:
                pendingDetail = (ArmyMoveEvent) e;
                NamedByteRequest namedByteRequest = (NamedByteRequest) ProtocolManager.getInstance().getProtocol(5019);
                namedByteRequest.setNameAndType(pendingDetail.name, pendingDetail.slot);
                ProtocolManager.getInstance().request(this, 5019);
        }
    }

    @Override
    public void onResult(BaseProtocol prot) {
        // A stateCode of -1 is handled the same way for every protocol, whatever event started it:
        // go back, hide loading and show the generic failure text, with no further requests.
        if (prot.stateCode == -1) {
            GameActivity.instance.uiManager.goBack();
            gameActivity.hideLoading();
            ErrorHost.getInstance().toast.show(StringRes.requestFailed);
        } else {
            SlotStatusMessage slotStatus;
            ArmyGroupWindow groupWindow;
            ArmyGroupDetailWindow myPickView;
            ArmyGroupDetailWindow page;
            switch (prot.protID) {
                // Ends three flows: move (56) goes back; retreat (76, reached via 5020) and detail
                // move (77, reached via 5019) also show their done message.
                case 5008:
                    gameActivity.hideLoading();
                    switch (eventType) {
                        case 56:
                            GameActivity.instance.uiManager.goBack();
                            break;
                        case 76:
                            GameActivity.instance.uiManager.goBack();
                            ErrorHost.getInstance().toast.show(StringRes.retreatDone);
                            break;
                        case 77:
                            GameActivity.instance.uiManager.goBack();
                            ErrorHost.getInstance().toast.show(StringRes.moveDone);
                            break;
                    }
                    break;
                // Arrives after the 1005 and 5001 pair requested by the 5011, 5022 or 5012
                // branches; only a command event (63) opens the group window here.
                case 5001:
                    gameActivity.hideLoading();
                    if (eventType == 63) {
                        groupWindow = new ArmyGroupWindow();
                        GameActivity.instance.uiManager.showWindow(groupWindow);
                        ErrorHost.getInstance().toast.show(StringRes.commandDone);
                    }
                    break;
                // Reached directly for a task event (67), after 5004 for setup (69) and after a
                // successful 5005 for a hero event (66); loading is hidden for every event type.
                case 5003:
                    if (eventType == 69) {
                        GameActivity.instance.uiManager.goBack();
                        ErrorHost.getInstance().toast.show(StringRes.setupDone);
                    } else if (eventType == 67) {
                        page = new ArmyGroupDetailWindow(pendingTask.id, pendingTask.type);
                        GameActivity.instance.uiManager.showWindow(page);
                    } else if (eventType == 66) {
                        myPickView = new ArmyGroupDetailWindow(pendingTask.id, pendingHero.type);
                        GameActivity.instance.uiManager.showWindow(myPickView);
                    }
                    gameActivity.hideLoading();
                    break;
                case 5004:
                    ProtocolManager.getInstance().request(this, 5003);
                    break;
                case 5005:
                    // Only stateCode 1 continues to 5003; any other code ends the hero flow with
                    // the server's errInfo text.
                    if (prot.stateCode == 1) {
                        ProtocolManager.getInstance().request(this, 5003);
                        break;
                    }
                    gameActivity.hideLoading();
                    ErrorHost.getInstance().toast.show(prot.errInfo);
                    break;
                // Second step of the supply flow (5025 then 5024); the toast text is the
                // supplyFormat string with pendingSupply.amount formatted into it.
                case 5024:
                    if (eventType == 73) {
                        GameActivity.instance.uiManager.goBack();
                        gameActivity.hideLoading();
                        String message = gameActivity.getString(StringRes.supplyFormat);
                        ErrorHost.getInstance().toast.show(String.format(message, pendingSupply.amount));
                    }
                    break;
                // Both ids share handling: 1 fetches 1005 and 5001, 2 shows the rejection text,
                // and any other code shows errInfo; -1 never gets here because it is caught above.
                case 5011:
                case 5022:
                    if (prot.stateCode == 1) {
                        ProtocolManager.getInstance().request(this, 1005, 5001);
                        break;
                    } else if (prot.stateCode == 2) {
                        GameActivity.instance.uiManager.goBack();
                        gameActivity.hideLoading();
                        ErrorHost.getInstance().toast.show(StringRes.orderRejected);
                        break;
                    } else {
                        GameActivity.instance.uiManager.goBack();
                        gameActivity.hideLoading();
                        ErrorHost.getInstance().toast.show(prot.errInfo);
                        break;
                    }
                case 5012:
                    ProtocolManager.getInstance().request(this, 1005, 5001);
                    break;
                // For a detail move (77) the selected slot is set on the shared 5008 object before
                // it is requested; for other event types 5008 is requested without changing it.
                case 5019:
                    if (eventType == 77) {
                        slotStatus = (SlotStatusMessage) ProtocolManager.getInstance().getProtocol(5008);
                        slotStatus.setSelectedSlot(pendingDetail.slot);
                    }
                    ProtocolManager.getInstance().request(this, 5008);
                    break;
                case 5020:
                    slotStatus = (SlotStatusMessage) ProtocolManager.getInstance().getProtocol(5008);
                    // After a retreat the slot value is recomputed: with count 1 and x above 1, x
                    // drops by one. Example: count 1, x 3 sends 3 → 2; count 2, x 3 stays 3; count
                    // 1, x 1 stays 1. The 5008 reply then ends the flow under eventType 76.
                    SlotState slots = slotStatus.slots.get(pendingRetreat.slot);
                    if (slots.count == 1 && slots.x > 1) {
                        slots.x--;
                    }
                    slotStatus.setSlotValue(pendingRetreat.slot, slots.x);
                    slotStatus.setSelectedSlot(pendingRetreat.slot);
                    ProtocolManager.getInstance().request(this, 5008);
                    break;
                case 5025:
                    ProtocolManager.getInstance().request(this, 5024);
                    break;
                // Requests 24002 and 5032 together; the 24002 reply opens a window only when
                // eventType is 74.
                case 5027:
                    ProtocolManager.getInstance().request(this, 24002, 5032);
                    break;
                // Only the recall flow (74) hides loading and opens the speedup window with the
                // pending recall's target, option and player id; other flows reaching 24002 end
                // here with no UI change.
                case 24002:
                    if (eventType == 74) {
                        gameActivity.hideLoading();
                        TroopSpeedupCommand mailflashView = new TroopSpeedupCommand(pendingRecall.target, pendingRecall.option, pendingRecall.playerId);
                        GameActivity.instance.uiManager.showWindow(mailflashView);
                    }
                    break;

            }
        }
    }
}
