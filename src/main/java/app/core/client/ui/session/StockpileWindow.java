package app.core.client.ui.session;

import app.net.protocol.game.InventoryProtocol;
import app.net.protocol.game2.RecordItem;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolManager;
import app.res.StringRes;

import java.util.List;

/**
 * The stockpile: the player's items of one group (its tab) from the item list (19008), asked for
 * each time the window shows.
 */
public class StockpileWindow extends RecordListWindow {

    public final int tab;

    public StockpileWindow(int tab) {
        super(null, 19008);
        this.tab = tab;
        setTitleRes(StringRes.STRING_STOCKPILE);
    }

    @Override
    public void onShow() {
        activity.showLoading();
        ((InventoryProtocol) ProtocolManager.getInstance().getProtocol(19008))
                .setGroupAndSort((byte) tab, 1);
        ProtocolManager.getInstance().request(this, 19008);
    }

    @Override
    public List<RecordItem> getVisibleItems(BaseProtocol protocol) {
        return ((InventoryProtocol) protocol).visibleItems;
    }

    @Override
    public String getRowText(RecordItem item) {
        return item.desc + " x" + item.count;
    }
}
