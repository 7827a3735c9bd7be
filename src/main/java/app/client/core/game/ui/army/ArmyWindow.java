package app.client.core.game.ui.army;

import android.widget.TextView;

import app.net.protocol.army.ArmyDetail;
import app.net.protocol.army.ArmyQueueProtocol;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolListener;
import app.net.request.ProtocolManager;
import app.res.StringRes;
import app.ui.tab2.TextLinesWindow;

import com.belleria.alribex.activity.GameActivity;

/**
 * The player's troops by type, as the army reply (3006) gives them: level and count. The window
 * asks for 3006 when made (game event 17 opens it after 4001, which carries no troops) and shows
 * the troops again when the reply comes.
 */
public class ArmyWindow extends TextLinesWindow implements ProtocolListener {
    public ArmyWindow() {
        super(GameActivity.instance, null);
        setTitleRes(StringRes.armyTitle);
        ProtocolManager.getInstance().request(this, 3006);
    }

    @Override
    public void onResult(BaseProtocol protocol) {
        ((TextView) getContentView()).setText(createText());
    }

    @Override
    public CharSequence createText() {
        ArmyQueueProtocol army = (ArmyQueueProtocol) ProtocolManager.getInstance().getProtocol(3006);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < army.size(); i++) {
            ArmyDetail detail = army.get(army.armyTypes.get(i));
            appendLine(text, activity.getString(StringRes.armyRowFormat, detail.armyType, detail.level, detail.count));
        }
        return text;
    }
}
