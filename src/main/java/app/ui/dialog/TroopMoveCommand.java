package app.ui.dialog;

import a.c.c.m.g.profile.FieldDetailProtocol;

import app.net.request.ProtocolManager;
import app.res.StringRes;
import app.ui.tab2.TextLinesWindow;
import app.ui.tab2.Window;

import com.belleria.alribex.activity.GameActivity;

/**
 * The field detail (15016) of the cell its opener asked for: the field's owner and city, then the
 * troops there.
 */
public class TroopMoveCommand extends TextLinesWindow {
    public TroopMoveCommand(GameActivity activity, Window parent) {
        super(activity, parent);
        setTitleRes(StringRes.troopMoveTitle);
    }

    @Override
    public CharSequence createText() {
        StringBuilder text = new StringBuilder();
        FieldDetailProtocol field = (FieldDetailProtocol) ProtocolManager.getInstance().getProtocol(15016);
        text.append(activity.getString(StringRes.targetCellFormat, field.cityName, field.targetX, field.targetY, field.cityLevel));
        text.append('\n').append(field.owner);
        TroopAttackCommand.appendTroops(activity, text, field.entries);
        return text;
    }
}
