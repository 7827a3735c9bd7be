package app.client.core.game.ui.task;

import app.net.protocol.core.ItemSummaryResponse;
import app.net.protocol.core.ReportEntry;
import app.net.request.ProtocolManager;
import app.res.StringRes;
import app.ui.tab2.TextLinesWindow;

import com.belleria.alribex.activity.GameActivity;

/**
 * One army group's detail of the given id and type, as the last detail reply (5003) gave it: its
 * entries' names and counts.
 */
public class ArmyGroupDetailWindow extends TextLinesWindow {
    public final int id;
    public final int type;

    public ArmyGroupDetailWindow(int id, int type) {
        super(GameActivity.instance, null);
        this.id = id;
        this.type = type;
        setTitleRes(StringRes.armyGroupDetailTitle);
    }

    @Override
    public CharSequence createText() {
        ItemSummaryResponse detail = (ItemSummaryResponse) ProtocolManager.getInstance().getProtocol(5003);
        StringBuilder text = new StringBuilder();
        if (detail.items != null) {
            for (ReportEntry entry : detail.items) {
                appendLine(text, activity.getString(StringRes.entryRowFormat, entry.entryName, entry.entryCount));
            }
        }
        return text;
    }
}
