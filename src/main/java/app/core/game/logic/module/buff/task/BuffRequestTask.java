package app.core.game.logic.module.buff.task;

import app.core.client.game.ui.dialog.ActionDispatcher;
import app.core.client.game.ui.hud.ErrorHost;
import app.core.client.util.Dialogs;
import app.core.game.logic.model.buff.PveBuffClaimData;
import app.net.protocol.game2.InfoProtocol;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolListener;
import app.net.request.ProtocolManager;
import app.ui.tab.TextWindow;

import com.belleria.alribex.activity.GameActivity;

/**
 * Sends the claim's id as protocol 20011 and shows the answer (its title and text) in a message
 * dialog; a refusal shows the server's error. The caller shows the loading overlay first.
 */
public class BuffRequestTask implements ProtocolListener {

    public final PveBuffClaimData data;

    public BuffRequestTask(PveBuffClaimData data) {
        this.data = data;
    }

    public void execute() {
        InfoProtocol info = (InfoProtocol) ProtocolManager.getInstance().getProtocol(20011);
        info.setExpireTime(null, data.id);
        ProtocolManager.getInstance().send(this, 20011);
    }

    @Override
    public void onResult(BaseProtocol protocol) {
        GameActivity.instance.hideLoading();
        if (protocol.stateCode == 1) {
            InfoProtocol info = (InfoProtocol) protocol;
            TextWindow window = Dialogs.create(info.content, null);
            window.setTitle(info.title);
            window.buttons.remove(window.secondButton);
            ActionDispatcher.show(GameActivity.instance, window);
        } else {
            ErrorHost.getInstance().toast.show(protocol.errInfo);
        }
    }
}
