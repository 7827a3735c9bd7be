/*
 * Sends recruit and reinforce requests for two message types and finishes each on the reply chain
 * that follows. Type 37 copies the recruit item into protocol 8019, and type 38 puts the reinforce
 * type into 2020. A successful reply to either requests 2027 and 2026. The 2026 handler then
 * refreshes resources and the UI, hides loading and toasts a result chosen by msgType. Failure
 * states hide loading and show either the server text or the confirm dialog.
 */
package app.event;

import app.game.core.client.data.ResourceManager;
import app.game.core.client.message.model.Message;
import app.game.core.client.message.model.MessageListener;
import app.game.core.client.message.model.RecruitMessage;
import app.game.core.client.message.model.ReinforceMessage;
import app.core.client.game.ui.dialog.ActionDispatcher;
import app.game.core.client.view.dialog.ConfirmDialog;
import app.core.client.game.ui.hud.ErrorHost;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolListener;
import app.net.request.ProtocolManager;
import a.c.c.m.g.query.ServerStateProtocol;
import app.game.core.net.protocol.misc.ReinforceRequest;
import app.game.core.util.EffectPlayer;
import app.res.StringRes;

import com.belleria.alribex.activity.GameActivity;

public class ReinforceEventHandler implements ProtocolListener, MessageListener, GameEventListener {
    public RecruitMessage recruitPacket;
    public ReinforceMessage reinforcePacket;
    /**
     * Type of the last message. The 8019 and 2026 handlers branch on it, so it must still hold the
     * type that started the chain.
     */
    public int msgType;
    
    @Override
    public void onMessage(Message packet) {
        msgType = packet.getType(); 
        switch (msgType) {
            case 37: {
                recruitPacket = (RecruitMessage) packet;
                ServerStateProtocol query1 = (ServerStateProtocol) ProtocolManager
                        .getInstance().getProtocol(8019);

                query1.copyFrom(recruitPacket.item);
                // Loading is shown only for the two handled types, after the request data is
                // filled in.
                GameActivity.instance.showLoading();
                ProtocolManager.getInstance().request(this, 8019);
            }
            break;
            
            case 38: {
                reinforcePacket = (ReinforceMessage) packet;
                ReinforceRequest query = (ReinforceRequest) ProtocolManager.getInstance().getProtocol(2020);
                query.setArgs(reinforcePacket.type);
                GameActivity.instance.showLoading();
                ProtocolManager.getInstance().request(this, 2020);
            }
            break;

            default:
                break;
        }
    }
    
    @Override
    public void onResult(BaseProtocol prot) {
        
        switch (prot.protID) {
            case 8019: {
                ServerStateProtocol user = (ServerStateProtocol) prot;
                // 8019 replies are acted on only during a recruit flow. State -2 shows the confirm
                // dialog and -1 shows the server text. State 1 continues only when resultCode is
                // also 1.
                if (msgType == 37) {

                    if (user.stateCode == -2) {
                        GameActivity.instance.hideLoading();
                        GameActivity activity = GameActivity.instance;
                        ActionDispatcher.show(activity, new ConfirmDialog(activity));
                    } else if (user.stateCode == -1) {
                        GameActivity.instance.hideLoading();
                        ErrorHost.getInstance().toast.show(user.nameText);
                    } else if (user.stateCode == 1) {
                        if (user.resultCode == 1) {
                            EffectPlayer.playEffect(recruitPacket.item);
                            // 2027 and 2026 are requested together, and the 2026 handler reports
                            // the recruit result to the user.
                            ProtocolManager.getInstance().request(this, 2027, 2026);
                        }
                        else {
                            GameActivity.instance.hideLoading();
                            ErrorHost.getInstance().toast.show(user.nameText);
                        }
                    }
                }
                break;
            }
            case 2026: {
                    
                // Resources are refreshed before the UI so the toasts below read current counts,
                // and they are refreshed again after the switch.
                ResourceManager.getInstance().refresh();
                
                switch (msgType) {
                    case 38: {
                        GameActivity.instance.uiManager.refresh();
                        GameActivity.instance.hideLoading();
                        // For reinforce type 1 a fixed toast appears. For type 2 the amount is
                        // formatted in; for example, amount 3 gives reinforceCountFormat with 3.
                        // Other types show no toast.
                        if (prot.stateCode == 1) {
                            ReinforceMessage reinforce = reinforcePacket;
                            byte code = reinforce.type;
                            
                            if (code == 1) {
                                ErrorHost.getInstance().toast.show(StringRes.reinforceDone);
                            }
                            else if (code == 2) {
                                int amount = reinforce.amount;
                                String info = String.format(
                                        GameActivity.instance.getResources().getText(
                                                StringRes.reinforceCountFormat).toString(), Integer.valueOf(amount));
                                ErrorHost.getInstance().toast.show(info);
                            }
                        }
                    } break;
                    
                    case 37: {
                        GameActivity.instance.uiManager.refresh();
                        ServerStateProtocol query = (ServerStateProtocol) ProtocolManager.getInstance().getProtocol(8019);
                        
                        // Remaining count: resource 5 minus the sceneId of the 8019 reply, cast to
                        // int. A count of 120 and a sceneId of 20 give 100.
                        int distance = (int) ResourceManager.getInstance().getCount(5) - query.sceneId;
                        
                        String info = String.format(
                                GameActivity.instance.getResources().getText(
                                        StringRes.reinforceCountFormat).toString(), Integer.valueOf(distance));
                        
                        GameActivity.instance.hideLoading();
                        ErrorHost.getInstance().toast.show(info);
                    } break;

                    default:
                        break;
                }

                ResourceManager.getInstance().refresh();
                
            } break;
            
            case 2020: {
                BaseProtocol request = (ReinforceRequest) prot;
                // State 1 goes on to 2027 and 2026, and -1 shows errInfo. Any other state leaves
                // the chain here.
                switch (request.stateCode) {
                    case 1: {
                        ProtocolManager.getInstance().request(this, 2027, 2026);
                    }
                    break;
                    
                    case -1: {
                        GameActivity.instance.hideLoading();
                        ErrorHost.getInstance().toast.show(request.errInfo);
                    }
                    break;

                    default:
                        break;
                }                
            } break;

            default:
                break;
        }
    }
}
