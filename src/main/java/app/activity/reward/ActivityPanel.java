/*
 * Shows one activity as a window tab: its remaining time, an HTML description and a list of
 * targets, each with progress and a grid of rewards. onLoad requests protocol 22027 for the
 * activity id, and onResult builds the detail only when that answer lists at least one target. The
 * red dot is lit in getRootView and cleared in setSelected, each step adjusting the unread count
 * on the owning ActivityListPanel. After showDetail subscribes the panel to the ObserverHub, each
 * update subtracts 1000 from the remaining time and redraws it. Tapping a reward opens a
 * RewardClaimRequest window.
 */
package app.activity.reward;

import app.net.ImageLoader;
import app.net.ImageType;
import app.net.request.ActivityCache;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolManager;
import app.net.request.ServerInfo;
import app.core.client.game.EventBus;
import app.ui.tab2.AnimatedWindow;
import app.ui.tab2.WindowHost;
import app.ui.trade.RewardClaimRequest;
import app.core.client.game.ui.hud.ErrorHost;
import app.util.NumberFormatter;
import app.util.SoundPlayer;
import app.res.ColorRes;
import app.res.IdRes;
import app.res.ResourceIds;
import app.res.StringRes;

import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belleria.framework.ui.UIContainer;
import com.belleria.alribex.activity.GameActivity;
import com.belleria.alribex.net.protocol.activity.ActivityInfo;
import com.belleria.alribex.net.protocol.activity.Prot22027;

import java.util.Observable;
import java.util.Observer;

public class ActivityPanel extends AnimatedWindow implements Observer,
		AbsListView.OnScrollListener {

	/**
	 * Activity shown here; update writes its time field in place.
	 */
	public ActivityInfo info;
	/**
	 * Copy of the activity id, used for the 22027 request and for every lookup in its answer.
	 */
	public int activityId;
	public TextView timeText;
	public ListView listView;
	/**
	 * Owning list panel whose unread count follows this panel's red dot.
	 */
	public ActivityListPanel callback;

	/** 活动说明数据 */
	public Prot22027 rewardData;
	/** 目标奖励的适配器 */
	public TargetAdapter targetAdapter;
	/** 计时器注册器 */
	public ObserverHub listener;
	/** 列表第一个可见选项 */
	public int firstVisible;
	/** 列表滚动偏移量 */
	public int scrollTop;

	/**
	 * 构造方法
	 * 
	 * @param Info
	 *            ActivityInfo 活动信息
	 * @param listener
	 *            ObserverHub 计时器注册器
	 * @param callback
	 *            ActivityListPanel 活动列表板的引用
	 */
	public ActivityPanel(ActivityInfo Info, ObserverHub listener,
			ActivityListPanel callback) {

		// The title comes from the activity name; the timer observer is added only later, in
		// showDetail.
		this.setTitle(Info.name);
		this.info = Info;
		this.activityId = Info.id;
		this.listener = listener;
		this.callback = callback;
	}

	@Override
	public void onLoad() {

		// 查询服务器获取活动说明
		Prot22027 myProt = (Prot22027) (ProtocolManager.getInstance()
				.getProtocol(22027));
		// The id is set on the shared 22027 protocol before registering, so the answer describes
		// this activity.
		myProt.setArgs(this.activityId);
		ProtocolManager.getInstance().register(this, 22027);
	}

	@Override
	public View getRootView(boolean isCreate) {

		View view = super.getRootView(isCreate);
		// The icon is set again from info.icon on every call.
		refreshIcon();
		// A lit dot adds one to the list's unread count, and setSelected later takes one
		// off. Type 2 stays lit until the stored mark equals redMark. Type 1 stays lit until it
		// has been seen on the current day of month. Type 0 stays lit until an in-memory flag is
		// set, so it lights again after a restart.
		if (info.redType == 2) {
			if (RedDotStore.isType2Redeemed(activity, this.info.id,
					this.info.redMark) == false) {
				setCloseVisible(true);
				this.callback.incrementUnread();
			}
		} else if (info.redType == 1) {
			if (RedDotStore.isType1RedeemedToday(activity, this.info.id) == false) {
				setCloseVisible(true);
				this.callback.incrementUnread();
			}
		} else if (info.redType == 0) {
			if (ActivityCache.redFlags.get(this.info.id, -1) == -1) {
				setCloseVisible(true);
				this.callback.incrementUnread();
			}
		}
		return view;
	}

	/**
	 * 刷新活动图标
	 */
	public void refreshIcon() {

		setIconUrl(info.icon);
	}

	@Override
	public void setSelected(boolean visible) {

		// isCloseVisible serves as the lit flag: once it is cleared here, later selections change
		// nothing until getRootView lights the dot again.
		super.setSelected(visible);
		// Stores the seen state for the matching red type so getRootView does not light the dot
		// again.
		if (visible && isCloseVisible()) {
			if (info.redType == 2) {
				setCloseVisible(false);
				callback.decrementUnread();
				RedDotStore.markType2Redeemed(activity, info.id, info.redMark);
			} else if (info.redType == 1) {
				setCloseVisible(false);
				callback.decrementUnread();
				RedDotStore.markType1Redeemed(activity, info.id);
			} else if (info.redType == 0) {
				setCloseVisible(false);
				callback.decrementUnread();
				ActivityCache.redFlags.put(info.id, 1);
			}
		}
	}

	/**
	 * 显示活动详细
	 */
	public void showDetail() {

		// Needs rewardData, so it is called only from onResult after the target count
		// check.
		ViewGroup viewGroup = (ViewGroup) View.inflate(activity,
				ResourceIds.windowFrame, null);

		FrameLayout frame = (FrameLayout) viewGroup
				.findViewById(IdRes.contentFrame);

		// regist time
		ViewGroup time = (ViewGroup) View.inflate(activity,
				ResourceIds.activityDetail, null);
		timeText = (TextView) time.findViewById(IdRes.timeText);
		// Only time-limited activities make the time row visible and fill it; update keeps its
		// text current afterwards.
		if (info.isLimit) {
			timeText.setVisibility(View.VISIBLE);
			timeText.setText(activity.getResources().getString(StringRes.timeLabel)
					+ NumberFormatter.format(info.time));
		}

		// 活动介绍
		TextView characterText = (TextView) time.findViewById(IdRes.descriptionText);
		// The description is HTML taken from the 22027 entry for this activity.
		characterText.setText(Html.fromHtml(rewardData
				.getActivityBean(activityId).htmlData));

		listView = (ListView) time.findViewById(IdRes.targetList);
		targetAdapter = new TargetAdapter();
		listView.setAdapter(targetAdapter);
		// Scroll events feed firstVisible and scrollTop, which onPause uses.
		listView.setOnScrollListener(this);

		// From here on, each notification of the hub calls update.
		listener.addObserver(this);
		frame.addView(time, UIContainer.matchParams);
		setContent(viewGroup);
	}

	@Override
	public void onHide() {

		EventBus.getInstance().deleteObserver(this);
	}

	@Override
	public void onDestroy() {

	}

	@Override
	public void onPause() {

		// The position is restored only when both values are non-zero, so a list at its first row
		// or with a zero offset is left as it is.
		if (listView != null && firstVisible != 0 && scrollTop != 0) {
			listView.setSelectionFromTop(firstVisible, scrollTop);
		}
	}

	@Override
	public void onResume() {

	}

	@Override
	public View createMenuView() {

		return null;
	}

	@Override
	public void onResult(BaseProtocol prot) {

		switch (prot.protID) {
		case 22027:
			rewardData = (Prot22027) prot;
			// With zero targets the detail is not built and the content is not shown; a toast
			// reports the count instead.
			if (rewardData.getActivityBean(activityId).countTargetLevel == 0) {
				ErrorHost.getInstance().toast.show("COUNT 0 ERROR");
			} else {
				this.showContent();
				showDetail();
			}
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		// firstVisible is taken only when scrolling stops, while scrollTop is read on every state
		// change from the top edge of the first visible child, which is negative when that row is
		// partly scrolled off.
		if (scrollState == SCROLL_STATE_IDLE) {
			this.firstVisible = view.getFirstVisiblePosition();
		}
		this.scrollTop = view.getChildAt(0).getTop();
	}

	@Override
	public void update(Observable observable, Object data) {

		// Example: time 2500 becomes 1500, then 500, then -500 clamped to 0, after which it stays
		// 0.
		if (this.info.isLimit) {
			this.info.time -= 1000;
			if (this.info.time < 0) {
				this.info.time = 0;
			}
			if (timeText != null) {
				timeText.setText(activity.getResources().getString(
						StringRes.timeLabel)
						+ NumberFormatter.format(info.time));
			}
		}
	}

	/** 目标适配器类 */
	public class TargetAdapter extends BaseAdapter {

		@Override
		public int getCount() {

			// The row count is the target count from 22027; it is non-zero here because showDetail
			// runs only in that case.
			return rewardData.getActivityBean(activityId).countTargetLevel;
		}

		@Override
		public Object getItem(int position) {

			return position;
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			TargetHolder holder = null;
			Prot22027.Prot22027Bean bean = null;
			// Rows are inflated once and reused through the TargetHolder stored in the tag; only
			// the per-position data below is rewritten.
			if (null == convertView) {
				convertView = View.inflate(getRewardActivity(),
						ResourceIds.activityTargetItem, null);
				holder = new TargetHolder(position);
				holder.titleText = (TextView) convertView
						.findViewById(IdRes.targetTitle);
				holder.countText = (TextView) convertView
						.findViewById(IdRes.targetCount);
				holder.progressBar = (ProgressBar) convertView
						.findViewById(IdRes.targetProgress);
				holder.actionButton = (Button) convertView
						.findViewById(IdRes.targetButton);
				holder.icon = (ImageView) convertView
						.findViewById(IdRes.targetIcon);

				holder.rewardGrid = (GridView) convertView
						.findViewById(IdRes.rewardGrid);
				// Seven reward cells per row.
				holder.rewardGrid.setNumColumns(7);
				holder.rewardGrid.setSelector(new ColorDrawable(0)); // remove
																		// selection
				holder.rewardAdapter = new RewardAdapter(position);
				holder.rewardGrid.setAdapter(holder.rewardAdapter);

				convertView.setTag(holder);
			} else {
				holder = (TargetHolder) convertView.getTag();
			}
			// The bean is looked up on every call, because a reused row may now show a different
			// position.
			bean = getRewardData().getActivityBean(getActivityId()).beans
					.get(position);
			holder.index = position;
			// The reward adapter is pointed at this row's bean and refreshed, so a recycled grid
			// does not keep the rewards of the position it was built for.
			holder.rewardAdapter.bean = holder.bean = bean;
			holder.titleText.setText(bean.title);
			holder.rewardAdapter.notifyDataSetChanged();

			long tmp = bean.curCount;

			// The button always shows the reached text in its color; only its visibility depends
			// on progress.
			holder.actionButton.setBackgroundResource(0);
			holder.actionButton.setText(StringRes.targetReached);
			holder.actionButton.setTextColor(getParentActivity()
					.getResources().getColor(ColorRes.targetButtonText));
			// Progress is capped at the target. Example: curCount 150 with target 100 shows
			// 100/100, a full bar and the button; curCount 30 with target 120 shows 30/120, a bar
			// of 25 after integer division, and a hidden button.
			if (bean.curCount >= bean.targetCount) {
				tmp = bean.targetCount;
				holder.actionButton.setVisibility(View.VISIBLE);
			} else {
				holder.actionButton.setVisibility(View.INVISIBLE);
			}

			holder.countText.setText(tmp + "/" + bean.targetCount);

			holder.progressBar.setMax(100);
			holder.progressBar
					.setProgress((int) (tmp * 100 / bean.targetCount));

			// The target icon is always hidden.
			holder.icon.setVisibility(View.INVISIBLE);

			return convertView;
		}

		/** 目标视图持有者类 */
		public class TargetHolder {
			public Prot22027.Prot22027Bean bean;
			public TextView titleText;
			public TextView countText;
			public ProgressBar progressBar;
			public Button actionButton;
			public ImageView icon;
			public GridView rewardGrid;
			public RewardAdapter rewardAdapter;

			public int index;

			public TargetHolder(int index) {

				this.index = index;
			}
		}
	}

	/** 目标的奖励列表的适配器 */
	public class RewardAdapter extends BaseAdapter {

		/**
		 * Target whose rewards this grid shows; TargetAdapter.getView replaces it when the row is
		 * reused.
		 */
		public Prot22027.Prot22027Bean bean;

		public RewardAdapter(int index) {

			// Starts with the bean for the row position the grid was created at.
			bean = getRewardData().getActivityBean(getActivityId()).beans
					.get(index);

		}

		/** 目标奖励列表的点击监听类 */
		public class RewardClickListener implements View.OnClickListener {

			/**
			 * Acts both as view holder and click handler: bind stores the reward values that
			 * onClick passes on.
			 */
			public ImageView icon;
			public TextView countText;
			public String host;
			public int count;
			public int port;
			public String name;

			public void bind(String host, int count, int port, String name) {

				this.host = host;
				this.count = count;
				this.port = port;
				this.name = name;
				// The icon is loaded by port with ImageType.cimelia, and the count is shown with
				// an x prefix, e.g. x3.
				ImageLoader.load(port, ImageType.cimelia, icon);
				countText.setText("x" + count);
			}

			@Override
			public void onClick(View view) {

				// Plays sound 0, then opens a RewardClaimRequest built from the bound values
				// through the window host.
				SoundPlayer.play((byte) 0);
				RewardClaimRequest request = new RewardClaimRequest(
						getHostActivity(), getTabParent().getTabParent(), host,
						count, port, name);
				getPresenter().showWindow(request);

			}
		}

		@Override
		public int getCount() {

			// The cell count comes from rewaridSetCount, not from the size of items.
			return bean.rewaridSetCount;
		}

		@Override
		public Object getItem(int position) {

			return position;
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {

			RewardClickListener holder = null;
			// Cells are inflated once and reused through the listener stored in the tag.
			if (view == null) {
				view = View.inflate(getOwnerActivity(), ResourceIds.rewardItem, null);
				holder = new RewardClickListener();
				view.setOnClickListener(holder);
				holder.icon = (ImageView) view
						.findViewById(IdRes.rewardIcon);
				holder.countText = (TextView) view
						.findViewById(IdRes.rewardCount);
				view.setTag(holder);
			} else {
				holder = (RewardClickListener) view.getTag();
			}
			ServerInfo item = bean.items.get(position);
			// The item's version field is passed as the count shown under the icon.
			holder.bind(item.host, item.version, item.port, item.name);
			return view;
		}

	}

	/**
	 * These accessors return the panel's own fields for use by the inner adapter classes.
	 */
	private GameActivity getParentActivity() {

		return this.activity;
	}

	private GameActivity getOwnerActivity() {

		return this.activity;
	}

	private GameActivity getHostActivity() {

		return this.activity;
	}

	private WindowHost getPresenter() {

		return this.host;
	}

	private int getActivityId() {

		return this.activityId;
	}

	private Prot22027 getRewardData() {

		return this.rewardData;
	}

	private GameActivity getRewardActivity() {

		return this.activity;
	}

}
