/*
 * Shows the cell and troops of the 15011 reply that ProtocolManager holds when each view is built,
 * adding a recall button per troop. createText writes the cell line and one line per troop.
 * createContentView puts the recall buttons under that text through
 * TroopAttackCommand.withTroopButtons.
 */
package app.ui.dialog;

import android.view.View;

import a.c.c.m.g.profile.PositionProtocol;
import a.c.c.m.g.profile.TroopInfo;

import app.game.troop.command.TroopRecallTask;
import app.net.request.ProtocolManager;
import app.res.StringRes;
import app.ui.tab2.TextLinesWindow;
import app.ui.tab2.Window;

import com.belleria.alribex.activity.GameActivity;

/**
 * The cell its opener asked for (15011) and the troops standing on it, each with a button that
 * recalls it (TroopRecallTask).
 */
public class TroopRetreatCommand extends TextLinesWindow {
    public TroopRetreatCommand(Window parent) {
        super(GameActivity.instance, parent);
        setTitleRes(StringRes.troopRetreatTitle);
    }

    @Override
    public CharSequence createText() {
        StringBuilder text = new StringBuilder();
        PositionProtocol position = position();
        // The name slot is left empty, and fieldState fills the level argument of
        // targetCellFormat.
        text.append(activity.getString(StringRes.targetCellFormat, "", position.posX, position.posY, position.fieldState));
        TroopAttackCommand.appendTroops(activity, text, position.units);
        return text;
    }

    @Override
    public View createContentView() {
        // Final so that the button action can capture it: every recall uses the coordinates of the
        // reply read when the buttons were built.
        final PositionProtocol position = position();
        return TroopAttackCommand.withTroopButtons(activity, super.createContentView(), position.units,
                StringRes.recallButtonFormat, new TroopAttackCommand.TroopAction() {
                    @Override
                    public void run(TroopInfo troop) {
                        // The troop comes from the button that was tapped, so each button recalls
                        // only its own troop.
                        new TroopRecallTask((int) troop.id, position.posX, position.posY, TroopRetreatCommand.this).start();
                    }
                });
    }

    public static PositionProtocol position() {
        return (PositionProtocol) ProtocolManager.getInstance().getProtocol(15011);
    }
}
