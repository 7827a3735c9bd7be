package app.client.core.game.ui.task;

import android.view.View;
import android.widget.TextView;

import app.net.protocol.core.PlayerRecord;
import app.net.protocol.core.RoomStateResponse;
import app.net.request.ProtocolManager;
import app.res.StringRes;
import app.ui.tab2.Window;

import com.belleria.alribex.activity.GameActivity;

/** The army group as the last group reply (5001) gave it: its members' names and levels. */
public class ArmyGroupWindow extends Window {
    public ArmyGroupWindow() {
        super(GameActivity.instance, null);
        setTitleRes(StringRes.armyGroupTitle);
    }

    @Override
    public View createContentView() {
        RoomStateResponse group = (RoomStateResponse) ProtocolManager.getInstance().getProtocol(5001);
        StringBuilder text = new StringBuilder();
        // The list form (status -1) fills multiEntries, then singleEntries.
        appendMembers(text, group.multiEntries);
        appendMembers(text, group.singleEntries);
        TextView view = new TextView(activity);
        view.setText(text);
        return view;
    }

    public void appendMembers(StringBuilder text, Iterable<PlayerRecord> members) {
        for (PlayerRecord member : members) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(activity.getString(StringRes.memberRowFormat, member.nameText, member.levelValue));
        }
    }

    @Override
    public View createMenuView() {
        return null;
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onDestroy() {
    }
}
