package app.ui.dialog;

import a.c.c.m.g.profile.ObjectDetailProtocol;
import a.c.c.m.g.profile.StrongholdDetail;
import a.c.c.m.g.profile.TroopListProtocol;

import app.net.request.ProtocolManager;
import app.res.StringRes;
import app.ui.tab2.TextLinesWindow;
import app.ui.tab2.Window;

import com.belleria.alribex.activity.GameActivity;

/**
 * The stronghold the player tapped (15002) and the troops in it (15018), both fetched by its opener.
 */
public class StrongholdAttackCommand extends TextLinesWindow {
    public StrongholdAttackCommand(Window parent) {
        super(GameActivity.instance, parent);
        setTitleRes(StringRes.strongholdAttackTitle);
    }

    @Override
    public CharSequence createText() {
        StringBuilder text = new StringBuilder();
        StrongholdDetail detail = (StrongholdDetail) ((ObjectDetailProtocol) ProtocolManager.getInstance().getProtocol(15002)).detail;
        // The cell is the one the 15002 request asked for.
        text.append(activity.getString(StringRes.targetCellFormat, detail.strongholdName, detail.cellX, detail.cellY, detail.level));
        TroopAttackCommand.appendTroops(activity, text, ((TroopListProtocol) ProtocolManager.getInstance().getProtocol(15018)).troops);
        return text;
    }
}
