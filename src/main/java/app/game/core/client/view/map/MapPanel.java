package app.game.core.client.view.map;

import a.c.c.m.g.combat.ItemEntry;
import a.c.c.m.g.combat.ItemListProtocol;
import app.net.request.ProtocolManager;
import app.res.StringRes;
import app.ui.tab2.TextLinesWindow;

import com.belleria.alribex.activity.GameActivity;

/**
 * The treasure map: the treasures of the last map reply (16001), and the map area a reward points
 * to (from startX, startY to endX, endY) when one is set.
 */
public class MapPanel extends TextLinesWindow {
    public int startX;
    public int startY;
    public int endX;
    public int endY;
    /** Whether an area is set. */
    public boolean hasArea;
    public int mode;

    public MapPanel() {
        super(GameActivity.instance, null);
        setTitleRes(StringRes.mapPanelTitle);
    }

    public void setArea(int startX, int startY, int endX, int endY) {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        hasArea = true;
    }

    public void resetArea() {
        startX = startY = endX = endY = 0;
        hasArea = false;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public CharSequence createText() {
        StringBuilder text = new StringBuilder();
        if (hasArea) {
            text.append(activity.getString(StringRes.mapAreaFormat, startX, startY, endX, endY));
        }
        for (ItemEntry item : ((ItemListProtocol) ProtocolManager.getInstance().getProtocol(16001)).items) {
            appendLine(text, activity.getString(StringRes.treasureRowFormat, item.name, item.level));
        }
        return text;
    }
}
