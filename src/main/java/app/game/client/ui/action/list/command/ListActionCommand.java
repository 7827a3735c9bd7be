package app.game.client.ui.action.list.command;

import app.core.client.game.ui.hud.ErrorHost;
import app.game.client.ui.action.list.args.ListActionArgs;
import app.net.msg.push.LevelStatusNotify;
import app.net.msg.push.MemberListReply;
import app.net.msg.push.RecordListReply;
import app.net.msg.push.TaskListReply;
import app.net.msg.push.TroopListProtocol;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolListener;
import app.net.request.ProtocolManager;

import com.belleria.alribex.activity.GameActivity;

/**
 * A board's own-place button: asks 24011 where the player stands on board type args.mode, then
 * asks the board for the page holding that place (10 places a page, as every board request says)
 * with the place selected, so the board page showing (the container's current page) reloads on
 * it and highlights the player's row.
 */
public class ListActionCommand implements ProtocolListener {
    public final ListActionArgs args;

    public ListActionCommand(ListActionArgs args) {
        this.args = args;
    }

    public void execute() {
        ((LevelStatusNotify) ProtocolManager.getInstance().getProtocol(24011)).setArgs(args.mode);
        GameActivity.instance.showLoading();
        ProtocolManager.getInstance().request(this, 24011);
    }

    @Override
    public void onResult(BaseProtocol protocol) {
        if (protocol.protID != 24011) {
            return;
        }
        if (protocol.stateCode != 1) {
            GameActivity.instance.hideLoading();
            ErrorHost.getInstance().toast.show(protocol.errInfo);
            return;
        }
        // The reply's first int is the player's place on the board, counted from 1.
        int place = ((LevelStatusNotify) protocol).playerId;
        int page = (place + 9) / 10;
        ProtocolManager manager = ProtocolManager.getInstance();
        // The board page handles the reply as it does its own page requests, and hides the overlay.
        ProtocolListener board = (ProtocolListener) args.parent.getCurrentPage();
        switch (args.mode) {
            case 7: {
                MemberListReply list = (MemberListReply) manager.getProtocol(24007);
                list.setArgs(page);
                list.setSelectedId(place);
                manager.request(board, 24007);
                break;
            }
            case 1: {
                TaskListReply list = (TaskListReply) manager.getProtocol(24008);
                list.setArgs(page);
                list.setSelectedId(place);
                manager.request(board, 24008);
                break;
            }
            case 0: {
                RecordListReply list = (RecordListReply) manager.getProtocol(24001);
                list.setArgs(page);
                list.setSelectedId(place);
                manager.request(board, 24001);
                break;
            }
            default: {
                // Any other type is the record page's second list, as in its PagedListScreen.
                TroopListProtocol list = (TroopListProtocol) manager.getProtocol(24016);
                list.setArgs(page);
                list.setSelectedIndex(place);
                manager.request(board, 24016);
                break;
            }
        }
    }
}
