/*
 * Displays one list without paging, taken from the cached protocol 24010 data, in a PullListPanel
 * with no menu view. Each resume reloads the list from listInfo and scrolls back to the top.
 */
package alribex.ui.listpanel;

import app.net.request.ProtocolManager;
import app.net.msg.push.WorldStateNotify;
import app.res.StringRes;
import app.ui.tab2.Window;

import android.content.Context;
import android.view.View;

import com.belleria.alribex.activity.GameActivity;

public class ListPageScreen extends Window {
    public final Context context;
    public WorldStateNotify listInfo;
    public PullListPanel panel;

    public ListPageScreen(Window prevWnd, Context context) {
        super(GameActivity.instance, prevWnd);
        this.context = GameActivity.instance;
        setTitleRes(StringRes.rankListTitle);
        this.listInfo = (WorldStateNotify) ProtocolManager.getInstance().getProtocol(24010);
    }

    @Override
    public View createContentView() {
        // Passing this screen means row clicks carry this window as their source.
        this.panel = new PullListPanel(this.context, this);
        this.panel.setItems(this.listInfo.taskList);
        return this.panel.createView();
    }

    @Override
    public View createMenuView() {
        return null;
    }

    @Override
    public void onResume() {
        this.panel.setItems(this.listInfo.taskList);
        this.panel.scrollToTop();
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onShow() {
    }
}
