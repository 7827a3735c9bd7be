/*
 * Shows one page of a ranked list taken from the protocol 24006 reply and lets the user move
 * between pages. The cached reply is read in the constructor; createContentView builds the list
 * from it. createMenuView must run after createContentView, because it registers pull listeners
 * and sets modes on that list. A pull or a page pick stores the new page in the reply's args and
 * requests 24006 again. onResult adopts the new reply and redraws through onShow, then
 * updateListState sets which pulls are allowed.
 */
package ui.ranklist;

import app.net.request.BaseProtocol;
import app.net.request.ProtocolListener;
import app.net.request.ProtocolManager;
import app.net.msg.push.ShopListReply;
import app.util.SoundPlayer;
import app.core.client.game.ui.dialog.ActionDispatcher;
import app.core.client.game.ui.hud.ErrorHost;
import app.game.client.ui.window.board.ParentScreen;
import app.game.client.ui.window.board.RankDialog;
import app.game.client.ui.window.board.RecordDialog;
import app.ui.tab2.Window;
import app.game.client.widget.paging.ListPageController;
import app.res.IdRes;
import app.res.ResourceIds;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.belleria.alribex.activity.GameActivity;

public class RankListPage extends Window implements ProtocolListener {

	private ShopListReply rankResponse;

	private RankListHelper listHelper;
	private ListPageController listController;

	public RankListPage(int titleId) {
		super(GameActivity.instance);

		setTitleRes(titleId);

		// The same reply object also carries the request arguments: setArgs on it chooses which
		// page the next 24006 request fetches.
		rankResponse = (ShopListReply) ProtocolManager.getInstance().getProtocol(
				24006);
	}

	@Override
	public View createContentView() {
		listHelper = new RankListHelper(activity);
		listHelper.setData(rankResponse.items);
		listHelper.setSelectedPosition(rankResponse.getSelectedId());

		return listHelper.createView();
	}

	@Override
	public View createMenuView() {
		listController = new ListPageController(activity);
		View menuView = View.inflate(activity, ResourceIds.rankListMenu, null);

		/* PullToRefresh滑动事件 */
		listHelper.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pulling up from the end asks for the next page with the same sort order, for
				// example page 2 leads to a request for page 3.
				rankResponse
						.setArgs(
								rankResponse.category + 1,
								rankResponse.sortOrder);
				GameActivity.instance.showLoading();
				ProtocolManager.getInstance().request(RankListPage.this,
						24006);
			}

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pulling down from the start asks for the previous page, for example page 3 leads
				// to a request for page 2.
				rankResponse
						.setArgs(
								rankResponse.category - 1,
								rankResponse.sortOrder);
				GameActivity.instance.showLoading();
				ProtocolManager.getInstance().request(RankListPage.this,
						24006);
			}

		});

		// Uses the listController created above and the pull view created by createContentView.
		updateListState();

		Button filterButton = (Button) menuView
				.findViewById(IdRes.filterButton);
		filterButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SoundPlayer.play((byte) 0);
				ActionDispatcher.show(activity,
						new RankDialog(activity,
								(byte) 2, rankResponse.sortOrder,
								(ParentScreen) getTabParent()));
			}
		});

		Button recordButton = (Button) menuView
				.findViewById(IdRes.recordButton);
		recordButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SoundPlayer.play((byte) 0);
				ActionDispatcher.show(
						activity,
						new RecordDialog(activity,
								(byte) 2, rankResponse.sortOrder,
								RankListPage.this.getTabParent()));
			}
		});

		Button historyButton = (Button) menuView
				.findViewById(IdRes.historyButton);
		historyButton.setVisibility(View.GONE);

		/* 翻页 */
		listController.setOnPageSelectedListener(new ListPageController.PageSelectedListener() {
			@Override
			public void onPageSelected(int page) {
				// The page picker jumps straight to the chosen page number rather than stepping by
				// one.
				rankResponse.setArgs(page,
						rankResponse.sortOrder);
				GameActivity.instance.showLoading();
				ProtocolManager.getInstance().request(RankListPage.this,
						24006);
			}
		});

		listController.setHeaderView(menuView);

		return listController.getView();
	}

	@Override
	public void onShow() {
		// Each show redraws from the current reply and scrolls to the top row.
		refreshPage(0);
	}

	@Override
	public void onHide() {
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void onResult(BaseProtocol result) {
		if (result.protID == 24006) {
			// The reply is adopted before its state is checked, so a failed reply also becomes the
			// source for later page numbers and items.
			rankResponse = (ShopListReply) result;
			// Only state 1 is treated as success. Any other state shows errInfo as a toast.
			if (rankResponse.stateCode == 1) {
				onShow();

				GameActivity.instance.hideLoading();
			} else {
				ErrorHost.getInstance().toast
						.show(result.errInfo);
				// The unchanged list is set again, which ends a pull's refresh.
				listHelper.setData(rankResponse.items);
				GameActivity.instance.hideLoading();
			}
		}
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
	}

	public void updateListState() {
		listController.reset();

		// category is the current page and total is the page count. Each pull mode allows only the
		// moves that exist: with total 3, page 1 pulls from the end, page 2 both ways and page 3
		// from the start. With total 1, page 1 disables pulling.
		if (rankResponse.category <= 1) {
			if (rankResponse.category >= rankResponse.total) {
				/* 当前No.1页，且只有一页 */
				listHelper.setMode(PullToRefreshBase.Mode.DISABLED);
			} else {
				/* 当前No.1页，但有多页 */
				listHelper.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
			}
		} else {
			if (rankResponse.category < rankResponse.total) {
				/* 当前是中间页 */
				listHelper.setMode(PullToRefreshBase.Mode.BOTH);
			} else {
				/* 当前是末页 */
				listHelper.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			}
		}

		listController.setCurrentPage(rankResponse.category);
		listController.setPageCount(rankResponse.total);
	}

	/**
	 * position is the row to scroll to after the data is applied.
	 */
	public void refreshPage(int position) {
		applyPageData(position);
	}

	/**
	 * The selection is set before the data so that the refresh in scrollToPosition binds rows with
	 * the new selected rank. setData also ends any pull that is still showing.
	 */
	private void applyPageData(int position) {
		listHelper.setSelectedPosition(rankResponse.getSelectedId());
		listHelper.setData(rankResponse.items);
		listHelper.scrollToPosition(position);
		updateListState();
	}

}
