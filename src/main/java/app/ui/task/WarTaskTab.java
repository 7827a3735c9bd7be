/*
 * Lists tasks with progress bars, reward grids and claim buttons in one of two modes: mode 0 reads
 * ordinary tasks from groupsC of the cached protocol 5055 response, mode 1 reads the war activity
 * bean that protocol 22017 holds for the personal war task id in protocol 22001. getRootView
 * reloads these cached responses and sets setCloseVisible from the count of finished, unclaimed
 * tasks; the adapters read the fields it fills. A claim click sends protocol 5056 or 22018, and on
 * success shows the rewards, marks the row claimed in the cached list and recounts. In mode 1 the
 * tab also observes EventBus and counts the war task time down.
 */
package app.ui.task;

import app.net.ImageLoader;
import app.net.ImageType;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolListener;
import app.net.request.ProtocolManager;
import app.net.request.ServerInfo;
import app.net.protocol.core.GroupListResponse;
import app.net.protocol.core.IndexRequest;
import app.core.client.game.EventBus;
import app.core.client.game.ui.hud.ErrorHost;
import app.ui.tab2.ContentWindow;
import app.ui.tab2.Window;
import app.ui.trade.RewardClaimRequest;
import app.ui.trade.RewardItem;
import app.util.NumberFormatter;
import app.util.SoundPlayer;
import app.popup.reward.RewardDialog;
import app.res.IdRes;
import app.res.ResourceIds;
import app.res.StringRes;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belleria.alribex.activity.GameActivity;
import com.belleria.alribex.net.protocol.activity.Prot22001;
import com.belleria.alribex.net.protocol.activity.Prot22017;
import com.belleria.alribex.net.protocol.activity.Prot22017.Prot22017Bean;
import com.belleria.alribex.net.protocol.activity.Prot22018;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

/**
 * As an Observer, update runs each time EventBus notifies; registration happens only in mode 1.
 */
public class WarTaskTab extends ContentWindow implements Observer {
	/**
	 * The fields below hold the cached responses for the adapters; getRootView fills them.
	 */
	public Prot22017 activityProt;
	public TaskAdapter taskAdapter;
	public GroupListResponse rewardData;
	public Prot22001 personalProt;
	public Prot22017.ActivityProt22017 activityBean;
	/**
	 * 0 selects the ordinary task list, 1 the war task list; the constructor picks the title from
	 * it.
	 */
	public byte mode;
	/**
	 * Built only by createMenuView in mode 1, so it stays null otherwise.
	 */
	public TextView countdownView;
	/**
	 * Shared by every row; the claim callback reads it when the reply arrives, so it names the row
	 * clicked last.
	 */
	public int selectedIndex;

	public WarTaskTab(GameActivity activity, Window parentWindow, byte mode)
	{
		super(activity, parentWindow);
		this.mode = mode;
		if(mode == 0)
		{
			setTitleRes(StringRes.taskTitle);
		}
		else
		{
			setTitleRes(StringRes.warTaskTitle);
		}
	}

	@Override
	public View createBody()
	{
		ViewGroup body = (ViewGroup)View.inflate(this.activity, ResourceIds.taskListLayout, null);
		ListView listView = (ListView)body.findViewById(IdRes.taskList);
		this.taskAdapter = new TaskAdapter();
		listView.setAdapter(this.taskAdapter);
		return body;
	}

	@Override
	public void onResume()
	{
	}

	// Shows the alert while any finished task still has its reward unclaimed.
	@Override
	public View getRootView(boolean forceRefresh)
	{
		View view = super.getRootView(false);
		// Both responses are fetched again on every call, so the list and the close flag follow
		// the latest cached data.
		rewardData = (GroupListResponse)ProtocolManager.getInstance().getProtocol(5055);
		activityProt = (Prot22017)ProtocolManager.getInstance().getProtocol(22017);
		if (mode == 0) {
			int claimable = 0;
			int len = rewardData.groupsC.size();
			for (int i=0;i<len;i++) {
				GroupListResponse.ItemGroup group = rewardData.groupsC.get(i);
				// A task counts when flag is 0 and valueA has reached valueB: 5/5 counts, 4/5 does
				// not, and a flag of 1 never counts.
				if ((group.flag == 0) && (group.valueA >= group.valueB)) {
					claimable++;
				}
			}
			if (claimable > 0) {
				setCloseVisible(true);
			}
			else {
				setCloseVisible(false);
			}
		}
		else {
			personalProt = (Prot22001)ProtocolManager.getInstance().getProtocol(22001);
			activityBean = activityProt.getActivityBean(personalProt.personalTaskDuringWar.id);
			int claimable = 0;
			// If no activity bean matches the war task id, claimable stays 0 and
			// setCloseVisible(false) follows.
			if (activityBean != null) {
				int len2 = activityBean.beans.size();
				for (int j = 0;j<len2;j++) {
					Prot22017Bean bean = activityBean.beans.get(j);
					if ((bean.rewardCollected == 0) && (bean.curCount >= bean.targetCount)) {
						claimable++;
					}
				}
			}
			if (claimable > 0) {
				setCloseVisible(true);
			}
			else {
				setCloseVisible(false);
			}
		}
		return view;
	}
	
	@Override
	public View createMenuView()
	{
		if (mode == 1) {
			LinearLayout layout = new LinearLayout(activity);
			layout.setOrientation(LinearLayout.HORIZONTAL);
			layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			layout.setGravity(Gravity.CENTER_VERTICAL);
			this.countdownView = new TextView(activity);
			countdownView.setTextColor(-65536);
			countdownView.setTextSize(20.0F);
			layout.addView(countdownView);
			// Paired with deleteObserver in onHide, so the countdown stops updating once the tab
			// hides.
			EventBus.getInstance().addObserver(this);
			return layout;
		}
		return null;
	}

	@Override
	public void onHide()
	{
		if (mode == 1) {
			EventBus.getInstance().deleteObserver(this);
		}
	}

	@Override
	public void onPause()
	{
	}

	@Override
	public void onShow()
	{
	}

	@Override
	public void onDestroy()
	{
	}

	public class TaskAdapter extends BaseAdapter
	{
		public TaskAdapter()
		{
		}

		public int getCount()
		{
			if (mode == 1) {
				// Row counts come from countTargetLevel and sizeC, not the list sizes; getView
				// indexes the lists by position, so these counts must not exceed them.
				return activityBean.countTargetLevel;
			}
			return rewardData.sizeC;
		}

		public Object getItem(int position)
		{
			return position;
		}

		public long getItemId(int position)
		{
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent)
		{
			TaskHolder holder;
			// A new row view gets a holder built for this position and kept in its tag.
			if (convertView == null) {
				convertView = View.inflate(activity, ResourceIds.taskItemLayout, null);
				holder = new TaskHolder(convertView,position);
				convertView.setTag(holder);
			}
			else {
				holder = (TaskHolder)convertView.getTag();
				// A recycled view keeps its holder, so the row index and the reward grid's row are
				// moved to the new position before the grid redraws.
				holder.rowIndex = position;
				holder.rewardAdapter.position = position;
				holder.rewardAdapter.notifyDataSetChanged();
			}
			if (mode == 0) {
				GroupListResponse.ItemGroup group = rewardData.groupsC.get(position);
				holder.titleText.setText(group.groupName);
				holder.progressText.setText(group.valueA + "/" + group.valueB);
				// Mode 0 feeds the raw counts to the bar, so 3/8 shows as 3 of a maximum of 8.
				holder.progressBar.setMax(group.valueB);
				holder.progressBar.setProgress(group.valueA);
				if (group.flag == 1) {
					holder.claimButton.setVisibility(View.INVISIBLE);
					holder.doneMark.setVisibility(View.VISIBLE);
				}
				else {
					holder.claimButton.setVisibility(View.VISIBLE);
					holder.doneMark.setVisibility(View.GONE);
					holder.claimButton.setText(StringRes.claim);
					if (group.valueA >= group.valueB) {
						holder.claimButton.setEnabled(true);
					}
					else {
						holder.claimButton.setEnabled(false);
					}
				}
			}
			else {
				Prot22017Bean bean = activityBean.beans.get(position);
				holder.titleText.setText(bean.title);
				long curCount = bean.curCount;
				// The shown count is clamped: 12 of target 10 shows 10/10, and a collected task
				// always shows as full.
				if ((curCount > bean.targetCount) || (bean.rewardCollected == 1)) {
					curCount = bean.targetCount;
				}
				holder.progressText.setText(curCount + "/" + bean.targetCount);
				holder.progressBar.setMax(100);
				// Scales to percent with long arithmetic before casting: 3 of 8 gives 300 / 8 =
				// 37.
				holder.progressBar.setProgress((int)(100L * curCount / bean.targetCount));
				if (bean.rewardCollected == 1) {
					holder.claimButton.setVisibility(View.INVISIBLE);
					holder.doneMark.setVisibility(View.VISIBLE);
				}
				else {
					holder.claimButton.setVisibility(View.VISIBLE);
					holder.doneMark.setVisibility(View.GONE);
					holder.claimButton.setText(StringRes.claim);
					if (curCount >= bean.targetCount) {
						holder.claimButton.setEnabled(true);
					}
					else {
						holder.claimButton.setEnabled(false);
					}
				}
			}
			return convertView;
		}

    	public class TaskHolder implements View.OnClickListener
    	{
    	    public TextView titleText;
    	    public TextView progressText;
    	    public ProgressBar progressBar;
    	    public Button claimButton;
    	    public ImageView doneMark;
    	    public GridView rewardGrid;
    	    public int rowIndex;
    	    public RewardAdapter rewardAdapter;

    	    public TaskHolder(View view, int index)
    	    {
    			this.rowIndex = index;
    			this.titleText = ((TextView)view.findViewById(IdRes.taskTitle));
    			this.progressText = ((TextView)view.findViewById(IdRes.taskProgress));
    			this.progressBar = ((ProgressBar)view.findViewById(IdRes.taskProgressBar));
    			this.claimButton = ((Button)view.findViewById(IdRes.claimButton));
    			this.doneMark = ((ImageView)view.findViewById(IdRes.claimedMark));
    			this.rewardGrid = ((GridView)view.findViewById(IdRes.rewardGrid));
    			// Five reward icons per grid line; a transparent selector draws no highlight on
    			// touch.
    			this.rewardGrid.setNumColumns(5);
    			this.rewardGrid.setSelector(new ColorDrawable(0));
    			this.claimButton.setOnClickListener(this);
    			// The reward grid starts on the row the holder was built for; getView moves it
    			// when the view is recycled.
    			this.rewardAdapter = new RewardAdapter(this.rowIndex);
    			this.rewardGrid.setAdapter(this.rewardAdapter);
    	    }

    	    public void onClick(View v)
    	    {
    			activity.showLoading();
    			selectedIndex = this.rowIndex;
    			// Holds the protocol id to send, 5056 by default and 22018 in war mode.
    			int i = 5056;
    			if (mode == 0) {
    				IndexRequest indexRequest = (IndexRequest)ProtocolManager.getInstance().getProtocol(5056);
    				// The claim request carries the groupId of the clicked task.
    				indexRequest.setArgs(rewardData.groupsC.get(selectedIndex).groupId);
    			}
    			else {
    				i = 22018;
    				Prot22018 claimRequest = (Prot22018)ProtocolManager.getInstance().getProtocol(22018);
    				// The war claim carries the personal war task id and the clicked bean's id.
    				claimRequest.setArgs(personalProt.personalTaskDuringWar.id, activityBean.beans.get(selectedIndex).id);
    			}

    			ProtocolManager.getInstance().send(new ProtocolListener()
    			{
    	            @Override
    	            public void onResult(BaseProtocol protocol)
    	            {
    	    				// stateCode 1 is handled as success; any other code hides the loading
    	    				// view and toasts errInfo.
    	    				if (protocol.stateCode == 1) {
    	    					activity.hideLoading();
    	    					ArrayList<RewardItem> rewards = new ArrayList<RewardItem>();
    	    					GroupListResponse.ItemGroup selectedGroup = null;
    	    					Prot22017Bean selectedBean = null;
    	    					if (mode == 0) {
    	    						selectedGroup = rewardData.groupsC.get(selectedIndex);
    	    					}
    	    					else {
    	    						selectedBean = activityBean.beans.get(selectedIndex);
    	    					}
    	    					// The reward count comes from count or rewaridSetCount, and the
    	    					// loop indexes subItems or items with it, so each list needs at
    	    					// least that many entries.
    	    					byte rewardCount;
    	    					if (mode == 0) {
    	    						rewardCount = selectedGroup.count;
    	    					}
    	    					else {
    	    						rewardCount = selectedBean.rewaridSetCount;
    	    					}
    	    					for (int i = 0; i < rewardCount; i++) {
    	    						ServerInfo info;
    	    						if (mode == 0) {
    	    							info = selectedGroup.subItems.get(i);
    	    						}
    	    						else {
    	    							info = selectedBean.items.get(i);
    	    						}
    	    						RewardItem item = new RewardItem();
    	    						// Each ServerInfo maps host to the name, version to the count
    	    						// and port to the icon string; type is always 4.
    	    						item.name = info.host;
    	    						item.count = info.version;
    	    						item.type = 4;
    	    						item.icon = String.valueOf(info.port);
    	    						item.selected = false;
    	    						rewards.add(item);
    	    					}
    	    					new RewardDialog(activity, rewards, (byte)0).show();
    	    					// The clicked row switches to the done mark at once, without
    	    					// waiting for the list to redraw.
    	    					TaskHolder.this.claimButton.setVisibility(View.INVISIBLE);
    	    					TaskHolder.this.doneMark.setVisibility(View.VISIBLE);
    	    					int j = 0;
    	    					if (mode == 0) {
    	    						// The claimed flag is set on the object itself; removing and
    	    						// re-adding it at the same index keeps list order unchanged.
    	    						selectedGroup.flag = 1;
    	    						rewardData.groupsC.remove(selectedIndex);
    	    						rewardData.groupsC.add(selectedIndex,selectedGroup);
    	    						int flag = 0;
    	    						int len = rewardData.groupsC.size();
    	    						// Recounts finished, unclaimed tasks with the same rule as
    	    						// getRootView, so setCloseVisible follows the claim.
    	    						for (int m = 0;m < len;m++) {
    	    							GroupListResponse.ItemGroup bean = rewardData.groupsC.get(m);
    	    							if ((bean.flag == 0) && (bean.valueA >= bean.valueB)) {
    	    								flag++;
    	    							}
    	    						}
    	    						j = flag;
    	    					}
    	    					else {
    	    						// Marking the bean collected also makes getView show it full
    	    						// with the done mark when redrawn.
    	    						selectedBean.rewardCollected = 1;
    	    						activityBean.beans.remove(selectedIndex);
    	    						activityBean.beans.add(selectedIndex,selectedBean);
    	    						int flag = 0;
    	    						int len2 = activityBean.beans.size();
    	    						for (int n = 0;n < len2;n++) {
    	    							Prot22017Bean bean = activityBean.beans.get(n);
    	    							if ((bean.rewardCollected == 0) && (bean.curCount >= bean.targetCount)) {
    	    								flag++;
    	    							}
    	    						}
    	    						j = flag;
    	    					}
    	    					if (j > 0) {
    	    						setCloseVisible(true);
    	    					}
    	    					else {
    	    						setCloseVisible(false);
    	    					}
    	    				}
    	    				else {
    	    					activity.hideLoading();
    	    					ErrorHost.getInstance().toast.show(protocol.errInfo);
    	    				}
    	            }
    			}, i);
    	    }
		}
	}

	/**
	 * Feeds the reward grid of one task row; position is that task row, and each grid index picks
	 * a reward inside it.
	 */
	public class RewardAdapter extends BaseAdapter
	{
		public int position;

		public RewardAdapter(int position)
		{
			this.position = position;
		}

		public int getCount()
		{
			// The grid size is count in mode 0 and rewaridSetCount otherwise, matching the claim
			// loop.
			if (mode == 0) {
				return rewardData.groupsC.get(this.position).count;
			}
			return activityBean.beans.get(this.position).rewaridSetCount;
		}

		public Object getItem(int index)
		{
			return index;
		}

		public long getItemId(int index)
		{
			return index;
		}

		public View getView(int _position, View convertView, ViewGroup parent)
		{
			ServerInfo info = null;
			RewardHolder holder;
			if (convertView == null) {
				convertView = View.inflate(activity, ResourceIds.rewardItemLayout, null);
				holder = new RewardHolder();
				convertView.setOnClickListener(holder);
				holder.icon = ((ImageView)convertView.findViewById(IdRes.rewardIcon));
				holder.countText = ((TextView)convertView.findViewById(IdRes.rewardCount));
				holder.nameText = ((TextView)convertView.findViewById(IdRes.rewardName));
				convertView.setTag(holder);
			}
			else {
				holder = (RewardHolder)convertView.getTag();
			}
			
			if (mode == 0) {
				info = rewardData.groupsC.get(this.position).subItems.get(_position);
			}
			else {
				info = activityBean.beans.get(this.position).items.get(_position);
			}
			// host, version, port and name are passed as the name, count, icon id and extra text.
			holder.bind(info.host, info.version, info.port, info.name);
			return convertView;
		}

		public class RewardHolder implements View.OnClickListener
		{
			public ImageView icon;
			public TextView countText;
			public TextView nameText;
			public String itemName;
			public int itemCount;
			public int itemId;
			public String itemExtra;

			public RewardHolder()
			{
			}

			public void bind(String name, int count, int id, String extra)
			{
				itemName = name;
				itemCount = count;
				itemId = id;
				itemExtra = extra;
				// The icon is loaded by the reward's id as a cimelia image.
				ImageLoader.load(id, ImageType.cimelia, this.icon);
				this.countText.setText("x" + count);
				this.nameText.setText(name);
			}

			public void onClick(View view)
			{
				SoundPlayer.play((byte)0);
				// Tapping a reward opens a RewardClaimRequest window for it under the tab's
				// parent, using the values stored by bind.
				RewardClaimRequest claimWindow = new RewardClaimRequest(activity, getTabParent(), this.itemName,this.itemCount,this.itemId,this.itemExtra);
				host.showWindow(claimWindow);
			}
		}
	}

	// Counts the limited war task down by one second on every tick.
	@Override
	public void update(Observable o, Object data) {
		// Reads personalProt, which getRootView fills in mode 1.
		if (mode == 1) {
			if (personalProt.personalTaskDuringWar.isLimit) {
				// Time drops 1000 per tick and is floored at 0: 2500 becomes 1500, then 500, then
				// 0 rather than -500.
				personalProt.personalTaskDuringWar.time -= 1000;
				if (personalProt.personalTaskDuringWar.time < 0L) {
					personalProt.personalTaskDuringWar.time = 0L;
				}
				// countdownView is checked since it exists only after createMenuView has run.
				if (countdownView != null) {
					countdownView.setText(activity.getResources().getString(StringRes.timeLeft) + NumberFormatter.formatTime(personalProt.personalTaskDuringWar.time));
				}
			}
		}
	}
}
