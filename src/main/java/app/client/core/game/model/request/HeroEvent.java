package app.client.core.game.model.request;

/** Event 66: picks a hero for the army group (5005); type is the detail window's type. */
public class HeroEvent extends GameEvent {
    public final long heroId;
    public final int type;

    public HeroEvent(long heroId, int type) {
        super(66);
        this.heroId = heroId;
        this.type = type;
    }
}
