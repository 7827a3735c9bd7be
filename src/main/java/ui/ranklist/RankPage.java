/*
 * Shows the shopItems list of the cached protocol 24010 reply in a plain pull list, with no menu
 * and no paging. The context argument is not used; GameActivity.instance serves as the context.
 * onResume sets the same reply's list again and scrolls to the top.
 */
package ui.ranklist;

import app.net.request.ProtocolManager;
import app.net.msg.push.WorldStateNotify;
import app.ui.tab2.Window;
import app.res.StringRes;

import android.content.Context;
import android.view.View;

import com.belleria.alribex.activity.GameActivity;

public class RankPage extends Window {

	private final Context context;
	private WorldStateNotify pageData;
	private RankListHelper listHelper;

	public RankPage(Window parent, Context context) {
		super(GameActivity.instance, parent);
		this.context = GameActivity.instance;
		setTitleRes(StringRes.rankTitle);

		pageData = (WorldStateNotify) ProtocolManager.getInstance().getProtocol(
				24010);
	}

	@Override
	public View createContentView() {
		listHelper = new RankListHelper(context);
		listHelper.setData(pageData.shopItems);

		return listHelper.createView();
	}

	@Override
	public View createMenuView() {
		return null;
	}

	@Override
	public void onShow() {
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
		// Uses listHelper, so createContentView must have run before the first resume.
		listHelper.setData(pageData.shopItems);
		listHelper.reset();
	}

}
