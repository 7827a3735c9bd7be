package app.ui.dialog;

import a.c.c.m.g.profile.PositionProtocol;

import app.net.request.ProtocolManager;
import app.res.StringRes;
import app.ui.tab2.TextLinesWindow;
import app.ui.tab2.Window;

import com.belleria.alribex.activity.GameActivity;

/**
 * The cell its opener asked for (15011) and the troops standing on it.
 */
public class TroopRetreatCommand extends TextLinesWindow {
    public TroopRetreatCommand(Window parent) {
        super(GameActivity.instance, parent);
        setTitleRes(StringRes.troopRetreatTitle);
    }

    @Override
    public CharSequence createText() {
        StringBuilder text = new StringBuilder();
        PositionProtocol position = (PositionProtocol) ProtocolManager.getInstance().getProtocol(15011);
        text.append(activity.getString(StringRes.targetCellFormat, "", position.posX, position.posY, position.fieldState));
        TroopAttackCommand.appendTroops(activity, text, position.units);
        return text;
    }
}
