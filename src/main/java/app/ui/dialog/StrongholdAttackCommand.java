package app.ui.dialog;

import android.view.View;
import android.widget.TextView;

import a.c.c.m.g.profile.ObjectDetailProtocol;
import a.c.c.m.g.profile.StrongholdDetail;
import a.c.c.m.g.profile.TroopInfo;
import a.c.c.m.g.profile.TroopListProtocol;

import app.net.request.ProtocolManager;
import app.res.StringRes;
import app.ui.tab2.Window;

import com.belleria.alribex.activity.GameActivity;

import java.util.ArrayList;

/**
 * The stronghold the player tapped (15002) and the troops in it (15018), both fetched by its opener.
 */
public class StrongholdAttackCommand extends Window {
    public StrongholdAttackCommand(Window parent) {
        super(GameActivity.instance, parent);
        setTitleRes(StringRes.strongholdAttackTitle);
    }

    @Override
    public View createContentView() {
        StringBuilder text = new StringBuilder();
        StrongholdDetail detail = (StrongholdDetail) ((ObjectDetailProtocol) ProtocolManager.getInstance().getProtocol(15002)).detail;
        // The cell is the one the 15002 request asked for.
        text.append(activity.getString(StringRes.targetCellFormat, detail.strongholdName, detail.cellX, detail.cellY, detail.level));
        appendTroops(text, ((TroopListProtocol) ProtocolManager.getInstance().getProtocol(15018)).troops);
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
