// Stand-in for the channel's billing service (the payment platform behind
// app.core.client.platform.GameDataCenter is an outside service and is not part of this build).
// It answers every payment "not paid".
package app.core.client.platform;

import app.core.client.game.flow.DataCenter;
import app.net.protocol.extra.ItemInfo;

/** Payment through the channel's billing. */
public class GameDataCenter extends DataCenter {

    /** The item of the last payment asked for (null for a recharge). */
    public static ItemInfo lastItem;

    /** The value of the last payment asked for. */
    public static long lastValue;

    /** How many payments were asked for. */
    public static int payments;

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean pay(ItemInfo item, long value) {
        lastItem = item;
        lastValue = value;
        payments++;
        return false;
    }
}
