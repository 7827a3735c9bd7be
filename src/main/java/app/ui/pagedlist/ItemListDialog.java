/*
 * Builds a tabbed upgrade dialog with one ConfirmScreen page per entry of the item-list reply
 * stored under packet 11049, and closes its host when a page reports completion.
 */
package app.ui.pagedlist;

import a.c.c.m.g.store.ItemListReply;
import app.net.request.ProtocolManager;
import app.res.StringRes;
import app.ui.tab2.TabContainerWindow;
import app.ui.tab2.Window;

import com.belleria.alribex.activity.GameActivity;

public class ItemListDialog extends TabContainerWindow {
    public OwnerScreen owner;
    public ItemListReply list;

    public ItemListDialog(Window activity, OwnerScreen parent) {
        super(activity, true);
        owner = parent;
        setTitleRes(StringRes.upgradeText);

        list = (ItemListReply) ProtocolManager.instance().getPacket(11049);
        // The loop is bounded by list.count, so items must hold at least that many entries.
        for (int i = 0; i < list.count; ++i) {
            ConfirmScreen screen = new ConfirmScreen(GameActivity.instance, this, list.items.get(i));
            addPage(screen);
        }
    }

    public void onFinished() {
        host.close();
    }
}
