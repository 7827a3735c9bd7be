package app.ui.dialog;

import android.content.Context;

import a.c.c.m.g.profile.Component;
import a.c.c.m.g.profile.ObjectDetailProtocol;
import a.c.c.m.g.profile.PositionProtocol;
import a.c.c.m.g.profile.TroopInfo;

import app.net.request.ProtocolManager;
import app.res.StringRes;
import app.ui.tab2.TextLinesWindow;
import app.ui.tab2.Window;

import com.belleria.alribex.activity.GameActivity;

import java.util.ArrayList;

/**
 * The empty cell the player tapped (15002). When the cell's level carries flag 0x20 its opener also
 * fetched the troops there (15011), and they are listed under it.
 */
public class TroopAttackCommand extends TextLinesWindow {
    public TroopAttackCommand(Window parent) {
        super(GameActivity.instance, parent);
        setTitleRes(StringRes.troopAttackTitle);
    }

    @Override
    public CharSequence createText() {
        StringBuilder text = new StringBuilder();
        Component detail = ((ObjectDetailProtocol) ProtocolManager.getInstance().getProtocol(15002)).detail;
        // The cell is the one the 15002 request asked for.
        text.append(activity.getString(StringRes.targetCellFormat, "", detail.cellX, detail.cellY, detail.level));
        if ((detail.level & 0x20) == 32) {
            appendTroops(activity, text, ((PositionProtocol) ProtocolManager.getInstance().getProtocol(15011)).units);
        }
        return text;
    }

    /** One line per troop: name, owner, level and count. */
    public static void appendTroops(Context context, StringBuilder text, ArrayList<TroopInfo> troops) {
        if (troops == null) {
            return;
        }
        for (TroopInfo troop : troops) {
            text.append('\n').append(context.getString(StringRes.troopRowFormat,
                    troop.troopName, troop.ownerName, troop.troopLevel, troop.troopCount));
        }
    }
}
