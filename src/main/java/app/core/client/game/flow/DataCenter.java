package app.core.client.game.flow;

import app.net.protocol.extra.ItemInfo;
import app.game.ui.reward.ItemListPage;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolListener;
import app.net.request.ProtocolManager;
import app.ui.tab2.WindowHost;

import com.belleria.alribex.activity.GameActivity;

/**
 * Payment: the recharge (show, the list of paid packs), paid packs (grantItem) and paid exchanges (exchange). Each asks
 * the payment platform through {@link #pay}; once paid, the server holds the new balance, so the
 * player's values (1005) are asked again. This base game has no payment platform: it is disabled
 * and nothing is ever paid.
 */
public class DataCenter {

    /** Whether a payment platform is there (the activity pages show their pay button only then). */
    public boolean isEnabled() {
        return false;
    }

    /** Opens the recharge: the packs on sale (1036), over the open window; each is bought by grantItem. */
    public void show() {
        ProtocolManager.getInstance().request(new ProtocolListener() {
            @Override
            public void onResult(BaseProtocol protocol) {
                WindowHost host = GameActivity.instance.uiManager;
                host.showWindow(new ItemListPage(host.getCurrentWindow()));
            }
        }, 1036);
    }

    /** Buys the pack {@code item} for the order value the server gave (1037). */
    public void grantItem(ItemInfo item, long value) {
        if (pay(item, value)) {
            reload();
        }
    }

    /** Pays for the exchange {@code reward} (checked against 1035). */
    public void exchange(ItemInfo reward) {
        if (pay(reward, 0)) {
            reload();
        }
    }

    /** Asks the server again for the player's values after a payment (1005). */
    public void reload() {
        ProtocolManager.getInstance().request(null, 1005);
    }

    /**
     * Has the platform take the payment of {@code item} (null for a plain recharge) worth
     * {@code value}; true once it is paid.
     */
    public boolean pay(ItemInfo item, long value) {
        return false;
    }
}
