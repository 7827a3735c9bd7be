package app.client.core.game.ui.army;

import app.net.protocol.army.ArmyDetail;
import app.net.protocol.army.ArmyQueueProtocol;
import app.net.request.ProtocolManager;
import app.res.StringRes;
import app.ui.tab2.TextLinesWindow;

import com.belleria.alribex.activity.GameActivity;

/** The player's troops by type, as the last army reply (3006) gave them: level and count. */
public class ArmyWindow extends TextLinesWindow {
    public ArmyWindow() {
        super(GameActivity.instance, null);
        setTitleRes(StringRes.armyTitle);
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
