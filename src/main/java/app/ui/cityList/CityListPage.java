/*
 * Shows pages of the list reply for protocol 24004 and lets the player move between pages by
 * pulling the list or picking a page in a page controller. The reply object is first taken from
 * ProtocolManager. Each page change writes the wanted page into it with setArgs, shows the loading
 * indicator and requests 24004 with this page as listener. onResult then swaps in the new reply
 * and, on success, runs onShow, which resets the controls and reloads the rows. In this class the
 * reply's total field serves as the current page and pageIndex as the page count.
 */
package app.ui.cityList;

import app.util.SoundPlayer;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolListener;
import app.net.request.ProtocolManager;
import app.net.msg.push.EquipListReply;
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

public class CityListPage extends Window implements ProtocolListener {
    private final ParentScreen host;
    /**
     * Replaced by each 24004 reply in onResult. The pull handlers and the page controller read it
     * when they ask for another page.
     */
    private EquipListReply cityData;
    private CityListView listView;
    private ListPageController filter;
    private Button firstButton;
    private Button secondButton;
    private Button thirdButton;

    public CityListPage(ParentScreen h)
    {
        super(GameActivity.instance);
        host = h;
        setTitleRes(StringRes.cityTitle);
        cityData = (EquipListReply) ProtocolManager.getInstance().getProtocol(24004);
    }

    /**
     * Controls are reset first, then the rows. selection is the row to scroll to after loading.
     */
    public void reloadPage(int selection) {
        refreshControls();
        refreshList(selection);
    }

    @Override
    public View createContentView() {
        // createMenuView attaches the refresh listener to this listView and sets its pull mode, so
        // this method must run first.
        listView = new CityListView(activity);
        listView.updateItems(cityData.equips);
        listView.setSelectedId(cityData.getSelectedSlot());
        return listView.createView();
    }

    @Override
    public View createMenuView() {
        filter = new ListPageController(activity);
        View view = View.inflate(activity, ResourceIds.pageMenuBar, null);
        firstButton = (Button)view.findViewById(IdRes.firstButton);
        firstButton.setVisibility(View.GONE);
        secondButton = (Button)view.findViewById(IdRes.secondButton);
        thirdButton = (Button)view.findViewById(IdRes.thirdButton);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                // Pulling up asks for the page after the current one, so page 2 leads to page 3.
                // Pulling down asks for the page before.
                cityData.setArgs(cityData.total + 1);
                GameActivity.instance.showLoading();
                ProtocolManager.getInstance().requestProtocol(CityListPage.this, 24004);
            }
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                cityData.setArgs(cityData.total - 1);
                GameActivity.instance.showLoading();
                ProtocolManager.getInstance().requestProtocol(CityListPage.this, 24004);
            }
        });
        // Both menu buttons play the same sound and open a dialog built with the arguments 3 and
        // -1 and this page's host.
        secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPlayer.play((byte)0);
                RecordDialog dlg = new RecordDialog(activity, (byte)3, (byte)-1, host);
                ActionDispatcher.show(activity, dlg);
            }
        });
        thirdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPlayer.play((byte)0);
                RankDialog dlg = new RankDialog(activity, (byte)3, (byte)-1, host);
                ActionDispatcher.show(activity, dlg);
            }
        });
        filter.setOnPageSelectedListener(new ListPageController.PageSelectedListener() {
            @Override
            public void onPageSelected(int index) {
                // The picked index is sent unchanged as the page to request.
                cityData.setArgs(index);
                GameActivity.instance.showLoading();
                ProtocolManager.getInstance().requestProtocol(CityListPage.this, 24004);
            }
        });
        // Applies the current reply's page state before the controller's view is returned.
        refreshControls();
        filter.setHeaderView(view);
        return filter.getView();
    }

    @Override
    public void onShow() {
        reloadPage(0);
    }

    @Override
    public void onResult(BaseProtocol baseProtocol) {
        // Replies to other protocols are ignored.
        if(baseProtocol.protID == 24004) {
            cityData = (EquipListReply)baseProtocol;
            if(cityData.stateCode == 1) {
                onShow();
                GameActivity.instance.hideLoading();
            }else{
                ErrorHost.getInstance().toast.show(baseProtocol.errInfo);
                // The unchanged list is set again, which ends a pull's refresh.
                listView.updateItems(cityData.equips);
                GameActivity.instance.hideLoading();
            }
        }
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

    /**
     * Sets the reply's rows and selected slot on the view, then scrolls to selection. No scroll
     * happens if the list has no row at that position.
     */
    public void refreshList(int selection)
    {
        listView.updateItems(cityData.equips);
        listView.setSelectedId(cityData.getSelectedSlot());
        listView.scrollToPosition(selection);
    }
    public void refreshControls()
    {
        // The controller is reset here and is given the current page and the page count at the
        // end.
        filter.reset();
        // allow pulling only towards pages that exist
        if(cityData.total <= 1){
            // On page 1 with a count of 1 or less, nothing can be pulled. With a count of 3, only
            // pulling up to page 2 is offered.
            if(cityData.total >= cityData.pageIndex){
                listView.setMode(PullToRefreshBase.Mode.DISABLED);
            }else{
                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            }
        }else{
            // From page 2 on, page 2 of 3 allows pulling both ways, and page 3 of 3 allows only
            // pulling down to page 2.
            if(cityData.total < cityData.pageIndex){
                listView.setMode(PullToRefreshBase.Mode.BOTH);
            }else{
                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        }
        filter.setCurrentPage(cityData.total);
        filter.setPageCount(cityData.pageIndex);
    }
}
