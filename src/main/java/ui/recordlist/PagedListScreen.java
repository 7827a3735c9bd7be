/*
 * Shows a paged list in one of two modes. Mode 0 uses the cached 24001 data, paged by pageIndex
 * and total, and any other mode uses the 24016 data, paged by version and pageSize. Only the data
 * object for the chosen mode is loaded, so each method checks mode before touching one.
 * createContentView fills a RecordListHelper, and createMenuView then wires the buttons, pull
 * paging and the page picker to requests for that mode's protocol. onResult stores each reply and
 * rebuilds the page through onShow and reloadPage.
 */
package ui.recordlist;

import app.game.client.ui.window.board.ParentScreen;
import app.game.client.ui.window.board.RankDialog;
import app.game.client.ui.window.board.RecordDialog;
import app.core.client.game.ui.hud.ErrorHost;
import app.core.client.game.ui.dialog.ActionDispatcher;
import app.game.client.ui.action.list.args.ListActionArgs;
import app.game.client.ui.action.list.command.ListActionCommand;
import app.game.client.widget.paging.ListPageController;
import app.net.request.ProtocolListener;
import app.net.request.ProtocolManager;
import app.net.request.BaseProtocol;
import app.util.SoundPlayer;
import app.net.msg.push.RecordListReply;
import app.net.msg.push.TroopListProtocol;
import app.res.IdRes;
import app.res.ResourceIds;
import app.res.StringRes;
import app.ui.tab2.Window;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.belleria.alribex.activity.GameActivity;

public class PagedListScreen extends Window implements ProtocolListener {
    public Button actionButton;
    public Button nextButton;
    public Button prevButton;
    public RecordListHelper listPanel;
    /**
     * Fixed at construction: 0 selects the 24001 data and the main title, and any other value
     * selects the 24016 data and the alternate title; it is also passed to the action command and
     * to both dialogs.
     */
    public byte mode;
    /**
     * Loaded only when mode is 0 and left null otherwise.
     */
    public RecordListReply listPageData;
    /**
     * Loaded only when mode is not 0; its version acts as the current page and its pageSize as the
     * page count.
     */
    public TroopListProtocol altPageData;
    public ParentScreen parentScreen;
    public ListPageController pageController;

    /**
     * Click handler for actionButton: it runs a ListActionCommand for the parent screen with this
     * screen's mode.
     */
    public class ActionClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            SoundPlayer.play((byte) 0);
            ListActionArgs args = new ListActionArgs();
            args.parent = PagedListScreen.this.parentScreen;
            args.mode = PagedListScreen.this.mode;
            new ListActionCommand(args).execute();
        }
    }

    public PagedListScreen(ParentScreen prevWnd, byte mode) {
        super(GameActivity.instance);
        this.mode = mode;
        this.parentScreen = prevWnd;
        setTitleRes(mode == 0 ? StringRes.rankListTitle : StringRes.altRankListTitle);
        if (mode == 0) {
            this.listPageData = (RecordListReply) ProtocolManager.getInstance().getProtocol(24001);
        } else {
            this.altPageData = (TroopListProtocol) ProtocolManager.getInstance().getProtocol(24016);
        }
    }

    /**
     * Chooses which pull directions the list allows and updates the page header, using pageIndex
     * and total in mode 0 and version and pageSize otherwise.
     */
    public void refreshPage() {
        this.pageController.reset();
        // Allow pulling toward the previous and/or next page only where one exists.
        if (this.mode == 0) {
            // For example, page 1 of 1 gives DISABLED, page 1 of 4 gives PULL_FROM_END, page 2 of
            // 4 gives BOTH and page 4 of 4 gives PULL_FROM_START.
            if (this.listPageData.pageIndex <= 1) {
                if (this.listPageData.pageIndex >= this.listPageData.total) {
                    this.listPanel.setMode(PullToRefreshBase.Mode.DISABLED);
                } else {
                    this.listPanel.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                }
            } else if (this.listPageData.pageIndex < this.listPageData.total) {
                this.listPanel.setMode(PullToRefreshBase.Mode.BOTH);
            } else {
                this.listPanel.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
            this.pageController.setCurrentPage(this.listPageData.pageIndex);
            this.pageController.setPageCount(this.listPageData.total);
        } else {
            // The same rule with version as the page and pageSize as the count; for example,
            // version 2 with pageSize 2 allows pulling only from the start.
            if (this.altPageData.version <= 1) {
                if (this.altPageData.version >= this.altPageData.pageSize) {
                    this.listPanel.setMode(PullToRefreshBase.Mode.DISABLED);
                } else {
                    this.listPanel.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                }
            } else if (this.altPageData.version < this.altPageData.pageSize) {
                this.listPanel.setMode(PullToRefreshBase.Mode.BOTH);
            } else {
                this.listPanel.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
            this.pageController.setCurrentPage(this.altPageData.version);
            this.pageController.setPageCount(this.altPageData.pageSize);
        }
    }

    /**
     * Sets the header and pull mode first, then the list data and scroll position; onShow passes
     * index 0.
     */
    public void reloadPage(int index) {
        refreshPage();
        refreshList(index);
    }

    @Override
    public View createContentView() {
        // createMenuView uses listPanel, which is assigned only here, so this method must run
        // before it.
        this.listPanel = new RecordListHelper(this.activity, this.parentScreen, this.mode);
        if (this.mode == 0) {
            this.listPanel.setData(this.listPageData.records);
            this.listPanel.setSelectedPosition(this.listPageData.getSelectedId());
        } else {
            this.listPanel.setData(this.altPageData.entries);
            this.listPanel.setSelectedPosition(this.altPageData.getSelectedIndex());
        }
        return this.listPanel.createView();
    }

    @Override
    public View createMenuView() {
        this.pageController = new ListPageController(this.activity);
        View view = View.inflate(this.activity, ResourceIds.pageMenuLayout, null);
        this.actionButton = (Button) view.findViewById(IdRes.actionButton);
        this.actionButton.setVisibility(View.VISIBLE);
        this.actionButton.setOnClickListener(new ActionClickListener());
        // nextButton holds rankButton and opens a RankDialog, while prevButton holds recordButton
        // and opens a RecordDialog; both dialogs get this screen's mode.
        this.nextButton = (Button) view.findViewById(IdRes.rankButton);
        this.prevButton = (Button) view.findViewById(IdRes.recordButton);
        this.prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPlayer.play((byte) 0);
                ActionDispatcher.show(PagedListScreen.this.activity, new RecordDialog(PagedListScreen.this.activity, PagedListScreen.this.mode, (byte) -1, PagedListScreen.this.parentScreen));
            }
        });
        this.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPlayer.play((byte) 0);
                ActionDispatcher.show(PagedListScreen.this.activity, new RankDialog(PagedListScreen.this.activity, PagedListScreen.this.mode, (byte) -1, PagedListScreen.this.parentScreen));
            }
        });
        this.listPanel.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The loading indicator shows before either request; pull-down then asks for the
                // page before the current one in the active mode's data, so pageIndex 3 requests
                // page 2.
                GameActivity.instance.showLoading();
                if (PagedListScreen.this.mode == 0) {
                    PagedListScreen.this.listPageData.setArgs(PagedListScreen.this.listPageData.pageIndex - 1);
                    ProtocolManager.getInstance().request(PagedListScreen.this, 24001);
                    return;
                }
                PagedListScreen.this.altPageData.setArgs(PagedListScreen.this.altPageData.version - 1);
                ProtocolManager.getInstance().request(PagedListScreen.this, 24016);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up does the same with the current page + 1; refreshPage enables it only
                // while that page exists.
                GameActivity.instance.showLoading();
                if (PagedListScreen.this.mode == 0) {
                    PagedListScreen.this.listPageData.setArgs(PagedListScreen.this.listPageData.pageIndex + 1);
                    ProtocolManager.getInstance().request(PagedListScreen.this, 24001);
                    return;
                }
                PagedListScreen.this.altPageData.setArgs(PagedListScreen.this.altPageData.version + 1);
                ProtocolManager.getInstance().request(PagedListScreen.this, 24016);
            }
        });
        this.pageController.setOnPageSelectedListener(new ListPageController.PageSelectedListener() {
            @Override
            public void onPageSelected(int pageNumber) {
                // The page picker requests the chosen page number directly from the active mode's
                // protocol.
                GameActivity.instance.showLoading();
                if (PagedListScreen.this.mode == 0) {
                    PagedListScreen.this.listPageData.setArgs(pageNumber);
                    ProtocolManager.getInstance().request(PagedListScreen.this, 24001);
                    return;
                }
                PagedListScreen.this.altPageData.setArgs(pageNumber);
                ProtocolManager.getInstance().request(PagedListScreen.this, 24016);
            }
        });
        // Sets the pull modes and page numbers before the header view is handed to pageController.
        refreshPage();
        this.pageController.setHeaderView(view);
        return this.pageController.getView();
    }

    @Override
    public void onShow() {
        // onResult calls this again after each successful reply, so every page change returns the
        // list to its first row.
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
            case 24001:
                // The reply replaces the stored page object, so later page arithmetic uses its
                // pageIndex and total.
                this.listPageData = (RecordListReply) response;
                if (this.listPageData.stateCode == 1) {
                    // onShow rebuilds the header, the pull mode and the list from the new reply
                    // before the loading indicator is hidden.
                    onShow();
                    GameActivity.instance.hideLoading();
                    return;
                } else {
                    ErrorHost.getInstance().toast.show(response.errInfo);
                    // The unchanged list is set again, which ends a pull's refresh.
                    this.listPanel.setData(this.listPageData.records);
                    GameActivity.instance.hideLoading();
                    return;
                }
            case 24016:
                // The same handling for the other mode's reply, which is stored in altPageData.
                this.altPageData = (TroopListProtocol) response;
                if (this.altPageData.stateCode == 1) {
                    onShow();
                    GameActivity.instance.hideLoading();
                    return;
                } else {
                    ErrorHost.getInstance().toast.show(response.errInfo);
                    // The unchanged list is set again, which ends a pull's refresh.
                    this.listPanel.setData(this.altPageData.entries);
                    GameActivity.instance.hideLoading();
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Loads the active mode's entries and selected index into the helper, then scrolls to index.
     */
    public void refreshList(int index) {
        if (this.mode == 0) {
            this.listPanel.setData(this.listPageData.records);
            this.listPanel.setSelectedPosition(this.listPageData.getSelectedId());
        } else {
            this.listPanel.setData(this.altPageData.entries);
            this.listPanel.setSelectedPosition(this.altPageData.getSelectedIndex());
        }
        this.listPanel.scrollToPosition(index);
    }
}
