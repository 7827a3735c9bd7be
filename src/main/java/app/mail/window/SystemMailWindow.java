/*
 * Shows type-1 mail in a paged pull-to-refresh list backed by a `MailAdapter`, with an edit bar
 * that swaps the edit button for select-all, clear and receive buttons. Page changes come from the
 * page bar or from pulls: a pull up asks for the next page and a pull down for the previous one.
 * Each change writes the wanted page into the shared `groupProtocol` and sends request 9001, with
 * `state.requesting` as a busy flag. `onResult` stores the answer back on `state`, refreshes tabs
 * and page bar, and clears the flag. `updateButtons` matches the buttons to the adapter's edit
 * mode and sets the allowed pull directions and the page bar from the type-1 bucket. In that
 * bucket, `used` is the current page and `capacity` the page count.
 */
package app.mail.window;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;

import app.core.client.ui.window.mail.MailTabWindow;
import app.net.protocol.shop2.DetailProtocol;
import app.net.protocol.shop2.GroupBucket;
import app.net.protocol.shop2.GroupProtocol;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolListener;
import app.net.request.ProtocolManager;
import app.res.IdRes;
import app.res.ResourceIds;
import app.res.StringRes;
import app.core.client.game.ui.hud.ErrorHost;
import app.core.client.game.ui.dialog.ActionDispatcher;
import app.game.client.widget.paging.ListPageController;
import app.ui.tab2.Window;
import app.util.Logger;
import app.util.SoundPlayer;
import client.game.common.widget.PullListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.belleria.alribex.activity.GameActivity;

import java.util.ArrayList;

public class SystemMailWindow extends Window implements ProtocolListener, MailSelection, PullToRefreshBase.OnRefreshListener2<ListView> {
    public final MailTabWindow state;
    public PullListView pullListView;
    public ListPageController pageBar;
    public Button placeholderButton;
    public Button editButton;
    public Button selectAllButton;
    public Button clearSelectionButton;
    public Button receiveButton;
    /**
     * Declared as `BaseAdapter` but always assigned a `MailAdapter` in `initListView`, and several
     * methods below cast it without a check.
     */
    public BaseAdapter adapter;

    public final void initListView() {
        pullListView = new PullListView();
        pullListView.setEmptyText(StringRes.U9);
        pullListView.setDividerHeight(0);
        // Pull callbacks from the list arrive at `onPullUpToRefresh` and `onPullDownToRefresh`
        // below, which turn pages.
        pullListView.setOnRefreshListener(this);
        adapter = new MailAdapter(state);
        pullListView.setAdapter(adapter);
        pullListView.updateView();
    }

    public View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            SoundPlayer.play((byte) 0);
            // Compared by identity against the fields set in `initView`; `placeholderButton` gets
            // no listener, so it never reaches here.
            if (view == editButton) {
                enterEditMode();
            } else if (view == selectAllButton) {
                selectAll();
            } else if (view == receiveButton) {
                collectAttachments();
            } else if (view == clearSelectionButton) {
                clearSelection();
            }
        }
    };

    /**
     * state must be set before init(), because initListView builds a MailAdapter that reads
     * state.groupProtocol.groups at once. The type-1 bucket must therefore exist before this
     * window is constructed.
     */
    public SystemMailWindow(MailTabWindow gameState) {
        super(GameActivity.instance, null);
        state = gameState;

        setTitleRes(StringRes.N4);
        init();
    }

    @Override
    public View createContentView() {
        return pullListView.getView();
    }

    @Override
    public View createMenuView() {
        return pageBar.getView();
    }

    @Override
    public ArrayList<Long> getSelectedIds() {
        // Assumes the `MailAdapter` set up in `initListView`.
        return ((MailAdapter) adapter).getSelectedIds();
    }

    @Override
    public void onShow() {
        Logger.debug("SystemMaiGameWindow", "SystemMaiGameWindow: onActive");
        // This is set before any page request, because the page bar and turnPage both read
        // currentType to choose the bucket they request.
        MailTabWindow.currentType = 1;
        refreshUI();
        updateButtons();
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
    public void onResume() {

    }

    @Override
    public byte getMailType() {
        // Matches the `mailType` the adapter lists and the bucket `updateButtons` reads.
        return 1;
    }

    public final void init() {
        // `initListView` must run first because `initView` ends in `updateButtons`, which sets the
        // mode on `pullListView`.
        initListView();
        initView();
    }

    public final void initView() {
        pageBar = new ListPageController(activity);
        View view = View.inflate(activity, ResourceIds.resUpperV3, null);
        placeholderButton = (Button) view.findViewById(IdRes.ej);
        editButton = (Button) view.findViewById(IdRes.Ui);
        selectAllButton = (Button) view.findViewById(IdRes.dj);
        receiveButton = (Button) view.findViewById(IdRes.Ji);
        clearSelectionButton = (Button) view.findViewById(IdRes.Vi);
        editButton.setOnClickListener(buttonClickListener);
        selectAllButton.setOnClickListener(buttonClickListener);
        clearSelectionButton.setOnClickListener(buttonClickListener);
        receiveButton.setOnClickListener(buttonClickListener);
        pageBar.setOnPageSelectedListener(new ListPageController.PageSelectedListener() {
            @Override
            public void onPageSelected(int page) {
                // While a 9001 request is pending, further page picks are dropped; `onResult`
                // clears the flag on both outcomes.
                if (state.requesting) {
                    return;
                }
                state.requesting = true;
                GameActivity.instance.showLoading();
                byte eMailType = MailTabWindow.currentType;
                // Records the type and page the next 9001 request will carry.
                state.groupProtocol.setGroupValue(eMailType, page);
                ProtocolManager.getInstance().send(true, SystemMailWindow.this, 9001);
            }
        });

        editButton.setVisibility(View.VISIBLE);
        selectAllButton.setVisibility(View.GONE);
        clearSelectionButton.setVisibility(View.GONE);
        receiveButton.setVisibility(View.GONE);
        placeholderButton.setVisibility(View.GONE);
        // The button row is placed as the page bar's header, so `createMenuView` returns both
        // together.
        pageBar.setHeaderView(view);
        updateButtons();
    }

    public final void turnPage(boolean prev) {
        // Unlike the page bar listener, this path sets the flag without checking it first.
        state.requesting = true;
        GameActivity.instance.showLoading();
        byte eMailType = MailTabWindow.currentType;
        int page;
        if (prev) {
            // With `used` 3, a pull down asks for page 2 and a pull up for page 4. `updateButtons`
            // limits pull directions at the first and last page so the result stays within 1 to
            // `capacity`.
            page = state.groupProtocol.groups.get(eMailType).used - 1;
        } else {
            page = state.groupProtocol.groups.get(eMailType).used + 1;
        }
        state.groupProtocol.setGroupValue(eMailType, page);
        ProtocolManager.getInstance().send(true, SystemMailWindow.this, 9001);
    }

    public void refreshUI() {
        Logger.debug("SystemMaiGameWindow", "SystemMaiGameWindow: resetUI");
        // `notifyDataSetChanged` makes the adapter re-read its bucket from `state.groupProtocol`;
        // the list then scrolls to the top and the pull spinner stops.
        adapter.notifyDataSetChanged();
        pullListView.setSelection(0);
        pullListView.onRefreshComplete();
        pullListView.updateView();
    }

    public void updateButtons() {
        if (adapter instanceof MailAdapter) {
            MailAdapter adapter = (MailAdapter) this.adapter;
            if (adapter.isEditing()) {
                placeholderButton.setVisibility(View.GONE);
                editButton.setVisibility(View.GONE);
                selectAllButton.setVisibility(View.VISIBLE);
                clearSelectionButton.setVisibility(View.VISIBLE);
                receiveButton.setVisibility(View.VISIBLE);
            } else {
                placeholderButton.setVisibility(View.GONE);
                editButton.setVisibility(View.VISIBLE);
                selectAllButton.setVisibility(View.GONE);
                clearSelectionButton.setVisibility(View.GONE);
                receiveButton.setVisibility(View.GONE);
            }
        }
        // This always reads the type-1 bucket, not the one named by currentType.
        GroupBucket groupBucket = state.groupProtocol.groups.get((byte) 1);
        // For example, capacity 1 allows only a manual refresh. `used` 1 with capacity 5 allows
        // only pulling from the end (next page). `used` 5 with capacity 5 allows only pulling from
        // the start (previous page). `used` 3 with capacity 5 allows both.
        if (groupBucket.capacity == 1) {
            pullListView.setMode(PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);
        } else {
            if (groupBucket.used == 1 && groupBucket.capacity > groupBucket.used) {
                pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            } else if (groupBucket.capacity == groupBucket.used && groupBucket.capacity > 1) {
                pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                pullListView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
        pageBar.setCurrentPage(groupBucket.used);
        pageBar.setPageCount(groupBucket.capacity);
    }

    public void enterEditMode() {
        if (adapter instanceof MailAdapter) {
            MailAdapter adapter = (MailAdapter) this.adapter;
            adapter.setEditMode(true);
        }
        updateButtons();
    }

    public void selectAll() {
        MailAdapter adapter = (MailAdapter) this.adapter;
        // Only adds to the selection; the edit bar is left as it is.
        adapter.selectAll(true);
    }

    public void clearSelection() {
        MailAdapter adapter = (MailAdapter) this.adapter;
        adapter.clearSelected();
        // `clearSelected` also leaves edit mode, so this restores the single edit button.
        updateButtons();
    }

    public void collectAttachments() {
        // With nothing selected a tip is toasted; otherwise the dialog gets this window as its
        // `MailSelection` source for the ids.
        if (getSelectedIds().size() == 0) {
            String tip = activity.getString(StringRes.Od);
            ErrorHost.getInstance().toast.show(tip);
        } else {
            ActionDispatcher.show(activity, new BatchReceiveDialog(activity, this));
        }
    }

    @Override
    public void onResult(BaseProtocol prot) {
        switch (prot.protID) {
            case 9001: {
                // Stored even on a failed state code, so the adapter's next `notifyDataSetChanged`
                // reads this answer.
                state.groupProtocol = (GroupProtocol) prot;
                if (prot.stateCode == 1) {
                    state.refreshTabs();
                    pageBar.refresh();
                } else {
                    ErrorHost.getInstance().toast.show(prot.errInfo);
                }
                // These run on both outcomes, so the spinner stops and the page bar accepts new
                // requests after an error too.
                pullListView.onRefreshComplete();
                GameActivity.instance.hideLoading();
                state.requesting = false;

                break;
            }
            case 9002: {
                state.detailProtocol = (DetailProtocol) prot;
                if (prot.stateCode == 1) {
                    // Handled as in `MailAdapter.onResult`, with the overlay hidden once after the
                    // window is shown.
                    MailDetailWindow eMailDetailWindow = new MailDetailWindow(state);
                    GameActivity.instance.uiManager.showWindow(eMailDetailWindow);
                } else {
                    ErrorHost.getInstance().toast.show(prot.errInfo);
                }
                GameActivity.instance.hideLoading();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void setAllSelected(boolean start) {
        ((MailAdapter) adapter).setEditMode(start);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull up from the list's end asks for the next page.
        turnPage(false);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull down from the list's start asks for the previous page.
        turnPage(true);
    }
}
