package app.game.core.client.view.map;

import a.c.c.m.g.combat.ItemEntry;
import a.c.c.m.g.combat.ItemListProtocol;
import app.event.EventDispatcher;
import app.game.core.client.message.model.DispatchMessage;
import app.net.request.ProtocolManager;
import app.res.StringRes;
import app.ui.tab2.PlainWindow;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belleria.alribex.activity.GameActivity;

/**
 * The treasure map: the treasures of the last map reply (16001), and the map area a reward points
 * to (from startX, startY to endX, endY) when one is set. A tap on a treasure dispatches to it
 * (message 45, sent with 16007), after which the map opens again.
 */
public class MapPanel extends PlainWindow {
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
    public View createContentView() {
        LinearLayout rows = new LinearLayout(activity);
        rows.setOrientation(LinearLayout.VERTICAL);
        if (hasArea) {
            addRow(rows, activity.getString(StringRes.mapAreaFormat, startX, startY, endX, endY));
        }
        for (final ItemEntry item : ((ItemListProtocol) ProtocolManager.getInstance().getProtocol(16001)).items) {
            addRow(rows, activity.getString(StringRes.treasureRowFormat, item.name, item.level))
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventDispatcher.getInstance().post(new DispatchMessage(item.id));
                        }
                    });
        }
        return rows;
    }

    private TextView addRow(LinearLayout rows, String text) {
        TextView row = new TextView(activity);
        row.setText(text);
        rows.addView(row);
        return row;
    }
}
