package app.ui.module.troop.stage;

import app.client.core.game.ui.army.ArmyWindow;

import com.belleria.alribex.activity.GameActivity;

/** Opens the army window, which loads the player's troops (3006). */
public class TroopStage {

    public void dispatch() {
        GameActivity.instance.uiManager.showWindow(new ArmyWindow());
    }
}
