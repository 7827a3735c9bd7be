package app.core.client.ui.session;

import app.net.protocol.game.ShopListProtocol;
import app.net.protocol.game2.RecordItem;
import app.net.request.BaseProtocol;
import app.res.StringRes;
import app.ui.tab2.Window;

import java.util.List;

/** The shop: the goods of the shop list (19007), asked for each time the window shows. */
public class ShopWindow extends RecordListWindow {

    public ShopWindow(Window parent) {
        super(parent, 19007);
        setTitleRes(StringRes.STRING_SHOP);
    }

    @Override
    public List<RecordItem> getVisibleItems(BaseProtocol protocol) {
        return ((ShopListProtocol) protocol).visibleItems;
    }

    @Override
    public String getRowText(RecordItem item) {
        return item.title + " x" + item.count;
    }
}
