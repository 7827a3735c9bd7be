package app.ui.dialog;

import android.view.View;

import a.c.c.m.g.profile.FieldDetailProtocol;
import a.c.c.m.g.profile.TroopInfo;

import app.game.core.net.protocol.Session;
import app.game.troop.command.MarchStartTask;
import app.game.troop.state.MarchDataCache;
import app.net.request.ProtocolManager;
import app.res.StringRes;
import app.ui.tab2.TextLinesWindow;
import app.ui.tab2.Window;

import com.belleria.alribex.activity.GameActivity;

/**
 * The field detail (15016) of the cell its opener asked for: the field's owner and city, the
 * troops there, each with a button that sends it home (MarchStartTask), and the march under way
 * on the field as MarchDataCache keeps it (15002 and 15016 of the field).
 */
public class TroopMoveCommand extends TextLinesWindow {
    public TroopMoveCommand(GameActivity activity, Window parent) {
        super(activity, parent);
        setTitleRes(StringRes.troopMoveTitle);
    }

    @Override
    public CharSequence createText() {
        StringBuilder text = new StringBuilder();
        FieldDetailProtocol field = field();
        text.append(activity.getString(StringRes.targetCellFormat, field.cityName, field.targetX, field.targetY, field.cityLevel));
        text.append('\n').append(field.owner);
        TroopAttackCommand.appendTroops(activity, text, field.entries);
        MarchDataCache march = MarchDataCache.getInstance();
        march.refresh();
        if (march.getState() == 2) {
            text.append('\n').append(activity.getString(StringRes.marchStateFormat,
                    march.getLoad(), march.getDefending(), march.getRemainingTime() / 1000));
        }
        return text;
    }

    @Override
    public View createContentView() {
        final FieldDetailProtocol field = field();
        return TroopAttackCommand.withTroopButtons(activity, super.createContentView(), field.entries,
                StringRes.returnButtonFormat, new TroopAttackCommand.TroopAction() {
                    @Override
                    public void run(TroopInfo troop) {
                        new MarchStartTask(field.targetX, field.targetY, Session.cityId, troop.id,
                                TroopMoveCommand.this, false).start();
                    }
                });
    }

    /** The field has been fetched again: its content is built anew. */
    @Override
    public void onResume() {
        contentView = null;
        activity.uiManager.refresh();
    }

    public static FieldDetailProtocol field() {
        return (FieldDetailProtocol) ProtocolManager.getInstance().getProtocol(15016);
    }
}
