package app.game.core.client.data;

/**
 * The player's resources by kind: the count held and the limit of each. Nothing in the code
 * receives them, so each reads 0; refresh() is called once a reply has been handled.
 */
public class ResourceManager {

    private static final ResourceManager instance = new ResourceManager();

    public static ResourceManager getInstance() {
        return instance;
    }

    /** Takes the received counts and limits as the current ones; none are received. */
    public void refresh() {
    }

    /** The count held of a kind. */
    public long getCount(int kind) {
        return 0;
    }

    public long getAmount(int kind) {
        return getCount(kind);
    }

    /** The limit of a kind. */
    public long getLimit(int kind) {
        return 0;
    }
}
