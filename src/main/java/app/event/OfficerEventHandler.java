/*
 * Turns officer-related UI messages into server requests and follows each reply chain to its final
 * UI update. onMessage shows the loading indicator and records the message type in msgType. It
 * keeps the message in the field for its type, fills the protocol object registered under a fixed
 * id with the message's data, and requests it with this handler as listener. onResult then handles
 * the replies, either requesting the next protocol or refreshing the UI, hiding loading and
 * showing a toast. Replies are told apart by msgType and the stored packets, so a new message
 * before a chain ends changes how that chain's remaining replies are handled.
 */
package app.event;

import app.game.core.client.message.model.BattleMessage;
import app.game.core.client.message.model.GarrisonMessage;
import app.game.core.client.message.model.HeroMessage;
import app.game.core.client.message.model.ItemMessage;
import app.game.core.client.message.model.MarchMessage;
import app.game.core.client.message.model.Message;
import app.game.core.client.message.model.MessageListener;
import app.game.core.client.message.model.OfficerMessage;
import app.core.client.game.ui.dialog.ActionDispatcher;
import app.game.core.client.view.dialog.ConfirmDialog;
import app.game.core.client.view.officer.panel.OfficerListPanel;
import app.game.core.client.view.officer.panel.OfficerPanel;
import app.ui.module.report.stage.ReportStage;
import app.core.client.game.ui.hud.ErrorHost;
import app.ui.tab2.Window;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolListener;
import app.net.request.ProtocolManager;
import app.net.protocol.army.ActionRequest;
import app.net.protocol.army.ArmyStateProtocol;
import a.c.c.m.g.query.ServerStateProtocol;
import app.net.protocol.extra.ProgressInfo;
import a.c.c.m.g.store.DungeonRequest;
import a.c.c.m.g.store.ChatMessage;
import a.c.c.m.g.store.FriendListResponse;
import a.c.c.m.g.store.NameQuery;
import a.c.c.m.g.store.SelectItemProtocol11002;
import a.c.c.m.g.store.ReviveRequest;
import a.c.c.m.g.store.TaskRequest;
import a.c.c.m.g.store.TimeSyncRequest;
import app.game.core.util.EffectPlayer;
import app.res.StringRes;

import com.belleria.alribex.activity.GameActivity;

public class OfficerEventHandler implements ProtocolListener, MessageListener, GameEventListener {

    /**
     * Each packet field holds the last message of its type: garrisonPacket from 23, heroPacket
     * from 25 to 27, officerPacket from 28 and 29, troopPacket from 35, marchPacket from 36,
     * tradePacket from 54 and battlePacket from 80. Reply handlers read them after the request
     * returns.
     */
    public ItemMessage troopPacket;
    public HeroMessage heroPacket;
    public OfficerMessage officerPacket;
    public GarrisonMessage garrisonPacket;
    public MarchMessage marchPacket;
    /**
     * Type of the most recent message; onResult uses it to tell which flow a shared reply such as
     * 8019, 1005, 11027, 11001 or 11002 belongs to.
     */
    public int msgType;
    public BattleMessage battlePacket;

    public ItemMessage tradePacket;
    
    public final String eventName = "OfficerEvent";

    @Override
    public void onMessage(Message packet) {
        // Shown for every incoming message; the reply handlers hide it where a chain ends.
        GameActivity.instance.showLoading();
    
        msgType = packet.getType(); 
        switch (msgType) {
            // Types 23 and 25 to 29 share one pattern: set one value on a request and send it. Its
            // reply is forwarded to 11027, whose handler goes back and hides loading.
            case 23: {
                garrisonPacket = (GarrisonMessage) packet;
                ((ReviveRequest) ProtocolManager.getInstance().getProtocol(11012)).setReviveTime(garrisonPacket.data);
                ProtocolManager.getInstance().request(this, 11012);
            } break;

            case 25: {
                heroPacket = (HeroMessage) packet;
                ChatMessage query = (ChatMessage) ProtocolManager.getInstance()
                        .getProtocol(11014);
                query.setSendTime(heroPacket.data);
                ProtocolManager.getInstance().request(this, 11014);
            } break;

            case 26: {
                heroPacket = (HeroMessage) packet;
                TimeSyncRequest query = (TimeSyncRequest) ProtocolManager
                        .getInstance().getProtocol(11013);
                query.setSyncTime(heroPacket.data);
                ProtocolManager.getInstance().request(this, 11013);
                } break;

            // The role id set here stays on the shared 11015 object, and the 11027 handler reads
            // the resulting name from that same object for its toast.
            case 27: {
                heroPacket = (HeroMessage) packet;
                NameQuery query = (NameQuery) ProtocolManager.getInstance().getProtocol(11015);
                query.setRoleId(heroPacket.data);
                ProtocolManager.getInstance().request(this, 11015);
                } break;

            case 28: {
                officerPacket = (OfficerMessage) packet;
                TaskRequest query = (TaskRequest) ProtocolManager.getInstance().getProtocol(11017);
                query.setTaskId(officerPacket.data);
                ProtocolManager.getInstance().request(this, 11017);
                } break;

            case 29: {
                officerPacket = (OfficerMessage) packet;
                DungeonRequest query = (DungeonRequest) ProtocolManager.getInstance().getProtocol(11016);
                query.setDungeonId(officerPacket.data);
                ProtocolManager.getInstance().request(this, 11016);
            } break;

            // Types 35 and 54 both use protocol 8019. Type 35 copies only the item, while 54 also
            // passes the count that the 1005 handler later shows in the trade toast.
            case 35: {
                troopPacket = (ItemMessage) packet;
                ServerStateProtocol query = (ServerStateProtocol) ProtocolManager
                        .getInstance().getProtocol(8019);
                query.copyFrom(troopPacket.item);
                ProtocolManager.getInstance().request(this, 8019);
            } break;

            // The 11004 reply leads to 2026 and 11001, and the 11001 handler shows the
            // march-finished toast for this type.
            case 36: {
                marchPacket = (MarchMessage) packet;
                ((FriendListResponse) ProtocolManager.getInstance().getProtocol(11004)).setCursor(marchPacket.data);
                ProtocolManager.getInstance().request(this, 11004);
            } break;

            case 54: {
                tradePacket = (ItemMessage) packet;
                ServerStateProtocol query = (ServerStateProtocol) ProtocolManager
                        .getInstance().getProtocol(8019);
                query.copyWithArgs(tradePacket.item, tradePacket.count);
                ProtocolManager.getInstance().request(this, 8019);
            } break;

            // The 3013 reply reads battlePacket again to deduct the price when payType is 1.
            case 80: {
                battlePacket = (BattleMessage) packet;
                ActionRequest query = (ActionRequest) ProtocolManager.getInstance()
                        .getProtocol(3013);
                BattleMessage battle = battlePacket;
                query.configure(battle.id, battle.payType, battle.price, battle.amount);
                ProtocolManager.getInstance().request(this, 3013);
            } break;

            default:
                break;
        }
    }

    @Override
    public void onResult(BaseProtocol prot) {
        GameActivity activity = GameActivity.instance;
        
        switch (prot.protID) {
            // Reached after an 8019 reply in region 14 or 86, but only a type 54 flow acts on it.
            // Kind 1 or 2 picks the format string for the count; for example, kind 1 with count 5
            // formats tradeKindOneFormat with 5.
            case 1005: {
                if (msgType == 54) {
                    activity.uiManager.refresh();
                    activity.hideLoading();
                    int kind = tradePacket.item.kind;
                    String text = kind != 1
                            ? kind != 2 ? "" : activity.getString(StringRes.tradeKindTwoFormat)
                            : activity.getString(StringRes.tradeKindOneFormat);
                    ErrorHost.getInstance().toast.show(String.format(text, tradePacket.count));
                }
            } break;

            // Resets the locally held army state of protocol 3008, both count and item list,
            // before the refresh so the UI redraws without it.
            case 3009: {
                ArmyStateProtocol data = (ArmyStateProtocol) ProtocolManager.getInstance().getProtocol(3008);
                data.count = 0;
                data.items.clear();
                activity.hideLoading();
                GameActivity.instance.uiManager.refresh();
            } break;

            case 3013: {
                int stateCode = prot.stateCode;
                // State codes 2 and 3 end the purchase with a failure toast and skip both the
                // score update and the report stage.
                if (stateCode == 2 || stateCode == 3) {
                    activity.hideLoading();
                    ErrorHost.getInstance().toast
                            .show(StringRes.battleBuyFailed);
                    return;
                }

                // The cached 1005 progress object is adjusted locally with no new 1005 request.
                // With payType 1 and price 50, a score of 200 becomes 150.
                ProgressInfo data = (ProgressInfo) ProtocolManager
                        .getInstance().getProtocol(1005);
                BattleMessage battle = battlePacket;
                if (battle.payType == 1) {
                    data.score -= battle.price;
                }

                // Opens report stage 1 once the purchase has been accepted.
                new ReportStage(1).dispatch();
            } break;

            case 8019: {
                ServerStateProtocol query = (ServerStateProtocol) prot;
                // State -2 stops the chain and shows the confirm dialog instead of any region
                // handling.
                if (query.stateCode == -2) {
                    activity.hideLoading();
                    ActionDispatcher.show(activity, new ConfirmDialog(activity));
                    return;
                }

                // resultCode -1 ends the chain with the server's text. For region 4 the item's
                // effect still plays and the UI is refreshed first. Regions 3 and 4 answer a type 35
                // message, so they read troopPacket.
                if (query.resultCode == -1) {
                    activity.hideLoading();
                    if (query.regionId == 4) {
                        EffectPlayer.playEffect(troopPacket.item);
                        GameActivity.instance.uiManager.refresh();
                    }
                    ErrorHost.getInstance().toast.show(query.nameText);
                    return;
                }

                // regionId selects the follow-up. Region 3 reloads via 11001, and region 4 writes
                // the item id into 11002 before 11027 and 11002 are requested. Regions 14
                // and 86 fetch 1005 for the trade toast.
                int regionId = query.regionId;
                if (regionId == 3) {
                    ProtocolManager.getInstance().request(this, 11001);
                    EffectPlayer.playEffect(troopPacket.item);
                } else if (regionId == 4) {
                    ((SelectItemProtocol11002) ProtocolManager.getInstance().getProtocol(11002))
                            .setItemId(troopPacket.item.id);
                    ProtocolManager.getInstance().request(this, 11027, 11002);
                    EffectPlayer.playEffect(troopPacket.item);
                } else if (regionId == 14) {
                    ProtocolManager.getInstance().request(this, 1005);
                } else if (regionId == 86) {
                    ProtocolManager.getInstance().request(this, 1005);
                }
            } break;

            // After 11004 the handler reloads 2026 and 11001; the 11001 branch below finishes the
            // march flow.
            case 11004:
                ProtocolManager.getInstance().request(this, 2026, 11001);
                break;

            // 11027 closes the flow for the request types whose replies were forwarded here. Other
            // message types, such as 35 in region 4, rely on the 11002 handler instead.
            case 11027: {
                switch (msgType) {
                    case 23:
                    case 25:
                    case 26:
                    case 28:
                    case 29:
                        activity.uiManager.goBack();
                        activity.hideLoading();
                        break;
                    // Type 27 reads the name left on the shared 11015 protocol object by its reply
                    // and toasts it after going back.
                    case 27: {
                        NameQuery nameQuery = (NameQuery) ProtocolManager.getInstance().getProtocol(11015);
                        GameActivity.instance.uiManager.goBack();
                        ErrorHost.getInstance().toast.show(nameQuery.name);
                        activity.hideLoading();
                    } break;
                    default:
                        break;
                }
            } break;

            // 11042 leads straight to reloading 11002.
            case 11042:
                ProtocolManager.getInstance().request(this, 11002);
                break;

            // 11001 ends the region 3 flow and the march flow. An open OfficerPanel is resumed so
            // it redraws with the reloaded data.
            case 11001: {
                activity.hideLoading();
                Window window = GameActivity.instance.uiManager.getCurrentWindow();
                if (window instanceof OfficerPanel) {
                    window.onResume();
                }
                // Only for type 36: pending error popups are dismissed and an open
                // OfficerListPanel is left before the march toast appears.
                if (msgType == 36) {
                    ErrorHost.getInstance().dismissAll();
                    if (window instanceof OfficerListPanel) {
                        GameActivity.instance.uiManager.goBack();
                    }
                    ErrorHost.getInstance().toast.show(StringRes.marchFinished);
                }
            } break;

            // Type 22 refreshes the UI. Type 40 reads the state of the 11022 reply: 0 shows the
            // rejection toast, 1 goes back and refreshes, and any other state only hides loading.
            case 11002: {
                int type = msgType;
                if (type == 22) {
                    activity.hideLoading();
                    GameActivity.instance.uiManager.refresh();
                } else if (type == 40) {
                    int stateCode = ProtocolManager.getInstance().getProtocol(11022).stateCode;
                    if (stateCode == 0) {
                        ErrorHost.getInstance().toast.show(StringRes.officerRequestRejected);
                    } else if (stateCode == 1) {
                        GameActivity.instance.uiManager.goBack();
                        GameActivity.instance.uiManager.refresh();
                    }
                }
                activity.hideLoading();
            } break;

            // Each of these replies is followed by 11027, whose handler decides by msgType how the
            // flow ends.
            case 11012:
            case 11013:
            case 11014:
            case 11015:
            case 11016:
            case 11017:
            case 11022:
            case 11023:
            case 11024:
                ProtocolManager.getInstance().request(this, 11027);
                break;

            default:
                break;
        }
        
    }
}
