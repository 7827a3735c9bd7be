package app.ui.dialog;

import a.c.c.m.g.profile.ObjectDetailProtocol;
import a.c.c.m.g.profile.PlayerDetail;

import app.net.request.ProtocolManager;
import app.res.StringRes;
import app.ui.tab2.TextLinesWindow;
import app.ui.tab2.Window;

import com.belleria.alribex.activity.GameActivity;

/**
 * The player's city the player tapped (15002): its owner, level and alliance. formation and count
 * are the options its opener was given for the player's troops.
 */
public class PlayerAttackCommand extends TextLinesWindow {
    public final byte formation;
    public final int count;

    public PlayerAttackCommand(Window parent, byte formation, int count) {
        super(GameActivity.instance, parent);
        this.formation = formation;
        this.count = count;
        setTitleRes(StringRes.playerAttackTitle);
    }

    @Override
    public CharSequence createText() {
        StringBuilder text = new StringBuilder();
        PlayerDetail detail = (PlayerDetail) ((ObjectDetailProtocol) ProtocolManager.getInstance().getProtocol(15002)).detail;
        // The cell is the one the 15002 request asked for.
        text.append(activity.getString(StringRes.targetCellFormat, detail.playerNameP, detail.cellX, detail.cellY, detail.level));
        // The alliance is in the reply only when hasAlliance is set.
        if (detail.hasAlliance) {
            text.append('\n').append(detail.allianceName);
        }
        return text;
    }
}
