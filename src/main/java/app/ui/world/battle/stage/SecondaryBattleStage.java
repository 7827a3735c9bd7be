package app.ui.world.battle.stage;

import com.belleria.alribex.activity.GameActivity;

/** Shows the battle field map, the other battle scene. */
public class SecondaryBattleStage {
    public void dispatch() {
        GameActivity.instance.showBattleFieldScene();
    }
}
