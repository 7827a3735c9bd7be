/*
 * Builds the event's main view. It takes the run's start time from the 21008 protocol object, sets
 * it as the room id of the 21001 request, and sends 21001 with this page as listener. The reply
 * hides the loading overlay. Only a state code of 1 fills the player line, the record line and one
 * text row per unit.
 */
package app.evvatra;

import app.net.request.BaseProtocol;
import app.net.request.ProtocolListener;
import app.net.request.ProtocolManager;
import app.protocol.game.GameState;
import app.protocol.game.ItemSlot;
import app.protocol.game.ResultDetail;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.ui.tab2.PlainWindow;
import app.ui.tab2.Window;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belleria.alribex.activity.GameActivity;

/**
 * Main page of the PvE event: asks for the run's state (21001, keyed by the run's start time from
 * 21008) and shows the player's line, the record and the units.
 */
public class EvvaTraMainPage extends PlainWindow implements ProtocolListener {

    public TextView playerText;
    public TextView recordText;
    public LinearLayout unitList;

    public EvvaTraMainPage(GameActivity activity, Window parent) {
        super(activity, parent);
        setTitleRes(StringRes.evvaTraMainTitle);
    }

    @Override
    public View createContentView() {
        View view = View.inflate(activity, LayoutRes.evva_tra_main, null);
        playerText = (TextView) view.findViewById(IdRes.pveMainPlayer);
        recordText = (TextView) view.findViewById(IdRes.pveMainRecord);
        unitList = (LinearLayout) view.findViewById(IdRes.pveMainUnits);

        // 21008 is only read here, not sent, so the page depends on that object already holding
        // the run's start time.
        ResultDetail pveState = (ResultDetail) ProtocolManager.getInstance().getProtocol(21008);
        ((GameState) ProtocolManager.getInstance().getProtocol(21001)).setRoomId(pveState.startTime);
        activity.showLoading();
        ProtocolManager.getInstance().send(this, 21001);
        return view;
    }

    @Override
    public void onResult(BaseProtocol msg) {
        activity.hideLoading();
        // The overlay is hidden before this check, so a failed reply does not leave it showing.
        if (msg.stateCode != 1) {
            return;
        }
        GameState state = (GameState) msg;
        playerText.setText(activity.getString(StringRes.evvaTraMainPlayer, state.nick, state.level, state.title));
        recordText.setText(activity.getString(StringRes.evvaTraMainRecord, state.rank, state.gold, state.wins, state.losses));
        // Rows from an earlier reply are cleared first, so a repeated reply replaces the list
        // rather than adding to it; an empty units list leaves it empty.
        unitList.removeAllViews();
        for (ItemSlot unit : state.units) {
            TextView row = new TextView(activity);
            row.setText(activity.getString(StringRes.evvaTraMainUnit, unit.itemId, unit.count, unit.x, unit.y));
            unitList.addView(row);
        }
    }
}
