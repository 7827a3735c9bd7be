/*
 * Shows one page of a paged list from the cached protocol 24008 data, with a page header,
 * pull-to-refresh paging and buttons that open related dialogs. The constructor takes the stored
 * 24008 and 5001 protocol objects from ProtocolManager. createContentView builds a PullListPanel
 * from the cached page, and createMenuView then wires the header and the buttons, which needs that
 * panel to exist already. Paging by pull or by the page picker sets the wanted page on detailData
 * and requests 24008 with this screen as the listener. onResult stores the reply and calls onShow,
 * which rebuilds the pull mode, the header and the list through reloadPage.
 */
package alribex.ui.listpanel;

import app.game.client.ui.action.list.args.ListActionArgs;
import app.game.client.ui.action.list.command.ListActionCommand;
import app.core.client.game.ui.dialog.ActionDispatcher;
import app.ui.task.ItemUseCommand;
import app.game.client.ui.window.board.ParentScreen;
import app.game.client.ui.window.board.RankDialog;
import app.game.client.ui.window.board.RecordDialog;
import app.core.client.game.ui.hud.ErrorHost;
import app.game.client.widget.paging.ListPageController;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolListener;
import app.net.request.ProtocolManager;
import app.util.SoundPlayer;
import app.net.msg.push.TaskListReply;
import app.net.protocol.core.ItemDetailResponse;
import app.net.protocol.core.RoomStateResponse;
import app.res.IdRes;
import app.res.ResourceIds;
import app.res.StringRes;
import app.ui.tab2.Window;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.belleria.alribex.activity.GameActivity;

public class ListDetailScreen extends Window implements ProtocolListener {
    /**
     * refreshButtons uses its statusByte to decide whether prevButton is shown; the field is
     * final, so the object read here is kept for the screen's life.
     */
    public final RoomStateResponse buttonState;
    public Button actionButton;
    public ItemDetailResponse headerPageInfo;
    public ListPageController headerController;
    public TaskListReply detailData;
    public PullListPanel panel;
    /**
     * Passed to ItemUseCommand when a 5033 reply succeeds.
     */
    public int selectedIndex;
    public Button nextButton;
    public Button prevButton;
    public ParentScreen parentScreen;

    /**
     * Click handler for prevButton: it runs a ListActionCommand with mode 1 on the parent screen.
     */
    public class DetailClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            SoundPlayer.play((byte) 0);
            ListActionArgs args = new ListActionArgs();
            args.parent = ListDetailScreen.this.parentScreen;
            args.mode = (byte) 1;
            new ListActionCommand(args).execute();
        }
    }

    public ListDetailScreen(ParentScreen prevWnd) {
        super(GameActivity.instance);
        this.parentScreen = prevWnd;
        setTitleRes(StringRes.rankDetailTitle);
        // The same detailData object later takes setArgs to choose which page the next 24008
        // request asks for.
        this.detailData = (TaskListReply) ProtocolManager.getInstance().getProtocol(24008);
        this.buttonState = (RoomStateResponse) ProtocolManager.getInstance().getProtocol(5001);
    }

    @Override
    public View createContentView() {
        this.panel = new PullListPanel(this.activity, this.parentScreen);
        this.panel.setItems(this.detailData.tasks);
        // getSelectedId comes from the page data, and the adapter matches it against each record's
        // winCount to highlight one row.
        this.panel.setSelectedId(this.detailData.getSelectedId());
        return this.panel.createView();
    }

    @Override
    public View createMenuView() {
        // This uses this.panel and its list view, which exist only after createContentView has run
        // createView.
        this.headerController = new ListPageController(this.activity);
        View view = View.inflate(this.activity, ResourceIds.pageMenuLayout, null);
        // prevButton holds the layout's actionButton and runs DetailClickListener; nextButton
        // holds recordButton and actionButton holds rankButton.
        this.prevButton = (Button) view.findViewById(IdRes.actionButton);
        this.prevButton.setVisibility(View.VISIBLE);
        this.prevButton.setText(StringRes.rankActionText);
        this.nextButton = (Button) view.findViewById(IdRes.recordButton);
        this.actionButton = (Button) view.findViewById(IdRes.rankButton);
        this.prevButton.setOnClickListener(new DetailClickListener());
        this.panel.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down asks for the previous page; for example, from page 3 it requests page
                // 2.
                ListDetailScreen.this.detailData.setArgs(ListDetailScreen.this.detailData.page - 1);
                GameActivity.instance.showLoading();
                ProtocolManager.getInstance().request(ListDetailScreen.this, 24008);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up asks for page + 1, and the reply arrives in onResult under case 24008.
                ListDetailScreen.this.detailData.setArgs(ListDetailScreen.this.detailData.page + 1);
                GameActivity.instance.showLoading();
                ProtocolManager.getInstance().request(ListDetailScreen.this, 24008);
            }
        });
        this.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPlayer.play((byte) 0);
                // Opens a RankDialog with mode 1 for the parent screen; nextButton below does the
                // same with a RecordDialog.
                ActionDispatcher.show(ListDetailScreen.this.activity, new RankDialog(ListDetailScreen.this.activity, (byte) 1, (byte) -1, ListDetailScreen.this.parentScreen));
            }
        });
        this.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPlayer.play((byte) 0);
                ActionDispatcher.show(ListDetailScreen.this.activity, new RecordDialog(ListDetailScreen.this.activity, (byte) 1, (byte) -1, ListDetailScreen.this.parentScreen));
            }
        });
        this.headerController.setOnPageSelectedListener(new ListPageController.PageSelectedListener() {
            @Override
            public void onPageSelected(int pageNumber) {
                // Jumps straight to the chosen page number, and the loading indicator stays up
                // until onResult hides it.
                ListDetailScreen.this.detailData.setArgs(pageNumber);
                GameActivity.instance.showLoading();
                ProtocolManager.getInstance().request(ListDetailScreen.this, 24008);
            }
        });
        // Sets the pull mode and the page numbers from the cached data before the header view is
        // attached.
        refreshButtons();
        this.headerController.setHeaderView(view);
        return this.headerController.getView();
    }

    @Override
    public void onShow() {
        // Rebuilds the buttons and the list from detailData and scrolls to the first row; onResult
        // calls this again after each successful page load.
        reloadPage(0);
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onResult(BaseProtocol response) {
        switch (response.protID) {
            case 5033:
                this.headerPageInfo = (ItemDetailResponse) response;
                // Only stateCode 1 opens the item-use window; any other code leaves the screen as
                // it is.
                if (this.headerPageInfo.stateCode == 1) {
                    ItemUseCommand command = new ItemUseCommand(this.parentScreen, this.selectedIndex);
                    GameActivity.instance.hideLoading();
                    GameActivity.instance.uiManager.showWindow(command);
                    return;
                }
                return;
            case 24008:
                // The reply replaces detailData, so later setArgs calls and page checks use the
                // new page and total.
                this.detailData = (TaskListReply) response;
                if (this.detailData.stateCode == 1) {
                    // onShow runs reloadPage(0), which sets the list items again and so also ends
                    // a pending pull refresh.
                    onShow();
                    GameActivity.instance.hideLoading();
                    return;
                } else {
                    ErrorHost.getInstance().toast.show(response.errInfo);
                    // The unchanged list is set again, which ends a pull's refresh.
                    this.panel.setItems(this.detailData.tasks);
                    GameActivity.instance.hideLoading();
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Pushes detailData's tasks and selected id into the panel and then scrolls;
     * PullListPanel.scrollTo ignores an index at or past the row count.
     */
    public void refreshList(int index) {
        this.panel.setItems(this.detailData.tasks);
        this.panel.setSelectedId(this.detailData.getSelectedId());
        this.panel.scrollTo(index);
    }

    public void refreshButtons() {
        // Only -1 hides prevButton and only 1 shows it; any other value keeps its current
        // visibility.
        if (this.buttonState.statusByte == -1) {
            this.prevButton.setVisibility(View.GONE);
        } else if (this.buttonState.statusByte == 1) {
            this.prevButton.setVisibility(View.VISIBLE);
        }
        this.headerController.reset();
        // Allow pulling toward the previous and/or next page only where one exists.
        if (this.detailData.page <= 1) {
            // For example, page 1 of 1 gives DISABLED, page 1 of 5 gives PULL_FROM_END, page 3 of
            // 5 gives BOTH and page 5 of 5 gives PULL_FROM_START.
            if (this.detailData.page >= this.detailData.total) {
                this.panel.setMode(PullToRefreshBase.Mode.DISABLED);
            } else {
                this.panel.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            }
        } else if (this.detailData.page < this.detailData.total) {
            this.panel.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            this.panel.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        this.headerController.setCurrentPage(this.detailData.page);
        this.headerController.setPageCount(this.detailData.total);
    }

    public void reloadPage(int index) {
        refreshButtons();
        refreshList(index);
    }
}
