package app.ui.dialog;

import android.view.View;
import android.widget.TextView;

import a.c.c.m.g.profile.PositionProtocol;
import a.c.c.m.g.profile.TroopInfo;

import app.net.request.ProtocolManager;
import app.res.StringRes;
import app.ui.tab2.Window;

import com.belleria.alribex.activity.GameActivity;

import java.util.ArrayList;

/**
 * The cell its opener asked for (15011) and the troops standing on it.
 */
public class TroopRetreatCommand extends Window {
    public TroopRetreatCommand(Window parent) {
        super(GameActivity.instance, parent);
        setTitleRes(StringRes.troopRetreatTitle);
    }

    @Override
    public View createContentView() {
        StringBuilder text = new StringBuilder();
        PositionProtocol position = (PositionProtocol) ProtocolManager.getInstance().getProtocol(15011);
        text.append(activity.getString(StringRes.targetCellFormat, "", position.posX, position.posY, position.fieldState));
        appendTroops(text, position.units);
        TextView view = new TextView(activity);
        view.setText(text);
        return view;
    }

    /** One line per troop: name, owner, level and count. */
    public void appendTroops(StringBuilder text, ArrayList<TroopInfo> troops) {
        if (troops == null) {
            return;
        }
        for (TroopInfo troop : troops) {
            text.append('\n').append(activity.getString(StringRes.troopRowFormat,
                    troop.troopName, troop.ownerName, troop.troopLevel, troop.troopCount));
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
