/*
 * Shows loading and requests 14014 with this object as listener; the 14014 reply hides loading and
 * builds the list window from that reply.
 */
package app.core.client.ui.social.alliance.home;

import app.net.packet.ScoreListPacket;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolListener;
import app.net.request.ProtocolManager;
import app.ui.alliance.tech.AllianceTechList;

import com.belleria.alribex.activity.GameActivity;

/**
 * Opens the alliance: asks for the alliance list (protocol 14014), then shows it in
 * AllianceTechList.
 */
public class AllianceWindow implements ProtocolListener {

    public void open() {
        GameActivity.instance.showLoading();
        ProtocolManager.getInstance().request(this, 14014);
    }

    @Override
    public void onResult(BaseProtocol protocol) {
        // Any other reply is ignored and leaves loading shown.
        if (protocol.protID == 14014) {
            GameActivity.instance.hideLoading();
            // The cast needs the 14014 reply to be a ScoreListPacket.
            GameActivity.instance.uiManager.showWindow(
                    new AllianceTechList(GameActivity.instance, (ScoreListPacket) protocol));
        }
    }
}
