/*
 * Shows the memberList of the 24010 reply from ProtocolManager in a RankingView with no menu bar,
 * passing this tab as the host for row clicks. On each resume it sets that list again and scrolls
 * to the first row.
 */
package app.ui.ranking;

import app.net.request.ProtocolManager;
import app.net.msg.push.WorldStateNotify;
import app.ui.tab2.Window;
import app.res.StringRes;

import android.content.Context;
import android.view.View;

import com.belleria.alribex.activity.GameActivity;

public class RankingTab extends Window {
    private final Context context;
    private RankingView rankingView;
    private WorldStateNotify data;

    public RankingTab(Window parent, Context ctx)
    {
        super(GameActivity.instance, parent);
        context = GameActivity.instance;
        setTitleRes(StringRes.rankTabTitle);
        data = (WorldStateNotify)ProtocolManager.getInstance().getProtocol(24010);
    }

    @Override
    public void onResume() {
        // Needs createContentView to have built rankingView. memberList is read again from the
        // reply object fetched in the constructor.
        rankingView.updateItems(data.memberList);
        rankingView.scrollToTop();
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public View createContentView() {
        rankingView = new RankingView(context, this);
        rankingView.updateItems(data.memberList);
        return rankingView.createView();
    }

    @Override
    public View createMenuView() {
        return null;
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onHide() {

    }
}
