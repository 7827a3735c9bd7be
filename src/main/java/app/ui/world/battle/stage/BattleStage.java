/*
 * Switches the game activity to its battle scene when dispatched.
 */
package app.ui.world.battle.stage;

import com.belleria.alribex.activity.GameActivity;

/** Shows the battle scene. */
public class BattleStage {
    public void dispatch() {
        GameActivity.instance.showBattleScene();
    }
}
