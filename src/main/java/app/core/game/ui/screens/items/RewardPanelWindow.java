package app.core.game.ui.screens.items;

import a.c.c.i.m.reward.DetailQueryTask;
import app.res.StringRes;
import app.ui.runtime.GameRuntime;
import app.ui.tab2.PlainWindow;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.belleria.alribex.activity.GameActivity;

/**
 * The reward panel OpenRewardPanelTask opens once protocol 2014 has answered. No class in the tree
 * reads 2014; the panel holds a text box whose text Send hands to DetailQueryTask (2021, then 2001)
 * with the id of the city whose action opened it.
 */
public class RewardPanelWindow extends PlainWindow {
    public EditText input;

    public RewardPanelWindow() {
        super(GameActivity.instance, null);
        setTitleRes(StringRes.rewardPanelTitle);
    }

    @Override
    public View createContentView() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        input = new EditText(activity);
        root.addView(input);
        Button send = new Button(activity);
        send.setText(StringRes.rewardPanelSend);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DetailQueryTask(GameRuntime.cityInfo.id, input.getText().toString()).start();
            }
        });
        root.addView(send);
        return root;
    }
}
