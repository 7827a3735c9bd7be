/*
 * Handles treasure, map and city messages by sending one request per message type and following
 * each reply chain until the UI is updated. onMessage shows loading, stores the message in its own
 * field and fills the matching protocol. onResult then moves on by reply id, using msgType,
 * pendingType and the stored messages to tell which flow a shared reply such as 2012, 8019 or
 * 16006 belongs to. Most chains end in a refresh, hideLoading and a toast, a reward dialog or a
 * map window. A later message overwrites msgType, which changes how replies still pending for an
 * earlier message are read.
 */
package app.event;

import app.game.core.client.data.ResourceManager;
import app.game.core.client.message.model.BuildMessage;
import app.game.core.client.message.model.DispatchMessage;
import app.game.core.client.message.model.ExchangeMessage;
import app.game.core.client.message.model.ItemMessage;
import app.game.core.client.message.model.Message;
import app.game.core.client.message.model.MessageListener;
import app.game.core.client.message.model.RewardMessage;
import app.game.core.client.message.model.TrainMessage;
import app.game.core.client.message.model.TransferMessage;
import app.core.client.game.ui.dialog.ActionDispatcher;
import app.game.core.client.view.dialog.ConfirmDialog;
import app.game.core.client.view.map.MapPanel;
import app.ui.trade.ResultHandler;
import app.ui.trade.RewardItem;
import app.core.client.game.ui.hud.ErrorHost;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolListener;
import app.net.request.ProtocolManager;
import app.game.core.net.protocol.Session;
import a.c.c.m.g.query.RewardRequestProtocol;
import app.game.core.net.protocol.city.BuildingData;
import a.c.c.m.g.query.ServerStateProtocol;
import app.client.core.game.city.CityInfo;
import app.game.core.net.protocol.misc.CityListData;
import app.game.core.net.protocol.misc.ExchangeRequest;
import app.game.core.net.protocol.misc.TransferRequest;
import a.c.c.m.g.model.ItemListProtocol;
import a.c.c.m.g.info.ItemListInfo;
import a.c.c.m.g.combat.IdProtocol;
import a.c.c.m.g.combat.ItemListRequest;
import app.popup.reward.RewardDialog;
import app.game.core.util.EffectPlayer;
import app.res.StringRes;

import com.belleria.alribex.activity.GameActivity;

import java.util.ArrayList;

public class TreasureEventHandler implements ProtocolListener, MessageListener, GameEventListener {

    public BuildMessage buildPacket;
    public TrainMessage trainPacket;
    public int msgType;
    /**
     * Set to 12 when a build request is sent and not reset in this class, so once a build message
     * has been handled, every later 8003 reply is processed.
     */
    public int pendingType = 0;
    
    /**
     * confirmPacket comes from type 50 and is read by the 8019 handler. cancelPacket comes from
     * type 52 and is read by the 2003 and 2012 handlers.
     */
    public ItemMessage confirmPacket;
    public ItemMessage cancelPacket;
    
    public TransferMessage transferPacket;
    public ExchangeMessage exchangePacket;
    
    /**
     * rewardPacket supplies the area of the map window for type 41, and dispatchPacket provides
     * the id sent in 16007 for type 45.
     */
    public RewardMessage rewardPacket;
    public DispatchMessage dispatchPacket;
    
    public final String eventName = "TreasureEvent";
    
    @Override
    public void onMessage(Message packet) {
        msgType = packet.getType();
        switch (msgType) {
            case 12: {
                buildPacket = (BuildMessage) packet;
                RewardRequestProtocol data = (RewardRequestProtocol) 
                        ProtocolManager.getInstance().getProtocol(8003);
                data.setFrom(buildPacket.item);
                GameActivity.instance.showLoading();
                // remembers that the 8003 reply belongs to a build request
                pendingType = 12;
                ProtocolManager.getInstance().request(this, 8003);
            } break;
            
            // The 7003 reply is handed to ResultHandler as it is.
            case 18: {
                GameActivity.instance.showLoading();
                trainPacket = (TrainMessage) packet;
                ItemListInfo data = (ItemListInfo) 
                        ProtocolManager.getInstance().getProtocol(7003);
                data.setArgs(trainPacket.data);
                ProtocolManager.getInstance().request(this, 7003);
            } break;
            
            // The 16006 query carries kind, position, count and label. Its reply opens a map
            // window over the target area of rewardPacket.
            case 41: {
                GameActivity.instance.showLoading();
                rewardPacket = (RewardMessage) packet;
                ItemListRequest data = (ItemListRequest) 
                        ProtocolManager.getInstance().getProtocol(16006);
                RewardMessage reward = rewardPacket;
                data.setQuery(reward.kind, reward.x, reward.y, 
                        reward.count, reward.label);
                ProtocolManager.getInstance().request(this, 16006);
            } break;
            
            // Chain: 16007, then a fixed 16006 query, then 2026 and 16001, which shows a map
            // window with a reset area.
            case 45: {
                GameActivity.instance.showLoading();
                dispatchPacket = (DispatchMessage) packet;
                IdProtocol data = (IdProtocol) 
                        ProtocolManager.getInstance().getProtocol(16007);
                data.setId(dispatchPacket.id);
                ProtocolManager.getInstance().request(this, 16007);
            } break;

            case 50: {
                GameActivity.instance.showLoading();
                confirmPacket = (ItemMessage) packet;
                ServerStateProtocol query = (ServerStateProtocol) ProtocolManager
                        .getInstance().getProtocol(8019);

                query.copyFrom(confirmPacket.item);
                ProtocolManager.getInstance().request(this, 8019);
            } break;
            
            // The 2004 reply relocates to the player's city through 2001.
            case 51: {
                GameActivity.instance.showLoading();
                transferPacket = (TransferMessage) packet;
                TransferRequest query = (TransferRequest) 
                        ProtocolManager.getInstance().getProtocol(2004);
                TransferMessage transfer = transferPacket;
                query.setTarget(transfer.targetId, transfer.itemId, transfer.amount);
                ProtocolManager.getInstance().request(this, 2004);
            } break;

            // Type 52 sends 2016 without arguments; the stored item is used later only for the
            // effect.
            case 52: {
                GameActivity.instance.showLoading();
                cancelPacket = (ItemMessage) packet;
                ProtocolManager.getInstance().request(this, 2016);
            } break;
            
            // Chain: 2019, then 2012, whose handler toasts the exchanged count.
            case 53: {
                GameActivity.instance.showLoading();
                exchangePacket = (ExchangeMessage) packet;
                ExchangeRequest data = (ExchangeRequest)
                        ProtocolManager.getInstance().getProtocol(2019);
                data.setArgs(exchangePacket.count);
                
                ProtocolManager.getInstance().request(this, 2019);
            } break;

            default:
                break;
        }
    }
    
    @Override
    public void onResult(BaseProtocol prot) {
        
        switch (prot.protID) {

            // Reached from 2004 and from 8019 in region 24. The city is looked up by
            // Session.cityId in the 2001 data, then all windows are cleared and the map is
            // centered on it.
            case 2001: {
                GameActivity.instance.hideLoading();
                CityInfo city = ((CityListData) ProtocolManager.getInstance().getProtocol(2001))
                        .findCity(Session.cityId);
                GameActivity.instance.uiManager.clearWindows();
                GameActivity.instance.locateCity(city.posX, city.posY);
            } break;

            // 2012 ends the type 52 and 53 flows. For type 12 it returns before touching loading,
            // and for other types it only hides loading.
            case 2012: {
                ResourceManager.getInstance().refresh();
                int type = msgType;
                if (type == 12) {
                    return;
                }
                if (type == 52) {
                    EffectPlayer.playEffect(cancelPacket.item);
                    GameActivity.instance.uiManager.refresh();
                    GameActivity.instance.hideLoading();
                    ErrorHost.getInstance().toast.show(StringRes.treasureReturned);
                } else if (type == 53) {
                    GameActivity.instance.uiManager.refresh();
                    GameActivity.instance.hideLoading();
                    // For example, an exchange count of 3 formats exchangeCountFormat with 3.
                    String text = GameActivity.instance.getString(StringRes.exchangeCountFormat);
                    ErrorHost.getInstance().toast.show(String.format(text, Byte.valueOf(exchangePacket.count)));
                } else {
                    GameActivity.instance.hideLoading();
                }
            } break;

            // State -2 shows the confirm dialog; every other state continues to 2027 and 2003.
            case 2016: {
                if (prot.stateCode == -2) {
                    GameActivity.instance.hideLoading();
                    GameActivity activity = GameActivity.instance;
                    ActionDispatcher.show(activity, new ConfirmDialog(activity));
                    return;
                }
                ProtocolManager.getInstance().request(this, 2027, 2003);
            } break;

            case 2019:
                ProtocolManager.getInstance().request(this, 2012);
                break;

            case 7003: {
                GameActivity.instance.hideLoading();
                ItemListInfo data = (ItemListInfo) prot;
                new ResultHandler(GameActivity.instance, data);
            } break;

            // With stateCode 1 the build amount is subtracted from the building's remaining count.
            // Remaining 3 and amount 3 give 0, so all windows close; remaining 5 gives 2, so only
            // the top window goes back. The reward is then shown in a dialog as a single item set
            // to type 4 and unselected. Any other state toasts errInfo.
            case 8003:
                if (pendingType == 12) {
                    GameActivity.instance.hideLoading();
                    RewardRequestProtocol data = (RewardRequestProtocol) ProtocolManager.getInstance().getProtocol(8003);
                    BuildMessage build = buildPacket;
                    BuildingData building = build.building;
                    
                    if (data.stateCode == 1) {
                        if ((building.remaining -= build.item.amount) <= 0) {
                            GameActivity.instance.uiManager.closeAll();
                            GameActivity.instance.uiManager.refresh();   
                        }
                        else { 
                            GameActivity.instance.uiManager.goBack();
                            GameActivity.instance.uiManager.refresh();   
                        }
                    }
    
                    if (data.stateCode == 1) {
                        ArrayList<RewardItem> datas = new ArrayList<>();
                        RewardItem item = data.reward;
                        item.type = 4;
                        item.selected = false;
                        datas.add(item);
                        new RewardDialog(GameActivity.instance, datas, (byte) 0).show();
                    } else {
                        ErrorHost.getInstance().toast.show(data.errInfo);
                    }
                }
                break;

            // Sets argument 1 on 12001, then requests 12001, 2026 and 8005 together.
            case 8005:
                ((ItemListProtocol) ProtocolManager.getInstance().getProtocol(12001)).setArgs(1);
                ProtocolManager.getInstance().request(this, 12001, 2026, 8005);
                break;

            case 8019: { 
                ServerStateProtocol code = (ServerStateProtocol) prot;
                if (code.stateCode == -2) {
                    GameActivity.instance.hideLoading();
                    GameActivity activity = GameActivity.instance;
                    ActionDispatcher.show(activity, new ConfirmDialog(activity));
                    return;
                }
                int regionId = code.regionId;
                // Region 17 reloads the map, 24 relocates to the city via 2001, and 7 reloads
                // resources via 2012. Any other region ends the chain. The item is the one of the
                // type 50 message, the only one this class sends 8019 for.
                if (regionId == 17) {
                    EffectPlayer.playEffect(confirmPacket.item);
                    ProtocolManager.getInstance().request(this, 2026, 16001);
                } else if (regionId == 24) {
                    ProtocolManager.getInstance().request(this, 2001);
                } else if (regionId == 7) {
                    ProtocolManager.getInstance().request(this, 2012);
                } else {
                    GameActivity.instance.hideLoading();
                }
            } break;

            // Ends the type 52 cancel flow with the item effect, a refresh and the
            // returned-treasure toast; other types only hide loading.
            case 2003:
                ResourceManager.getInstance().refresh();
                if (msgType != 52) {
                    GameActivity.instance.hideLoading();
                } else {
                    EffectPlayer.playEffect(cancelPacket.item);
                    GameActivity.instance.uiManager.refresh();
                    GameActivity.instance.hideLoading();
                    ErrorHost.getInstance().toast.show(StringRes.treasureReturned);
                }
                break;

            case 2004:
                ProtocolManager.getInstance().request(this, 2001);
                break;

            // Final step of the map chains: a new MapPanel with a reset area becomes the shown
            // window.
            case 16001: {
                GameActivity.instance.hideLoading();
                MapPanel panel = new MapPanel();
                panel.resetArea();
                GameActivity.instance.uiManager.showWindow(panel);
            } break;

            // 16002 and 16005 reload the map through 2026 and 16001.
            case 16002:
            case 16005:
                ProtocolManager.getInstance().request(this, 2026, 16001);
                break;

            // Type 45 arrives here through 16007 and reloads the map via 2026 and 16001. Type 41
            // opens a map panel in mode 0 over the reward's target area.
            case 16006: {
                if (msgType == 45) {
                    ProtocolManager.getInstance().request(this, 2026, 16001);
                    return;
                }
                MapPanel panel = new MapPanel();
                MapPanel target = rewardPacket.target;
                panel.setArea(target.startX, target.startY, target.endX, target.endY);
                panel.setMode(0);
                GameActivity.instance.uiManager.showWindow(panel);
                GameActivity.instance.hideLoading();
            } break;
                
            case 16007: {
                ItemListRequest bcmd = (ItemListRequest) ProtocolManager.getInstance().getProtocol(16006);
                // The query values are fixed, and since msgType is still 45, the 16006 handler
                // takes its map-reload branch.
                bcmd.setQuery((byte) -1, 0, 0, 1, "");
                ProtocolManager.getInstance().request(this, 16006);
            } break;

            default:
                break;
        }
    }

    
}
