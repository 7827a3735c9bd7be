/*
 * Shows pages of the member ranking reply for protocol 24007 and lets the player move between
 * pages by pulling the list or picking a page in a page controller. Each page change writes the
 * wanted page into the reply with setArgs, shows the loading indicator and requests 24007 with
 * this page as listener. onResult swaps in the new reply and, on success, runs onShow to reset the
 * controls and reload the rows. In this class pageIndex is the current page and total is the page
 * count. The first button's visibility follows the statusByte of the RoomStateResponse returned
 * for protocol 5001.
 */
package app.ui.ranking;

import app.util.SoundPlayer;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolListener;
import app.net.request.ProtocolManager;
import app.net.msg.push.MemberListReply;
import app.net.protocol.core.RoomStateResponse;
import app.game.client.ui.action.list.args.ListActionArgs;
import app.game.client.ui.action.list.command.ListActionCommand;
import app.game.client.ui.window.board.ParentScreen;
import app.game.client.ui.window.board.RankDialog;
import app.game.client.ui.window.board.RecordDialog;
import app.core.client.game.ui.hud.ErrorHost;
import app.core.client.game.ui.dialog.ActionDispatcher;
import app.ui.tab2.Window;
import app.game.client.widget.paging.ListPageController;
import app.res.IdRes;
import app.res.ResourceIds;
import app.res.StringRes;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.belleria.alribex.activity.GameActivity;

public class RankingPage extends Window implements ProtocolListener {
    private final ParentScreen host;
    /**
     * Replaced by each 24007 reply. The pull handlers and the page controller read it when they
     * build the next request.
     */
    private MemberListReply rankData;
    private RankingView listView;
    private ListPageController filter;
    private Button firstButton;
    private Button secondButton;
    private Button thirdButton;

    public RankingPage(ParentScreen h)
    {
        super(GameActivity.instance);
        host = h;
        setTitleRes(StringRes.rankPageTitle);
        rankData = (MemberListReply)ProtocolManager.getInstance().getProtocol(24007);
    }

    public void reloadPage(int selection)
    {
        refreshControls();
        refreshList(selection);
    }

    @Override
    public View createContentView() {
        // createMenuView uses this listView, so this method must run first.
        listView = new RankingView(activity, host);
        listView.updateItems(rankData.members);
        listView.setSelectedType(rankData.getSelectedId());
        return listView.createView();
    }

    @Override
    public View createMenuView() {
        filter = new ListPageController(activity);
        View view = View.inflate(activity, ResourceIds.pageMenuBar, null);
        firstButton = (Button)view.findViewById(IdRes.firstButton);
        // The first button starts out visible here, but refreshControls may hide it.
        firstButton.setText(StringRes.firstButtonText);
        firstButton.setVisibility(View.VISIBLE);
        firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPlayer.play((byte)0);
                ListActionArgs par = new ListActionArgs();
                par.parent = host;
                par.mode = 7;
                ListActionCommand cmd = new ListActionCommand(par);
                cmd.execute();
            }
        });
        thirdButton = (Button)view.findViewById(IdRes.thirdButton);
        thirdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPlayer.play((byte)0);
                // RankDialog and RecordDialog both get the arguments 7 and -1 along with the host
                // screen.
                RankDialog dlg = new RankDialog(activity, (byte)7, (byte)-1, host);
                ActionDispatcher.show(activity, dlg);
            }
        });
        secondButton = (Button)view.findViewById(IdRes.secondButton);
        secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPlayer.play((byte)0);
                RecordDialog dlg = new RecordDialog(activity, (byte)7, (byte)-1, host);
                ActionDispatcher.show(activity, dlg);
            }
        });
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                // Pulling up asks for the next page, so page 2 leads to page 3. Pulling down asks
                // for the previous page.
                rankData.setArgs(rankData.pageIndex + 1);
                GameActivity.instance.showLoading();
                ProtocolManager.getInstance().requestProtocol(RankingPage.this, 24007);
            }
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                rankData.setArgs(rankData.pageIndex - 1);
                GameActivity.instance.showLoading();
                ProtocolManager.getInstance().requestProtocol(RankingPage.this, 24007);
            }
        });
        filter.setOnPageSelectedListener(new ListPageController.PageSelectedListener() {
            @Override
            public void onPageSelected(int index) {
                // The picked index is sent unchanged as the page to request.
                rankData.setArgs(index);
                GameActivity.instance.showLoading();
                ProtocolManager.getInstance().requestProtocol(RankingPage.this, 24007);
            }
        });
        // Sets the pull mode, the first button's visibility and the page numbers from the current
        // reply before the controller's view is returned.
        refreshControls();
        filter.setHeaderView(view);
        return filter.getView();
    }

    @Override
    public void onResult(BaseProtocol baseProtocol) {
        // Replies to other protocols are ignored. A failed reply still replaces rankData.
        if(baseProtocol.protID == 24007) {
            rankData = (MemberListReply)baseProtocol;
            if(rankData.stateCode == 1) {
                onShow();
                GameActivity.instance.hideLoading();
            }else{
                ErrorHost.getInstance().toast.show(baseProtocol.errInfo);
                // The unchanged list is set again, which ends a pull's refresh.
                listView.updateItems(rankData.members);
                GameActivity.instance.hideLoading();
            }
        }
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onShow() {
        // Runs after each successful reply, so the list returns to the first row after every page
        // change.
        reloadPage(0);
    }

    @Override
    public void onHide() {

    }
    /**
     * Sets the rows and the highlighted id from the reply, then scrolls to selection if the list
     * has that many rows.
     */
    public void refreshList(int selection)
    {
        listView.updateItems(rankData.members);
        listView.setSelectedType(rankData.getSelectedId());
        listView.scrollToPosition(selection);
    }
    public void refreshControls()
    {
        RoomStateResponse room = (RoomStateResponse)ProtocolManager.getInstance().getProtocol(5001);
        // Status -1 hides the first button and 1 shows it. Any other value leaves its visibility
        // as it was.
        byte stateByte = room.statusByte;
        if(stateByte == -1)
            firstButton.setVisibility(View.GONE);
        else if(stateByte == 1)
            firstButton.setVisibility(View.VISIBLE);
        // The controller is reset here and is given the current page and the page count at the
        // end.
        filter.reset();
        // allow pulling only towards pages that exist
        if(rankData.pageIndex <= 1){
            // On page 1 with one page or fewer, nothing can be pulled. With 3 pages, only pulling
            // up to page 2 is offered.
            if(rankData.pageIndex >= rankData.total){
                listView.setMode(PullToRefreshBase.Mode.DISABLED);
            }else{
                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            }
        }else{
            // From page 2 on, page 2 of 3 allows pulling both ways, and page 3 of 3 allows only
            // pulling down.
            if(rankData.pageIndex < rankData.total){
                listView.setMode(PullToRefreshBase.Mode.BOTH);
            }else{
                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        }
        filter.setCurrentPage(rankData.pageIndex);
        filter.setPageCount(rankData.total);
    }
}
