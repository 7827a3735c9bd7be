package app.ui.dialog;

import android.view.View;
import android.widget.TextView;

import a.c.c.m.g.profile.FieldDetail;
import a.c.c.m.g.profile.FieldDetailProtocol;
import a.c.c.m.g.profile.ObjectDetailProtocol;
import a.c.c.m.g.profile.TroopInfo;

import app.net.request.ProtocolManager;
import app.res.StringRes;
import app.ui.tab2.Window;

import com.belleria.alribex.activity.GameActivity;

import java.util.ArrayList;

/**
 * The field the player tapped (15002). When the field's level carries flag 0x20 its opener also
 * fetched the field's detail (15016), whose troops are listed under it.
 */
public class CreepAttackCommand extends Window {
    public CreepAttackCommand(Window parent) {
        super(GameActivity.instance, parent);
        setTitleRes(StringRes.creepAttackTitle);
    }

    @Override
    public View createContentView() {
        StringBuilder text = new StringBuilder();
        FieldDetail detail = (FieldDetail) ((ObjectDetailProtocol) ProtocolManager.getInstance().getProtocol(15002)).detail;
        // The cell is the one the 15002 request asked for.
        text.append(activity.getString(StringRes.targetCellFormat, detail.name, detail.cellX, detail.cellY, detail.level));
        if ((detail.level & 0x20) == 32) {
            appendTroops(text, ((FieldDetailProtocol) ProtocolManager.getInstance().getProtocol(15016)).entries);
        }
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
