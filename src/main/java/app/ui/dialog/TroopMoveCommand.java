package app.ui.dialog;

import android.view.View;
import android.widget.TextView;

import a.c.c.m.g.profile.FieldDetailProtocol;
import a.c.c.m.g.profile.TroopInfo;

import app.net.request.ProtocolManager;
import app.res.StringRes;
import app.ui.tab2.Window;

import com.belleria.alribex.activity.GameActivity;

import java.util.ArrayList;

/**
 * The field detail (15016) of the cell its opener asked for: the field's owner and city, then the
 * troops there.
 */
public class TroopMoveCommand extends Window {
    public TroopMoveCommand(GameActivity activity, Window parent) {
        super(activity, parent);
        setTitleRes(StringRes.troopMoveTitle);
    }

    @Override
    public View createContentView() {
        StringBuilder text = new StringBuilder();
        FieldDetailProtocol field = (FieldDetailProtocol) ProtocolManager.getInstance().getProtocol(15016);
        text.append(activity.getString(StringRes.targetCellFormat, field.cityName, field.targetX, field.targetY, field.cityLevel));
        text.append('\n').append(field.owner);
        appendTroops(text, field.entries);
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
