package app.ui.dialog;

import android.view.View;

import a.c.c.m.g.profile.FieldDetail;
import a.c.c.m.g.profile.FieldDetailProtocol;

import app.game.troop.command.TroopDispatchTask;
import app.net.request.ProtocolManager;
import app.res.StringRes;
import app.ui.tab2.TextLinesWindow;
import app.ui.tab2.Window;

import com.belleria.alribex.activity.GameActivity;

/**
 * The field the player tapped (15002). When the field's level carries flag 0x20 its opener also
 * fetched the field's detail (15016), whose troops are listed under it; its button opens the
 * field's detail (TroopDispatchTask).
 */
public class CreepAttackCommand extends TextLinesWindow {
    public CreepAttackCommand(Window parent) {
        super(GameActivity.instance, parent);
        setTitleRes(StringRes.creepAttackTitle);
    }

    @Override
    public CharSequence createText() {
        StringBuilder text = new StringBuilder();
        FieldDetail detail = (FieldDetail) TroopAttackCommand.detail();
        // The cell is the one the 15002 request asked for.
        text.append(activity.getString(StringRes.targetCellFormat, detail.name, detail.cellX, detail.cellY, detail.level & ~0x20));
        if ((detail.level & 0x20) == 32) {
            TroopAttackCommand.appendTroops(activity, text, ((FieldDetailProtocol) ProtocolManager.getInstance().getProtocol(15016)).entries);
        }
        return text;
    }

    @Override
    public View createMenuView() {
        final FieldDetail detail = (FieldDetail) TroopAttackCommand.detail();
        return TroopAttackCommand.button(activity, activity.getString(StringRes.fieldDetailButton), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new TroopDispatchTask(detail.cellX, detail.cellY, CreepAttackCommand.this).start();
            }
        });
    }
}
