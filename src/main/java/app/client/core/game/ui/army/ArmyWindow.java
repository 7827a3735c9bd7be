package app.client.core.game.ui.army;

import android.view.View;
import android.widget.TextView;

import app.net.protocol.army.ArmyDetail;
import app.net.protocol.army.ArmyQueueProtocol;
import app.net.request.ProtocolManager;
import app.res.StringRes;
import app.ui.tab2.Window;

import com.belleria.alribex.activity.GameActivity;

/** The player's troops by type, as the last army reply (3006) gave them: level and count. */
public class ArmyWindow extends Window {
    public ArmyWindow() {
        super(GameActivity.instance, null);
        setTitleRes(StringRes.armyTitle);
    }

    @Override
    public View createContentView() {
        ArmyQueueProtocol army = (ArmyQueueProtocol) ProtocolManager.getInstance().getProtocol(3006);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < army.size(); i++) {
            ArmyDetail detail = army.get(army.armyTypes.get(i));
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(activity.getString(StringRes.armyRowFormat, detail.armyType, detail.level, detail.count));
        }
        TextView view = new TextView(activity);
        view.setText(text);
        return view;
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
