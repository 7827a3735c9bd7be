package app.game.core.client.data;

import android.util.SparseLongArray;

/**
 * The player's resources by kind: the count held and the limit of each. Protocols that carry
 * them store received values (setCount, setLimit); refresh(), called once a reply has been
 * handled, takes them into the values that the windows and the entry lists read.
 */
public class ResourceManager {

    private static final ResourceManager instance = new ResourceManager();

    private final SparseLongArray receivedCounts = new SparseLongArray();
    private final SparseLongArray receivedLimits = new SparseLongArray();
    private SparseLongArray counts = new SparseLongArray();
    private SparseLongArray limits = new SparseLongArray();

    public static ResourceManager getInstance() {
        return instance;
    }

    public synchronized void setCount(int kind, long count) {
        receivedCounts.put(kind, count);
    }

    public synchronized void setLimit(int kind, long limit) {
        receivedLimits.put(kind, limit);
    }

    /** Takes the received counts and limits as the current ones. */
    public synchronized void refresh() {
        counts = receivedCounts.clone();
        limits = receivedLimits.clone();
    }

    /** The count held of a kind; 0 for a kind not received. */
    public synchronized long getCount(int kind) {
        return counts.get(kind);
    }

    public long getAmount(int kind) {
        return getCount(kind);
    }

    /** The limit of a kind; 0 for a kind not received. */
    public synchronized long getLimit(int kind) {
        return limits.get(kind);
    }
}
