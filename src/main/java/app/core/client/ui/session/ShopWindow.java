package app.core.client.ui.session;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.net.protocol.game.ShopListProtocol;
import app.net.protocol.game2.RecordItem;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolListener;
import app.net.request.ProtocolManager;
import app.res.StringRes;
import app.ui.tab2.ContentWindow;
import app.ui.tab2.Window;

import com.belleria.alribex.activity.GameActivity;

/** The shop: the goods of the shop list (19007), asked for each time the window shows. */
public class ShopWindow extends ContentWindow implements ProtocolListener {

    public ArrayAdapter<String> adapter;

    public ShopWindow(Window parent) {
        super(GameActivity.instance, parent);
        setTitleRes(StringRes.STRING_SHOP);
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
        ProtocolManager.getInstance().request(this, 19007);
    }

    @Override
    public void onResult(BaseProtocol protocol) {
        activity.hideLoading();
        ShopListProtocol shop = (ShopListProtocol) protocol;
        if (shop.stateCode != 1) {
            return;
        }
        adapter.clear();
        for (RecordItem item : shop.visibleItems) {
            adapter.add(item.title + " x" + item.count);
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
