package app.core.client.ui.window.ranking;

import alribex.ui.listpanel.ListDetailScreen;
import app.net.msg.push.EquipListReply;
import app.net.msg.push.MemberListReply;
import app.net.msg.push.RecordListReply;
import app.net.msg.push.ShopListReply;
import app.net.msg.push.TaskListReply;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolListener;
import app.net.request.ProtocolManager;
import app.res.StringRes;
import app.game.client.ui.window.board.ParentScreen;
import app.ui.cityList.CityListPage;
import app.ui.ranking.RankingPage;
import ui.ranklist.RankListPage;
import ui.recordlist.PagedListScreen;

/**
 * The ranking boards, one tab each: board 2 (24006), the players (24007), the cities (24004),
 * board 1 (24008) and the records (24001). open() asks for the first page of every board,
 * then shows the window.
 */
public class RankingWindow extends ParentScreen implements ProtocolListener {

    public RankingWindow() {
        super(null);
        setTitleRes(StringRes.STRING_RANKING);
        addPage(new RankListPage(StringRes.rankTitle));
        addPage(new RankingPage(this));
        addPage(new CityListPage(this));
        addPage(new ListDetailScreen(this));
        addPage(new PagedListScreen(this, (byte) 0));
    }

    public void open() {
        ProtocolManager manager = ProtocolManager.getInstance();
        ((ShopListReply) manager.getProtocol(24006)).setArgs(1);
        ((MemberListReply) manager.getProtocol(24007)).setArgs(1);
        ((EquipListReply) manager.getProtocol(24004)).setArgs(1);
        ((TaskListReply) manager.getProtocol(24008)).setArgs(1);
        ((RecordListReply) manager.getProtocol(24001)).setArgs(1);
        activity.showLoading();
        manager.request(this, 24006, 24007, 24004, 24008, 24001);
    }

    @Override
    public void onResult(BaseProtocol protocol) {
        // The batch hands its replies on in the order asked, all of them in: the last one opens.
        if (protocol.protID == 24001) {
            activity.hideLoading();
            host.showWindow(this);
        }
    }
}
