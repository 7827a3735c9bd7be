package app.client.core.game.ui.task;

import android.view.View;
import android.widget.TextView;

import app.net.protocol.core.ItemSummaryResponse;
import app.net.protocol.core.ReportEntry;
import app.net.request.ProtocolManager;
import app.res.StringRes;
import app.ui.tab2.Window;

import com.belleria.alribex.activity.GameActivity;

/**
 * One army group's detail of the given id and type, as the last detail reply (5003) gave it: its
 * entries' names and counts.
 */
public class ArmyGroupDetailWindow extends Window {
    public final int id;
    public final int type;

    public ArmyGroupDetailWindow(int id, int type) {
        super(GameActivity.instance, null);
        this.id = id;
        this.type = type;
        setTitleRes(StringRes.armyGroupDetailTitle);
    }

    @Override
    public View createContentView() {
        ItemSummaryResponse detail = (ItemSummaryResponse) ProtocolManager.getInstance().getProtocol(5003);
        StringBuilder text = new StringBuilder();
        if (detail.items != null) {
            for (ReportEntry entry : detail.items) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(activity.getString(StringRes.entryRowFormat, entry.entryName, entry.entryCount));
            }
        }
        TextView view = new TextView(activity);
        view.setText(text);
        return view;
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
