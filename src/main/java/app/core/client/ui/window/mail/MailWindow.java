package app.core.client.ui.window.mail;

import app.net.protocol.shop2.GroupProtocol;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolListener;
import app.net.request.ProtocolManager;

/**
 * Loads the mail boxes before the mail window opens: asks for the first page of each of the three
 * mail groups (protocol 9001), then calls back.
 */
public class MailWindow implements ProtocolListener {
    /**
     * Told once the mail boxes are loaded.
     */
    public interface Callback {
        void onResult();
    }

    public Callback callback;

    public void open(Callback callback) {
        this.callback = callback;
        GroupProtocol groups = (GroupProtocol) ProtocolManager.getInstance().getProtocol(9001);
        for (byte i = 0; i < 3; i++) {
            groups.setGroupValue(i, 1);
        }
        ProtocolManager.getInstance().request(this, 9001);
    }

    @Override
    public void onResult(BaseProtocol protocol) {
        if (protocol.protID == 9001) {
            callback.onResult();
        }
    }
}
