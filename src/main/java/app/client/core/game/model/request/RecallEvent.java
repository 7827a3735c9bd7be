package app.client.core.game.model.request;

import app.ui.tab2.Window;

/** Event 74: shows a player's profile (24002) over the target window. */
public class RecallEvent extends GameEvent {
    public final long playerId;
    public final Window target;
    public final byte option;

    public RecallEvent(long playerId, Window target, byte option) {
        super(74);
        this.playerId = playerId;
        this.target = target;
        this.option = option;
    }
}
