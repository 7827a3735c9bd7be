/*
 * Shows either the record list or the history list from the cached protocol 24010 reply, chosen by
 * type. The title follows the same choice. createContentView loads the chosen list, and onResume
 * sets it again and scrolls to the top. The context argument is not used; GameActivity.instance
 * serves as the context.
 */
package ui.recordlist;

import app.net.request.ProtocolManager;
import app.net.msg.push.WorldStateNotify;
import app.ui.tab2.Window;
import app.res.StringRes;

import android.content.Context;
import android.view.View;

import com.belleria.alribex.activity.GameActivity;

public class RecordPage extends Window{
	
	private final Context context;
	private byte type;
	private WorldStateNotify pageData;
	private RecordListHelper listHelper;
	
	public RecordPage(Window parent, Context context, byte type){
		super(GameActivity.instance, parent);
		this.context = GameActivity.instance;
		this.type = type;
		setTitleRes(type == RecordListHelper.TYPE_RECORD ?
				StringRes.recordTitle : StringRes.historyTitle);
		
		pageData = (WorldStateNotify) ProtocolManager.getInstance().getProtocol(
				24010);
		
	}

	@Override
	public View createContentView() {
		// Passing this page lets a row click start its task with this window.
		listHelper = new RecordListHelper(context, this, type);
		if(type == RecordListHelper.TYPE_RECORD){
			listHelper.setData(pageData.recordList);
		} else {
			listHelper.setData(pageData.history);
		}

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
		if(type == RecordListHelper.TYPE_RECORD){
			listHelper.setData(pageData.recordList);
		} else {
			listHelper.setData(pageData.history);
		}
		listHelper.reset();
	}
}
