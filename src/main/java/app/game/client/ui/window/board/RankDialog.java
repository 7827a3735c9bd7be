package app.game.client.ui.window.board;

import alribex.ui.listpanel.ListPageScreen;
import app.core.client.game.ui.hud.ErrorHost;
import app.net.msg.push.WorldStateNotify;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolListener;
import app.net.request.ProtocolManager;
import app.res.StringRes;
import app.ui.cityList.CityListTab;
import app.ui.dialog.TextSearchDialog;
import app.ui.ranking.RankingTab;
import app.ui.tab2.Window;
import ui.ranklist.RankPage;
import ui.recordlist.RecordPage;

import com.belleria.alribex.activity.GameActivity;

/**
 * Searches a ranking board for a name. The search sends protocol 24010 with the board type, the
 * typed text and the board's sort order (-1 for the board's own order); the reply's kind says
 * which list it filled, and that list opens as a one-page window over the parent.
 */
public class RankDialog extends TextSearchDialog implements ProtocolListener {
    public final byte type;
    public final byte sort;
    public final Window parent;

    public RankDialog(GameActivity activity, byte type, byte sort, Window parent) {
        super(activity, StringRes.rankSearchTitle);
        this.type = type;
        this.sort = sort;
        this.parent = parent;
    }

    @Override
    public void search() {
        WorldStateNotify request =
                (WorldStateNotify) ProtocolManager.getInstance().getProtocol(24010);
        request.setStatus(type, input.getText().toString().trim(), sort);
        activity.showLoading();
        ProtocolManager.getInstance().request(this, 24010);
    }

    @Override
    public void onResult(BaseProtocol protocol) {
        if (protocol.protID != 24010) {
            return;
        }
        activity.hideLoading();
        if (protocol.stateCode != 1) {
            ErrorHost.getInstance().toast.show(protocol.errInfo);
            return;
        }
        WorldStateNotify reply = (WorldStateNotify) protocol;
        Window page;
        switch (reply.kind) {
            case 0:
            case 11:
                page = new RecordPage(parent, activity, reply.kind);
                break;
            case 1:
                page = new ListPageScreen(parent, activity);
                break;
            case 2:
                page = new RankPage(parent, activity);
                break;
            case 3:
                page = new CityListTab(parent);
                break;
            case 7:
                page = new RankingTab(parent, activity);
                break;
            default:
                // The other kinds are lists no board shows.
                return;
        }
        activity.uiManager.showWindow(page);
    }
}
