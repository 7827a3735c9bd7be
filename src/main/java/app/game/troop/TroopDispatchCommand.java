package app.game.troop;

import a.c.c.m.g.profile.Building;
import a.c.c.m.g.profile.FieldRankProtocol;
import a.c.c.m.g.profile.ObjectDetailProtocol;
import a.c.c.m.g.profile.RankEntry;

import app.net.request.ProtocolManager;
import app.res.StringRes;
import app.ui.tab2.TextLinesWindow;
import app.ui.tab2.Window;

import com.belleria.alribex.activity.GameActivity;

/**
 * The monster at (targetX, targetY) that the player tapped (15002) and the ranking of those who
 * fought it (15017), both fetched by its opener.
 */
public class TroopDispatchCommand extends TextLinesWindow {
    public final int targetX;
    public final int targetY;

    public TroopDispatchCommand(Window parent, int targetX, int targetY) {
        super(GameActivity.instance, parent);
        this.targetX = targetX;
        this.targetY = targetY;
        setTitleRes(StringRes.troopDispatchTitle);
    }

    @Override
    public CharSequence createText() {
        StringBuilder text = new StringBuilder();
        Building detail = (Building) ((ObjectDetailProtocol) ProtocolManager.getInstance().getProtocol(15002)).detail;
        text.append(activity.getString(StringRes.targetCellFormat, detail.buildingName, targetX, targetY, detail.level));
        FieldRankProtocol ranking = (FieldRankProtocol) ProtocolManager.getInstance().getProtocol(15017);
        // The entries come sorted by score, lowest first.
        for (RankEntry entry : ranking.entries) {
            text.append('\n').append(activity.getString(StringRes.rankRowFormat, entry.rank, entry.name, entry.alliance, entry.score));
        }
        return text;
    }
}
