/*
 * Narrows the shared item-list request to one tab before each fetch, lists the reply through
 * RecordListWindow, and turns a tapped row into a card dialog. A row's position maps back to the
 * shared 19008 protocol's visible items, since the base window adds one row per item in reply
 * order. A tap starts a second, three-protocol fetch, and only its 12005 reply resolves the key
 * against two item lookups.
 */
package app.core.client.ui.session;

import a.c.c.m.g.query.ItemSlot;
import app.data.item.ItemLookup;
import app.net.protocol.game.InventoryProtocol;
import app.net.protocol.game2.RecordItem;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolListener;
import app.net.request.ProtocolManager;
import app.res.StringRes;
import app.ui.trade.CardDetailDialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.List;

/**
 * The stockpile: the player's items of one group (its tab) from the item list (19008), asked for
 * each time the window shows. A tapped item opens its card (CardDetailDialog) on the bag's item
 * of the same key.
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
        // Goes out after the tab's group and sort 1 are set on the same shared instance that
        // getProtocol returns.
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

    @Override
    public View createBody() {
        ListView list = (ListView) super.createBody();
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the shared reply, so position indexes the same list the rows were built
                // from.
                BaseProtocol items = ProtocolManager.getInstance().getProtocol(19008);
                openCard(getVisibleItems(items).get(position).uid);
            }
        });
        return list;
    }

    /** Asks for the bag (8005, 12001, 12005), then opens the card of its item with this key. */
    public void openCard(final long key) {
        activity.showLoading();
        ProtocolManager.getInstance().send(new ProtocolListener() {
            @Override
            public void onResult(BaseProtocol protocol) {
                // Only the 12005 reply acts; the 8005 and 12001 replies leave loading shown.
                if (protocol.protID == 12005) {
                    activity.hideLoading();
                    ItemSlot card = ItemLookup.findByKey(9, key);
                    // A key missing from lookup 9 is tried in lookup 6; if both miss, loading
                    // hides and nothing opens.
                    if (card == null) {
                        card = ItemLookup.findByKey(6, key);
                    }
                    if (card != null) {
                        activity.uiManager.showWindow(new CardDetailDialog(StockpileWindow.this, card));
                    }
                }
            }
        }, 8005, 12001, 12005);
    }
}
