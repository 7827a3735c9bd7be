/*
 * Shows the list for mail group 0 with a pull-to-refresh view and a paging bar, whose button row
 * switches a MailAdapter2 in and out of select mode. Pulling the list or picking a page stores the
 * target page in game.groupProtocol and sends protocol 9001. onResult takes the reply as the new
 * groupProtocol, refreshes the tabs and releases the loading state. The window also serves as the
 * MailSelection for BatchReceiveDialog, which reads the adapter's checked ids and clears them
 * through setAllSelected.
 */
package app.mail.window;

import app.core.client.ui.window.mail.MailTabWindow;
import app.net.protocol.shop2.GroupBucket;
import app.net.protocol.shop2.GroupProtocol;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolListener;
import app.net.request.ProtocolManager;
import app.res.IdRes;
import app.res.ResourceIds;
import app.res.StringRes;
import app.core.client.game.ui.dialog.ActionDispatcher;
import app.core.client.game.ui.hud.ErrorHost;
import app.game.client.widget.paging.ListPageController;
import client.game.common.widget.PullListView;
import app.ui.tab2.Window;
import app.util.Logger;
import app.util.SoundPlayer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.belleria.alribex.activity.GameActivity;

import java.util.ArrayList;

public class MailWindow extends Window implements
        MailSelection,
        ProtocolListener, PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * Shared tab host holding groupProtocol, detailProtocol and the requesting flag that gates
     * page taps.
     */
    public MailTabWindow game;

    public BaseAdapter adapter;
    public PullListView refreshView;
    public ListPageController pageBar;
    public Button closeButton3;
    public Button selectButton;
    public Button markReadButton;
    public Button deleteButton;
    public Button selectAllButton;

    public MailWindow(MailTabWindow g) {
        super(GameActivity.instance, null);
        this.game = g;
        setTitleRes(StringRes.mail_window_title);
        // initViews builds the list before the page bar. initPageBar ends with updateButtons,
        // which needs both the adapter and refreshView.
        initViews();
    }

    private void initRefreshView() {
        refreshView = new PullListView();
        refreshView.setEmptyText(StringRes.mail_list_empty);
        refreshView.setDividerHeight(0);
        refreshView.setOnRefreshListener(this);
        // Initial mode only; updateButtons replaces it based on the bucket's page counts.
        refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        adapter = new MailAdapter2(game);
        refreshView.setAdapter(adapter);
        refreshView.updateView();
    }

    private void initViews() {
        initRefreshView();
        initPageBar();
    }

    private void initPageBar() {
        pageBar = new ListPageController(activity);
        ViewGroup pageBtnBar = (ViewGroup) LayoutInflater.from(GameActivity.instance)
                .inflate(ResourceIds.mail_button_bar, null);
        closeButton3 = pageBtnBar.findViewById(IdRes.close_button);
        selectButton = pageBtnBar.findViewById(IdRes.select_button);
        markReadButton = pageBtnBar.findViewById(IdRes.mark_read_button);
        deleteButton = pageBtnBar.findViewById(IdRes.delete_button);
        selectAllButton = pageBtnBar.findViewById(IdRes.select_all_button);
        selectButton .setOnClickListener(buttonClickListener);
        markReadButton.setOnClickListener(buttonClickListener);
        deleteButton .setOnClickListener(buttonClickListener);
        selectAllButton.setOnClickListener(buttonClickListener);
        pageBar.setOnPageSelectedListener(
                new ListPageController.PageSelectedListener() {
                    @Override
                    public void onPageSelected(int page) {
                        // Ignores page taps while a 9001 request is outstanding; onResult clears
                        // the flag.
                        if(game.requesting) return;
                        game.requesting=true;
                        GameActivity.instance.showLoading();
                        // Requests target MailTabWindow.currentType, which onShow sets to 0 for
                        // this window.
                        byte groupID = MailTabWindow.currentType;
                        game.groupProtocol.setGroupValue(groupID, page);
                        ProtocolManager.getInstance().send(true, MailWindow.this, 9001);
                    }
                });
        selectButton.setVisibility(View.VISIBLE);
        markReadButton.setVisibility(View.GONE);
        deleteButton.setVisibility(View.GONE);
        selectAllButton.setVisibility(View.GONE);
        closeButton3.setVisibility(View.GONE);
        pageBar.setHeaderView(pageBtnBar);
        updateButtons();
    }

    /**
     * Steps one page from the bucket's used value: with used at 3, previous asks for page 2 and
     * next for page 4. It sets requesting but does not check it first.
     */
    private void requestPage(boolean previous) {
        game.requesting=true;
        GameActivity.instance.showLoading();
        byte groupID = MailTabWindow.currentType;
        int page = previous?
                game.groupProtocol.groups.get(groupID).used-1 :
                game.groupProtocol.groups.get(groupID).used+1;
        game.groupProtocol.setGroupValue(groupID, page);
        ProtocolManager.getInstance().send(true, this, 9001);
    }

    public void resetUI() {
        Logger.debug("InboxGameWindow", "InboxGameWindow: resetUI");
        // Scrolls to the top, ends any pending pull animation and redraws the list.
        refreshView.setSelection(0);
        refreshView.onRefreshComplete();
        refreshView.updateView();
    }

    public void updateButtons() {
        // Outside select mode only the select button shows; inside it, the other three show
        // instead.
        if (adapter instanceof MailAdapter2) {
            MailAdapter2 mailAdapter = (MailAdapter2) adapter;
            if (!mailAdapter.isSelectMode()) {
                selectButton.setVisibility(View.VISIBLE);
                markReadButton.setVisibility(View.GONE);
                deleteButton.setVisibility(View.GONE);
                selectAllButton.setVisibility(View.GONE);
            } else {
                selectButton.setVisibility(View.GONE);
                markReadButton.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.VISIBLE);
                selectAllButton.setVisibility(View.VISIBLE);
            }
        }

        // The pull mode follows group 0's page state. Capacity 1 allows no pull. Page 1 of several
        // allows pulling only from the end, which loads the next page. The last of several pages
        // allows pulling only from the start. A middle page, such as used 3 with capacity 5,
        // allows both.
        GroupBucket bucket = game.groupProtocol.groups.get((byte)0);
        if(bucket.capacity==1){
            refreshView.setMode(PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);
        }else if(bucket.used==1&& bucket.capacity>bucket.used){
            refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        }else if(bucket.capacity== bucket.used &&bucket.capacity>1){
            refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }else{
            refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        }
        pageBar.setCurrentPage(bucket.used);
        pageBar.setPageCount(bucket.capacity);
    }

    @Override
    public View createContentView() {
        return refreshView.getView();
    }

    @Override
    public View createMenuView() {
        return pageBar.getView();
    }


    @Override
    public byte getMailType() { return 0; }

    @Override
    public ArrayList<Long> getSelectedIds() {
        return ((MailAdapter2)adapter).getSelectedIds();
    }

    @Override
    public void onShow() {
        Logger.debug("InboxGameWindow", "InboxGameWindow: onActive");
        // Sets the shared type first, so later page requests target group 0.
        MailTabWindow.currentType = 0;
        resetUI();
        updateButtons();
    }

    @Override
    public void onHide() {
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
    public void onResult(BaseProtocol protocol) {
        switch (protocol.protID) {
            case 9001:
                // The reply replaces groupProtocol even on failure; the adapter picks up the new
                // list on its next notifyDataSetChanged.
                game.groupProtocol = (GroupProtocol) protocol;
                if (protocol.stateCode == 1) {
                    game.refreshTabs();
                    pageBar.refresh();
                } else {
                    ErrorHost.getInstance().toast.show(protocol.errInfo);
                }
                // Runs on both outcomes, so the pull indicator, loading overlay and requesting
                // flag are all released after a 9001 reply.
                refreshView.onRefreshComplete();
                GameActivity.instance.hideLoading();
                game.requesting=false;
        }
    }

    /**
     * Delegates to setSelectMode: false leaves select mode and clears every checked id, while true
     * enters select mode without checking any.
     */
    @Override
    public void setAllSelected(boolean selected) {
        ((MailAdapter2)adapter).setSelectMode(selected);
    }

    public View.OnClickListener buttonClickListener = new android.view.View.OnClickListener() {
        @Override
        public void onClick(View view) {
            SoundPlayer.play((byte)0);
            // Buttons are matched by identity against the fields assigned in initPageBar.
            if (view == selectButton) {
                enterSelectMode();
            } else if (view == markReadButton) {
                selectAll();
            } else if (view == deleteButton) {
                confirmDelete();
            } else if (view == selectAllButton) {
                exitSelectMode();
            }
        }
    };

    /**
     * Pulling from the end loads the next page; pulling from the start, handled below, loads the
     * previous one.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        requestPage(false);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        requestPage(true);
    }
    public void enterSelectMode() {
        if (adapter instanceof  MailAdapter2) {
            ((MailAdapter2)adapter).setSelectMode(true);
        }
        updateButtons();
    }

    public void exitSelectMode() {
        // clearSelection drops the ids and select mode together; the buttons then switch back.
        MailAdapter2 threadAdapter = (MailAdapter2)adapter;
        threadAdapter.clearSelection();
        updateButtons();
    }

    public void confirmDelete() {
        // With nothing checked only a toast is shown; otherwise the confirm dialog gets this
        // window as its selection source.
        if (getSelectedIds().size()==0) {

            String notice = activity.getString(StringRes.mail_none_selected);
            ErrorHost.getInstance().toast.show(notice);
            return;
        }
        ActionDispatcher.show(
                activity,
                new BatchReceiveDialog(activity, MailWindow.this));

    }

    /**
     * Checks every member of group 0 through the adapter without changing select mode.
     */
    public void selectAll() {
        ((MailAdapter2) adapter).setAllSelected(true);
    }

}
