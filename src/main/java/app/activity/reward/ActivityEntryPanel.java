/*
 * Shows one exchange activity as a page inside ActivityListPanel: an optional countdown, an HTML
 * description, and a list of exchange rows, each with its material costs and an exchange button.
 * Row data comes from the shared 22014 protocol object and held item counts from the 8005 slot
 * list. requestDetail fetches both, onResult redraws the list and re-evaluates the red dot, and a
 * successful 22015 exchange shows a reward dialog and fetches again. The dot is kept with
 * setCloseVisible and mirrored in the parent's unread counter, so every increment is matched by a
 * decrement before the dot is lit again.
 */
package app.activity.reward;

import app.net.ImageLoader;
import app.net.ImageType;
import app.net.request.ActivityCache;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolListener;
import app.net.request.ProtocolManager;
import a.c.c.m.g.query.ItemSlot;
import a.c.c.m.g.query.SlotListProtocol;
import app.popup.reward.RewardDialog;
import app.core.client.game.EventBus;
import app.core.client.game.ui.hud.ErrorHost;
import app.ui.trade.RewardClaimRequest;
import app.ui.trade.RewardItem;
import app.ui.tab2.Window;
import app.util.NumberFormatter;
import app.util.SoundPlayer;
import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.IdRes;
import app.res.ResourceIds;
import app.res.StringRes;

import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.framework.ui.UIContainer;
import com.belleria.alribex.activity.GameActivity;
import com.belleria.alribex.net.protocol.activity.ActivityInfo;
import com.belleria.alribex.net.protocol.activity.Prot22014;
import com.belleria.alribex.net.protocol.activity.Prot22015;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

/**
 * 活动面板
 * 
 */
public class ActivityEntryPanel extends Window implements ProtocolListener, Observer
{

	/**
	 * info.id becomes activityId, the key for every getActivityBean lookup; parentActivity
	 * receives this page's unread count changes.
	 */
	public ActivityEntryPanel(GameActivity activity, Window parent, ActivityInfo info, ObserverHub listener,
			ActivityListPanel parentActivity)
	{
		super(activity, parent);
		setTitle(info.name);

		this.activityId = info.id;
		this.info = info;
		this.listener = listener;
		this.parentPanel = parentActivity;
	}

	@Override
	public View createMenuView()
	{
		// This page has no menu view.
		return null;
	}

	@Override
	public View createContentView()
	{
		// 背景视图
		ViewGroup layout = (ViewGroup) View.inflate(activity, ResourceIds.panelBackground, null);
		FrameLayout content = (FrameLayout) layout.findViewById(IdRes.contentFrame);

		// 主视图
		ViewGroup mainView = (ViewGroup) View.inflate(activity, ResourceIds.exchangeActivityMain, null);

		// 计时器
		timerText = (TextView) mainView.findViewById(IdRes.timerText);
		// Only limited activities show the countdown; update keeps it current afterwards.
		if (info.isLimit)
		{
			timerText.setVisibility(View.VISIBLE);
			timerText.setText(activity.getResources().getString(StringRes.remainingTimePrefix) + NumberFormatter.format(info.time));
		}

		// 列表描述视图
		TextView description = (TextView) mainView.findViewById(IdRes.descriptionText);
		// activityData is dereferenced here, so it must already hold the 22014 object assigned by
		// refreshRedDot or onResult.
		description.setText(Html.fromHtml(activityData.getActivityBean(activityId).htmlData));

		// 兑换列表
		ListView activityList = listView = (ListView) mainView.findViewById(IdRes.exchangeList);
		ExchangeAdapter adapter = rewardAdapter = new ExchangeAdapter();
		activityList.setAdapter(adapter);
		// Registers with the hub so that its notifications reach update and drive the countdown.
		listener.addObserver(this);

		content.addView(mainView, UIContainer.matchParams);
		return layout;
	}

	@Override
	public View getRootView(boolean isNew)
	{
		// refreshRedDot clears any dot this page already counted before the checks below, so a
		// repeated call leaves the parent's count balanced.
		View view = super.getRootView(isNew);

		// 刷新红点
		refreshRedDot();
		// redType selects where "seen" is recorded: type 1 in a per-day store, type 2 per redMark
		// value, and type 0 in the in-memory ActivityCache; type 3 is handled only by
		// refreshRedDot.
		if (info.redType == 1)
		{
			boolean isSelected = RedDotStore.isType1RedeemedToday(activity, info.id);
			if (!isSelected)
			{
				setCloseVisible(true);
				parentPanel.incrementUnread();
			}
		}
		else if (info.redType == 2)
		{
			boolean hasUnread = RedDotStore.isType2Redeemed(activity, info.id, info.redMark);
			if (!hasUnread)
			{
				setCloseVisible(true);
				parentPanel.incrementUnread();
			}
		}
		else if (info.redType == 0)
		{
			// A missing key reads as -1 and lights the dot; setSelected writes 1, so later visits
			// stay dark while the cache holds the entry.
			int state = ActivityCache.redDotStates.get(info.id, -1);
			if (state == -1)
			{
				setCloseVisible(true);
				parentPanel.incrementUnread();
			}
		}

		return view;
	}

	@Override
	public void setSelected(boolean isVisible)
	{
		super.setSelected(isVisible);

		// Marks the page seen only when it is visible and isCloseVisible() holds. Each type writes
		// to the same store its getRootView check reads.
		if (isVisible && isCloseVisible())
		{
			if (info.redType == 2)
			{
				setCloseVisible(false);
				parentPanel.decrementUnread();
				RedDotStore.markType2Redeemed(activity, info.id, info.redMark);
			}
			else if (info.redType == 1)
			{
				setCloseVisible(false);
				parentPanel.decrementUnread();
				RedDotStore.markType1Redeemed(activity, info.id);
			}
			else if (info.redType == 0)
			{
				setCloseVisible(false);
				parentPanel.decrementUnread();
				// Writing 1 makes the -1 check in getRootView fail the next time.
				ActivityCache.redDotStates.put(info.id, 1);
			}
		}
	}

	@Override
	public void onHide()
	{
		// Removes this page from the EventBus observers when it is hidden.
		EventBus.getInstance().deleteObserver(this);
	}

	@Override
	public void onDestroy()
	{
	}

	@Override
	public void onShow()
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

	public void refreshRedDot()
	{
		setIconUrl(info.icon);

		// A lit dot was counted once; it is taken off the count before it is worked out again.
		if (isCloseVisible())
		{
			setCloseVisible(false);
			parentPanel.decrementUnread();
		}

		// The object is reread each time, so rows always reflect the latest 22014 data; for
		// redType other than 3 the dot stays off here.
		activityData = (Prot22014) ProtocolManager.getInstance().getProtocol(22014);
		if (info.redType == 3)
		{
			boolean showRedDot = false;

			SlotListProtocol q = (SlotListProtocol) ProtocolManager.getInstance().getProtocol(8005);
			// Each bean is exchangeable when every input is covered: a held slot with at least the
			// required count, or, with no slot, functionType 7 or 9 and haveCount at least the
			// required count. E.g. inputs needing 4 and 3 with slots of 5 and 3 give
			// canExchangeCount 2, equal to the list size.
			for (int i = 0, len = activityData.getActivityBean(activityId).beans.size(); i < len; i++)
			{
				Prot22014.Prot22014Bean bean = activityData.getActivityBean(activityId).beans.get(i);
				int canExchangeCount = 0;
				for (int k = 0, count = bean.list.size(); k < count; k++)
				{
					Prot22014.InputCimelia input = bean.list.get(k);
					ItemSlot slot = q.findSlot(input.id);
					if (slot != null)
					{
						if (slot.count < input.count)
						{
							continue;
						}
					}
					else if (input.functionType != 7
							&& input.functionType != 9 || input.haveCount < input.count)
					{
						continue;
					}

					canExchangeCount++;
				}

				// Besides full material coverage, a bean qualifies only while exchangedCount is
				// below limitCount, e.g. 1 of 3.
				if (canExchangeCount == bean.list.size() && bean.exchangedCount < bean.limitCount)
				{
					if (info.redType == 3)
					{
						showRedDot = true;
					}
				}

				// The first qualifying bean lights the dot and returns, so the parent is
				// incremented only once per refresh.
				if (showRedDot)
				{
					setCloseVisible(true);
					parentPanel.incrementUnread();
					return;
				}
			}
		}
	}

	@Override
	public void onResult(BaseProtocol prot)
	{
		switch (prot.protID)
		{
			case 22014:
				// A selCount of 0 only shows a toast; the dot and the list keep their previous
				// state.
				activity.hideLoading();

				activityData = (Prot22014) prot;
				if (activityData.getActivityBean(activityId).selCount == 0)
				{
					ErrorHost.getInstance().toast.show("COUNT 0 ERROR");
				}
				else
				{
					// The dot is re-evaluated before the list redraws, because both read the new
					// activityData.
					refreshRedDot();
					rewardAdapter.notifyDataSetChanged();
				}
				break;

			case 22015:
				// On success, selectedIndex (set by the clicked row) picks the bean to show as a
				// single reward, and requestDetail refetches counts; loading stays shown until the
				// 22014 reply hides it.
				if (prot.stateCode == 1)
				{
					ArrayList<RewardItem> lst = new ArrayList<RewardItem>();
					Prot22014.Prot22014Bean bean = activityData.getActivityBean(activityId).beans.get(selectedIndex);

					RewardItem item = new RewardItem();
					item.name = bean.name;
					item.count = bean.count;
					item.type = 4;
					// The numeric iconId is passed as a string icon with item type 4.
					item.icon = String.valueOf(bean.iconId);
					item.selected = false;
					lst.add(item);

					RewardDialog dialog = new RewardDialog(activity, lst, (byte) 0);
					dialog.show();
					requestDetail();
				}
				else
				{
					// On failure no refetch happens, so loading is hidden here and the server's
					// error is shown.
					activity.hideLoading();
					ErrorHost.getInstance().toast.show(prot.errInfo);
				}
				break;
		}
	}

	@Override
	public void update(Observable observable, Object data)
	{
		// Each notification subtracts 1000 and clamps at 0; e.g. 1500 becomes 500, then 0 instead
		// of -500.
		if (info.isLimit)
		{
			info.time -= 1000L;
			if (info.time < 0)
			{
				info.time = 0;
			}

			if (timerText != null)
				timerText.setText(activity.getResources().getString(StringRes.remainingTimePrefix) + NumberFormatter.format(info.time));
		}
	}

	/**
	 * Rows are indexed straight into beans, so selCount must not exceed beans.size().
	 */
	public class ExchangeAdapter extends BaseAdapter
	{
		@Override
		public int getCount()
		{
			return activityData.getActivityBean(activityId).selCount;
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public Object getItem(int position)
		{
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			ExchangeHolder holder = null;

			// Recycled rows reuse their holder; all row content is rebound below on every call,
			// whatever row the holder was first built for.
			if (convertView == null)
			{
				convertView = View.inflate(activity, ResourceIds.exchangeItem, null);
				holder = new ExchangeHolder(convertView, position);
				convertView.setTag(holder);
			}
			else
			{
				holder = (ExchangeHolder) convertView.getTag();
			}

			final Prot22014.Prot22014Bean bean = activityData.getActivityBean(activityId).beans.get(position);
			// Rows alternate backgrounds by even and odd position.
			convertView.setBackgroundResource(position % 2 == 0 ? DrawableRes.rowEven : DrawableRes.rowOdd);

			ImageLoader.load(bean.iconId, ImageType.cimelia, holder.icon);
			// nameText shows the reward count, e.g. "x5", and countText shows exchanges used
			// against the limit, e.g. "1/3".
			holder.nameText.setText("x" + bean.count);
			holder.countText.setText(bean.exchangedCount + "/" + bean.limitCount);
			// Points this row's material grid at the current bean so a recycled row shows the
			// right inputs.
			holder.materialAdapter.bean = bean;
			holder.materialAdapter.notifyDataSetChanged();
			holder.materialAdapter.notifyDataSetInvalidated();

			// A new listener per bind captures the current position and bean, so a recycled row
			// never sends a stale exchangeId.
			holder.exchangeButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// onResult reads selectedIndex when the 22015 reply arrives to find the
					// exchanged bean.
					selectedIndex = position;
					activity.showLoading();

					Prot22015 prot = (Prot22015) ProtocolManager.getInstance().getProtocol(22015);
					prot.setArgs(activityId, bean.exchangeId);
					ProtocolManager.getInstance().sendRequest(ActivityEntryPanel.this, 22015);
				}
			});

			// Exchanges left means the button depends on materials, checked by the same rule as
			// refreshRedDot; the first input that falls short disables it.
			if (bean.exchangedCount != bean.limitCount)
			{
				boolean canExchange = true;

				holder.countText.setTextColor(activity.getResources().getColor(ColorRes.countDefault));

				SlotListProtocol q = (SlotListProtocol) ProtocolManager.getInstance().getProtocol(8005);
				for (int i = 0, len = activityData.getActivityBean(activityId).beans.get(position).list.size(); i < len; i++)
				{
					Prot22014.InputCimelia input = activityData.getActivityBean(activityId).beans.get(position).list.get(i);
					ItemSlot slot = q.findSlot(input.id);
					if (slot != null)
					{
						if (slot.count < input.count)
						{
							canExchange = false;
							break;
						}
					}
					else if (input.functionType != 7
							&& input.functionType != 9
							|| input.haveCount < input.count)
					{
						canExchange = false;
						break;
					}
				}

				holder.exchangeButton.setEnabled(canExchange);
			}
			else
			{
				holder.exchangeButton.setEnabled(false);
				holder.countText.setTextColor(activity.getResources().getColor(ColorRes.countExhausted));
			}

			// Binding lets a tap on the row icon open the detail dialog with this row's data.
			holder.bind(bean.name, bean.count, bean.iconId, bean.des);
			return convertView;
		}

		/**
		 * Caches one row's views; tapping the icon opens a RewardClaimRequest built from the
		 * values last passed to bind.
		 */
		public class ExchangeHolder implements Button.OnClickListener
		{
			public void bind(String name, int count, int iconId, String des)
			{
				this.name = name;
				this.count = count;
				this.iconId = iconId;
				this.description = des;
			}

			public ExchangeHolder(View view, int index)
			{
				super();

				icon = (ImageView) view.findViewById(IdRes.exchangeIcon);
				icon.setOnClickListener(this);
				countText = (TextView) view.findViewById(IdRes.exchangeCount);
				nameText = (TextView) view.findViewById(IdRes.exchangeName);
				exchangeButton = (Button) view.findViewById(IdRes.exchangeButton);
				materialGrid = (GridView) view.findViewById(IdRes.materialGrid);

				// A fully transparent selector hides the grid's default highlight.
				materialGrid.setSelector(new ColorDrawable(0));
				// Each row owns its own MaterialAdapter, which getView rebinds to that row's bean.
				materialAdapter = new MaterialAdapter();
				materialGrid.setAdapter(materialAdapter);
				view.requestLayout();
			}

			@Override
			public void onClick(View v)
			{
				SoundPlayer.play((byte) 0);
				// The dialog is attached two tab levels up, with the name, count, icon and
				// description from the last bind.
				RewardClaimRequest dialog = new RewardClaimRequest(activity, getTabParent().getTabParent(), name, count,
						iconId, description);
				host.showWindow(dialog);
			}

			public int iconId;
			public int count;
			public String name;
			public String description;
			public ImageView icon;
			public TextView countText;
			public TextView nameText;
			public Button exchangeButton;
			public GridView materialGrid;

			public MaterialAdapter materialAdapter;
		}
	}

	/**
	 * 道具列表
	 * 
	 */
	public class MaterialAdapter extends BaseAdapter
	{
		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public int getCount()
		{
			// With no bean bound yet the grid is empty; getView indexes bean.list, so inputCount
			// must not exceed its size.
			return bean != null ? (int) bean.inputCount : 0;
		}

		@Override
		public Object getItem(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			MaterialHolder holder = null;

			if (convertView == null)
			{
				holder = new MaterialHolder();
				convertView = View.inflate(activity, ResourceIds.materialItem, null);
				holder.iconView = (ImageView) convertView.findViewById(IdRes.materialIcon);
				holder.iconView.setOnClickListener(holder);
				holder.countView = (TextView) convertView.findViewById(IdRes.materialCount);
				convertView.setTag(holder);
			}
			else
			{
				holder = (MaterialHolder) convertView.getTag();
			}

			Prot22014.InputCimelia cimelia = bean.list.get(position);
			ImageLoader.load(cimelia.icon, ImageType.cimelia, holder.iconView);

			SlotListProtocol q = (SlotListProtocol) ProtocolManager.getInstance().getProtocol(8005);
			ItemSlot slot = q.findSlot(cimelia.id);
			// Three sources of the held count: a slot, or haveCount for functionType 7 or 9, or
			// none (shown as 0). Held 0 shows a red "0" then white "/required"; held at least the
			// required amount gets the enough color; otherwise, e.g. "2/5", the default color.
			if (slot != null)
			{
				if (slot.count == 0)
				{
					String str = "<font color=\"#FF0000\">0</font><font color=\"#FFFFFF\">/" + String.valueOf(cimelia.count)
							+ "</font>";
					holder.countView.setText(android.text.Html.fromHtml(str));
				}
				else if (slot.count >= cimelia.count)
				{

					String str = String.valueOf(slot.count) + "/" + String.valueOf(cimelia.count);
					holder.countView.setText(str);
					holder.countView.setTextColor(activity.getResources().getColor(ColorRes.countEnough));
				}
				else
				{
					String str = String.valueOf(slot.count) + "/" + String.valueOf(cimelia.count);
					holder.countView.setText(str);
					holder.countView.setTextColor(activity.getResources().getColor(ColorRes.countDefault));
				}

				// The held count from the slot is bound so the detail dialog shows it.
				holder.bind(cimelia.name, slot.count, cimelia.icon, cimelia.des);
			}
			else if (cimelia.functionType == 7
					|| cimelia.functionType == 9)
			{
				holder.countView.setText(String.valueOf(cimelia.haveCount));
				if (cimelia.haveCount == 0)
				{
					String str = "<font color=\"#FF0000\">0</font><font color=\"#FFFFFF\">/" + String.valueOf(cimelia.count)
							+ "</font>";
					holder.countView.setText(android.text.Html.fromHtml(str));
				}
				else if (cimelia.haveCount >= cimelia.count)
				{
					String str = String.valueOf(cimelia.haveCount) + "/" + String.valueOf(cimelia.count);
					holder.countView.setText(str);
					holder.countView.setTextColor(activity.getResources().getColor(ColorRes.countEnough));
				}
				else
				{
					String str = String.valueOf(cimelia.haveCount) + "/" + String.valueOf(cimelia.count);
					holder.countView.setText(str);
					holder.countView.setTextColor(activity.getResources().getColor(ColorRes.countDefault));
				}

				holder.bind(cimelia.name, cimelia.haveCount, cimelia.icon, cimelia.des);
			}
			else
			{
				String str = "<font color=\"#FF0000\">0</font><font color=\"#FFFFFF\">/" + String.valueOf(cimelia.count)
						+ "</font>";
				holder.countView.setText(android.text.Html.fromHtml(str));
				// With no slot and no fallback type, the material counts as 0 held.
				holder.bind(cimelia.name, 0, cimelia.icon, cimelia.des);
			}
			return convertView;
		}

		public Prot22014.Prot22014Bean bean;

		/**
		 * Caches one material cell; tapping its icon opens a detail dialog for the material last
		 * bound.
		 */
		public class MaterialHolder implements ImageView.OnClickListener
		{

			public void bind(String name, int count, int iconId, String des)
			{
				this.materialName = name;
				materialCount = count;
				materialIconId = iconId;
				materialDes = des;
			}

			@Override
			public void onClick(View v)
			{
				SoundPlayer.play((byte) 0);
				RewardClaimRequest dialog = new RewardClaimRequest(activity, getTabParent().getTabParent(),
						materialName, materialCount, materialIconId, materialDes);
				host.showWindow(dialog);
			}

			public int materialCount;
			public String materialName;
			public String materialDes;
			public ImageView iconView;
			public int materialIconId;
			public TextView countView;
		}
	}

	/**
	 * 向服务器请求活动明细
	 * 
	 */
	public void requestDetail()
	{
		// Sets activityId on the shared 22014 object, then requests 8005 and 22014 together; only
		// the 22014 reply is handled in onResult, while held counts are read from the 8005 object.
		Prot22014 prot = (Prot22014) ProtocolManager.getInstance().getProtocol(22014);
		prot.setArgs(activityId);
		ProtocolManager.getInstance().sendRequest(this, 8005, 22014);
	}

	public int activityId;
	public ActivityInfo info;
	/**
	 * Index of the last row whose exchange button was tapped.
	 */
	public int selectedIndex;
	/**
	 * Shared 22014 protocol object; every adapter and red-dot check reads activity data through
	 * it.
	 */
	public Prot22014 activityData;
	public ObserverHub listener;
	public ListView listView;
	public ExchangeAdapter rewardAdapter;
	public TextView timerText;
	public ActivityListPanel parentPanel;
}
