package app.core.client.game.battle;

/**
 * Whether a battle is being fought on screen. While it is, the back key and the game notices wait,
 * and a failed request ends the battle.
 */
public class BattleState {

    private static final BattleState instance = new BattleState();

    /** Set by the battle while it runs. */
    public boolean inBattle;

    public static BattleState getInstance() {
        return instance;
    }

    public static boolean isInBattle() {
        return instance.inBattle;
    }

    public void endBattle() {
        inBattle = false;
    }
}
