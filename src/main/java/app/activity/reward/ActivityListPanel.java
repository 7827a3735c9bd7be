/*
 * Builds a tabbed window of activity pages from a list of ActivityInfo and keeps a count of pages
 * whose red dot is lit, showing its own marker while that count is positive. The constructor calls
 * buildEntries, which adds pages in list order: type 2 chooses a page class by turnType, with some
 * kinds added only when their protocol data has content, type 0 always gets a detail page, and any
 * other type gets none.
 */
package app.activity.reward;

import app.net.request.ProtocolManager;
import app.activity.detail.ActivityDetailPage;
import app.activity.list.ActivityListPage;
import app.ui.tab2.TabContainerWindow;
import app.ui.tab2.Window;

import com.belleria.alribex.net.protocol.activity.ActivityInfo;
import com.belleria.alribex.net.protocol.activity.Prot22010;
import com.belleria.alribex.net.protocol.activity.Prot22012;
import com.belleria.alribex.net.protocol.activity.Prot22014;
import com.belleria.alribex.net.protocol.activity.Prot22017;

import java.util.ArrayList;

public class ActivityListPanel extends TabContainerWindow
{

	public ActivityListPanel(Window window, String str, ObserverHub listener, ArrayList<ActivityInfo> activityInfos)
	{
		super(window, true);

		setTitle(str);
		this.listener = listener;
		this.infos = activityInfos;
		this.unreadCount = 0;

		// 设置列表页
		buildEntries();
	}

	@Override
	public void onDestroy()
	{
	}

	@Override
	public void onPause()
	{
	}

	@Override
	public void onResume()
	{
	}

	@Override
	public void onHide()
	{
	}

	/**
	 * Called by a page when its dot lights; any positive count shows this window's marker.
	 */
	public void incrementUnread()
	{
		unreadCount++;
		setCloseVisible(true);
	}

	/**
	 * The marker hides once the count reaches 0 or below, so a decrement without a matching
	 * increment still leaves it hidden.
	 */
	public void decrementUnread()
	{
		unreadCount--;
		if (unreadCount <= 0)
			setCloseVisible(false);
	}

	public void buildEntries()
	{
		int size = infos.size();
		for (int i = 0; i < size; i++)
		{
			ActivityInfo info = infos.get(i);

			// turnType -23 to -26 share ActivityListPage; values from -27 to -35 each map to one
			// page class, and any other value falls back to a detail page.
			if (info.activityType == 2)
			{
				switch (info.turnType)
				{
					case -23:
					case -24:
					case -25:
					case -26:
						addPage(new ActivityListPage(activity, info, this));
						break;

					case -27:
						Prot22010 prot01 = (Prot22010) ProtocolManager.getInstance().getProtocol(22010);
						// The login page is added only when there are days and not all of them are
						// saved.
						if (prot01.days > 0 && prot01.isAllSaved() == false)
						{
							addPage(new LoginRewardView(activity, info, this));
						}
						break;

					case -28:
						Prot22012 prot02 = (Prot22012) ProtocolManager.getInstance().getProtocol(22012);
						if (prot02.days > 0)
						{
							addPage(new LoginRewardPage(activity, null, info, this));
						}
						break;

					case -29:
						Prot22014 prot03 = (Prot22014) ProtocolManager.getInstance().getProtocol(22014);
						// Exchange pages are added only when selCount is above 0, the same value
						// that ActivityEntryPanel uses as its row count.
						if (prot03.getActivityBean(info.id).selCount > 0)
						{
							addPage(new ActivityEntryPanel(activity, null, info, listener, this));
						}
						break;

					case -30:
						addPage(new RankActivityView(info, listener, this));
						break;

					case -31:
						Prot22017 prot05 = (Prot22017) ProtocolManager.getInstance().getProtocol(22017);
						if (prot05.getActivityBean(info.id).countTargetLevel > 0)
							addPage(new ActivityPage(info, listener, this));
						break;

					case -32:
						addPage(new InviteActivityPage(info, this));
						break;

					case -33:
						addPage(new InvitePage(info, this));
						break;

					case -34:
						addPage(new RankRewardPage(info, listener, this));
						break;

					case -35:
						addPage(new ActivityPanel(info, listener, this));
						break;

					default:
						addPage(new ActivityDetailPage(info, this));
						break;
				}
			}
			else if (info.activityType == 0)
			{
				addPage(new ActivityDetailPage(info, this));
			}
		}
	}

	public ObserverHub listener;
	/**
	 * Number of child pages whose dot is currently lit, changed only through incrementUnread and
	 * decrementUnread.
	 */
	public int unreadCount;
	public ArrayList<ActivityInfo> infos;
}
