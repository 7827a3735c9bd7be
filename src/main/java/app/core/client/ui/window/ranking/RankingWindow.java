package app.core.client.ui.window.ranking;

import app.net.msg.push.ShopListReply;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolListener;
import app.net.request.ProtocolManager;
import app.res.StringRes;
import app.game.client.ui.window.board.ParentScreen;
import ui.ranklist.RankListPage;

/**
 * The ranking boards, one tab each. open() asks for the first page of the board (protocol 24006),
 * then shows the window.
 */
public class RankingWindow extends ParentScreen implements ProtocolListener {

    public RankingWindow() {
        super(null);
        setTitleRes(StringRes.STRING_RANKING);
        addPage(new RankListPage(StringRes.rankTitle));
    }

    public void open() {
        ((ShopListReply) ProtocolManager.getInstance().getProtocol(24006)).setArgs(1);
        activity.showLoading();
        ProtocolManager.getInstance().request(this, 24006);
    }

    @Override
    public void onResult(BaseProtocol protocol) {
        if (protocol.protID == 24006) {
            activity.hideLoading();
            host.showWindow(this);
        }
    }
}
