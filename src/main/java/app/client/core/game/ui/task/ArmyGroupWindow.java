package app.client.core.game.ui.task;

import app.net.protocol.core.PlayerRecord;
import app.net.protocol.core.RoomStateResponse;
import app.net.request.ProtocolManager;
import app.res.StringRes;
import app.ui.tab2.TextLinesWindow;

import com.belleria.alribex.activity.GameActivity;

/** The army group as the last group reply (5001) gave it: its members' names and levels. */
public class ArmyGroupWindow extends TextLinesWindow {
    public ArmyGroupWindow() {
        super(GameActivity.instance, null);
        setTitleRes(StringRes.armyGroupTitle);
    }

    @Override
    public CharSequence createText() {
        RoomStateResponse group = (RoomStateResponse) ProtocolManager.getInstance().getProtocol(5001);
        StringBuilder text = new StringBuilder();
        // The list form (status -1) fills multiEntries, then singleEntries.
        appendMembers(text, group.multiEntries);
        appendMembers(text, group.singleEntries);
        return text;
    }

    public void appendMembers(StringBuilder text, Iterable<PlayerRecord> members) {
        for (PlayerRecord member : members) {
            appendLine(text, activity.getString(StringRes.memberRowFormat, member.nameText, member.levelValue));
        }
    }
}
