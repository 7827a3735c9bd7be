package app.game.core.client.message.model;

/** Messages 25 to 27: an action on a hero; data is sent with 11014, 11013 or 11015. */
public class HeroMessage extends Message {
    public final long data;

    public HeroMessage(int type, long data) {
        super(type);
        this.data = data;
    }
}
