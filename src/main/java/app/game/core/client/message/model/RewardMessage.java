package app.game.core.client.message.model;

import app.game.core.client.view.map.MapPanel;

/** Message 41: a treasure query (16006) whose reply opens the map on the target's area. */
public class RewardMessage extends Message {
    public final byte kind;
    public final int x;
    public final int y;
    public final int count;
    public final String label;
    public final MapPanel target;

    public RewardMessage(byte kind, int x, int y, int count, String label, MapPanel target) {
        super(41);
        this.kind = kind;
        this.x = x;
        this.y = y;
        this.count = count;
        this.label = label;
        this.target = target;
    }
}
