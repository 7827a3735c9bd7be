package app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import a.c.c.m.g.profile.Component;
import a.c.c.m.g.profile.ObjectDetailProtocol;
import a.c.c.m.g.profile.PositionProtocol;
import a.c.c.m.g.profile.TroopInfo;

import app.game.troop.command.TroopMoveTask;
import app.net.request.ProtocolManager;
import app.res.StringRes;
import app.ui.tab2.TextLinesWindow;
import app.ui.tab2.Window;

import com.belleria.alribex.activity.GameActivity;

import java.util.ArrayList;

/**
 * The empty cell the player tapped (15002). When the cell's level carries flag 0x20 its opener also
 * fetched the troops there (15011), and they are listed under it; its button asks for the troops
 * on the cell (TroopMoveTask).
 */
public class TroopAttackCommand extends TextLinesWindow {
    /** What a troop's button does. */
    public interface TroopAction {
        void run(TroopInfo troop);
    }

    public TroopAttackCommand(Window parent) {
        super(GameActivity.instance, parent);
        setTitleRes(StringRes.troopAttackTitle);
    }

    @Override
    public CharSequence createText() {
        StringBuilder text = new StringBuilder();
        Component detail = detail();
        // The cell is the one the 15002 request asked for.
        text.append(activity.getString(StringRes.targetCellFormat, "", detail.cellX, detail.cellY, detail.level & ~0x20));
        if ((detail.level & 0x20) == 32) {
            appendTroops(activity, text, ((PositionProtocol) ProtocolManager.getInstance().getProtocol(15011)).units);
        }
        return text;
    }

    @Override
    public View createMenuView() {
        final Component detail = detail();
        return button(activity, activity.getString(StringRes.troopsHereButton), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new TroopMoveTask(detail.cellX, detail.cellY, TroopAttackCommand.this).start();
            }
        });
    }

    public static Component detail() {
        return ((ObjectDetailProtocol) ProtocolManager.getInstance().getProtocol(15002)).detail;
    }

    /** One line per troop: name, owner, level and count. */
    public static void appendTroops(Context context, StringBuilder text, ArrayList<TroopInfo> troops) {
        if (troops == null) {
            return;
        }
        for (TroopInfo troop : troops) {
            text.append('\n').append(context.getString(StringRes.troopRowFormat,
                    troop.troopName, troop.ownerName, troop.troopLevel, troop.troopCount));
        }
    }

    /** A button with the label. */
    public static Button button(Context context, CharSequence label, View.OnClickListener listener) {
        Button button = new Button(context);
        button.setText(label);
        button.setOnClickListener(listener);
        return button;
    }

    /** The text view, then one button per troop, labelled with the troop's name, running action. */
    public static View withTroopButtons(Context context, View text, ArrayList<TroopInfo> troops,
            int labelRes, final TroopAction action) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(text);
        if (troops != null) {
            for (final TroopInfo troop : troops) {
                layout.addView(button(context, context.getString(labelRes, troop.troopName), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        action.run(troop);
                    }
                }));
            }
        }
        return layout;
    }
}
