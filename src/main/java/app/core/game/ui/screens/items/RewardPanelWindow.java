package app.core.game.ui.screens.items;

import app.res.StringRes;
import app.ui.tab2.PlainWindow;

import android.view.View;
import android.widget.TextView;

import com.belleria.alribex.activity.GameActivity;

/**
 * The reward panel OpenRewardPanelTask opens once protocol 2014 has answered. No class in the tree
 * reads 2014, so the panel shows only its title.
 */
public class RewardPanelWindow extends PlainWindow {

    public RewardPanelWindow() {
        super(GameActivity.instance, null);
        setTitleRes(StringRes.rewardPanelTitle);
    }

    @Override
    public View createContentView() {
        return new TextView(activity);
    }
}
