package app.core.client.ui.session;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.net.protocol.game.InventoryProtocol;
import app.net.protocol.game2.RecordItem;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolListener;
import app.net.request.ProtocolManager;
import app.res.StringRes;
import app.ui.tab2.ContentWindow;

import com.belleria.alribex.activity.GameActivity;

/**
 * The stockpile: the player's items of one group (its tab) from the item list (19008), asked for
 * each time the window shows.
 */
public class StockpileWindow extends ContentWindow implements ProtocolListener {

    public final int tab;
    public ArrayAdapter<String> adapter;

    public StockpileWindow(int tab) {
        super(GameActivity.instance, null);
        this.tab = tab;
        setTitleRes(StringRes.STRING_STOCKPILE);
    }

    @Override
    public View createBody() {
        ListView list = new ListView(activity);
        adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public View createMenuView() {
        return null;
    }

    @Override
    public void onShow() {
        activity.showLoading();
        ((InventoryProtocol) ProtocolManager.getInstance().getProtocol(19008))
                .setGroupAndSort((byte) tab, 1);
        ProtocolManager.getInstance().request(this, 19008);
    }

    @Override
    public void onResult(BaseProtocol protocol) {
        activity.hideLoading();
        InventoryProtocol items = (InventoryProtocol) protocol;
        if (items.stateCode != 1) {
            return;
        }
        adapter.clear();
        for (RecordItem item : items.visibleItems) {
            adapter.add(item.desc + " x" + item.count);
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onDestroy() {
    }
}
