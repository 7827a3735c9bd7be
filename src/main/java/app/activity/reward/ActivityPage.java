/*
 * Shows one activity's detail page: a header with an optional countdown and an HTML description,
 * and a list of target tiers, each with a progress bar, a claim button and a grid of reward icons.
 * Tier data comes from the shared protocol 22017 object, looked up by activity id on each use
 * rather than copied. The close control serves as the page's red dot; getRootView turns it on
 * according to redType and raises the callback's unread counter, and setSelected or a claim turns
 * it off and lowers the counter. Claiming sends protocol 22018, and a success marks the tier
 * collected, re-sorts the tiers and recounts claimable ones. Each notification from the listener
 * hub takes 1000 off the countdown.
 */
package app.activity.reward;

import app.net.request.ActivityCache;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolListener;
import app.net.request.ProtocolManager;
import app.net.request.ServerInfo;
import app.res.IdRes;
import app.res.ResourceIds;
import app.res.StringRes;
import app.ui.tab2.Window;
import app.ui.trade.RewardClaimRequest;
import app.ui.trade.RewardItem;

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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belleria.framework.ui.UIContainer;
import com.belleria.alribex.activity.GameActivity;
import com.belleria.alribex.net.protocol.activity.ActivityInfo;
import com.belleria.alribex.net.protocol.activity.Prot22017;
import com.belleria.alribex.net.protocol.activity.Prot22017.Prot22017Bean;
import com.belleria.alribex.net.protocol.activity.Prot22018;

import app.core.client.game.EventBus;
import app.core.client.game.ui.hud.ErrorHost;
import app.popup.reward.RewardDialog;
import app.net.ImageLoader;
import app.net.ImageType;
import app.util.NumberFormatter;
import app.util.SoundPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Observable;
import java.util.Observer;

/**
 * 单个活动的详细信息界面
 */
public class ActivityPage extends Window implements Observer
{
	public ActivityInfo info;
	public int activityId;
	public TextView timeText;
	/**
	 * Assigned in createContentView, so it is null until the content view has been built.
	 */
	public Prot22017 activityData;
	public ListView targetList;
	public ActivityListPanel callback;
	public TargetListAdapter targetAdapter;
	public ObserverHub listener;
	/**
	 * Row index of the most recent claim click, read back when the server reply arrives.
	 */
	public int selectedIndex;
	
	/**
	 * Sets only the title and references; views and protocol data are fetched later in
	 * createContentView.
	 */
	public ActivityPage(ActivityInfo info, ObserverHub listener, ActivityListPanel callback)
	{
		super(GameActivity.instance, null);
		this.setTitle(info.name);
		this.info = info;
		this.activityId = info.id;
		this.listener = listener;
		this.callback = callback;
	}
	

	@Override
	public void onShow() {
		
	}



	@Override
	public void onResume() {
		
	}



	@Override
	public void onPause() {
		
	}

	/**
	 * For redType 3 the dot means at least one tier is complete but not yet claimed; the break
	 * ensures the counter goes up at most once per call.
	 */
	public void refreshRedDot()
	{
        this.setIconUrl(this.info.icon);
        if (this.info.redType == 3)
        {
        	// Reads the shared protocol object directly because the activityData field may not be
        	// set yet when this runs.
        	Prot22017 activityData = (Prot22017)ProtocolManager.getInstance().getProtocol(22017);
        	int size = activityData.getActivityBean(activityId).beans.size();
        	for (int i = 0; i < size; i++)
        	{
        		Prot22017Bean reward = activityData.getActivityBean(activityId).beans.get(i);
        		// A tier with curCount 5, targetCount 5 and rewardCollected 0 counts as claimable;
        		// with curCount 4 it does not.
        		if (reward.rewardCollected == 0 && reward.curCount >= reward.targetCount)
        		{
        			this.setCloseVisible(true);
        			callback.incrementUnread();
        			break;
        		}
        	}
        	
        }
	}
	/**
	 * Handles redTypes 0 to 2 here, after refreshRedDot has handled type 3, and each branch that
	 * shows the dot raises the unread counter once for every call.
	 */
	@Override
	public View getRootView(boolean showResult) {
		View view = super.getRootView(showResult);
		this.refreshRedDot();
		if (info.redType == 1)
		{
			// Type 1 clears once per day, so the dot returns on a later day even after being seen.
			boolean setRedDot = !RedDotStore.isType1RedeemedToday(activity, info.id);
			if (setRedDot)
			{
				setCloseVisible(true);
				callback.incrementUnread();
			}
		}else
		if (info.redType == 2)
		{
			// Type 2 is keyed by redMark as well as id, so a new mark shows the dot again.
			if (!RedDotStore.isType2Redeemed(activity, info.id, info.redMark))
			{	
				setCloseVisible(true);
				callback.incrementUnread();
			}
		}else 
		if (info.redType == 0)
		{
			// -1 is the default for an activity with no entry, meaning it has never been viewed.
			// setSelected stores 1 once it is seen.
			int redValue = ActivityCache.viewedActivities.get(info.id, -1);
			if (redValue == -1)
			{
				setCloseVisible(true);
				callback.incrementUnread();
			}
		}
		return view;
	}


	@Override
	public View createContentView() {
		// Inflates the shared frame and places the target panel into its content area at
		// match-parent size.
		ViewGroup view = (ViewGroup)View.inflate(activity, ResourceIds.activityFrame, null);
        FrameLayout parent = (FrameLayout)view.findViewById(IdRes.contentFrame);
        ViewGroup content = (ViewGroup)View.inflate(activity,ResourceIds.activityTargetPanel,null);
        activityData = (Prot22017)ProtocolManager.getInstance().getProtocol(22017);
        timeText = (TextView)content.findViewById(IdRes.limitTimeText);
        // Only limited activities show the remaining time; the text view is otherwise left in its
        // inflated state.
        if (this.info.isLimit)
        {
        	timeText.setVisibility(View.VISIBLE);
        	timeText.setText(activity.getResources().getString(StringRes.remainingTime)+ NumberFormatter.formatTime(info.time));
        }
        
        TextView textView = (TextView)content.findViewById(IdRes.descriptionText);
        // Description comes from the server as HTML and is rendered with Html.fromHtml.
        textView.setText(Html.fromHtml(activityData.getActivityBean(activityId).htmlData));	
        targetList = (ListView)content.findViewById(IdRes.targetList);
        
        targetAdapter = new TargetListAdapter();
        targetList.setAdapter(targetAdapter);
        // Registers for ticks from the hub; each notification arrives in update.
        listener.addObserver(this);
        
        parent.addView(content, UIContainer.matchParams);
        return view;
	}

	@Override
	public void onHide() {
		// Removes this page from the EventBus observers when hidden.
		EventBus.getInstance().deleteObserver(this);
	}

	@Override
	public void onDestroy() {
		
		
	}
	
	
	@Override
	public void setSelected(boolean becameVisible) {
		// The superclass is called first so selection state is updated before the dot is handled.
		super.setSelected(becameVisible);
		if (becameVisible )
		{
			// The dot is cleared only when the page becomes visible with the close control shown.
			// Each branch lowers the unread counter to match the raise in getRootView and records the
			// activity as seen, so later shows leave the dot off.
			if (isCloseVisible())
			{
				if (this.info.redType == 2)
				{
					setCloseVisible(false);
					callback.decrementUnread();
					RedDotStore.markType2Redeemed(activity, this.info.id, this.info.redMark);
				}else if (this.info.redType == 1)
				{
					setCloseVisible(false);
					callback.decrementUnread();
					RedDotStore.markType1Redeemed(activity,  this.info.id);
				}else if (this.info.redType == 0)
				{
					setCloseVisible(false);
					callback.decrementUnread();
					ActivityCache.viewedActivities.put(this.info.id, 1);
				}
			}
		}
	}

	@Override
	public void update(Observable observable, Object data) {
		
		// Each tick subtracts 1000 and clamps at zero, so 1500 becomes 500, then would go to -500
		// but is held at 0.
		if (this.info.isLimit)
		{
			info.time -= 1000;
			if (info.time < 0)
			{
				info.time = 0;
			}
			// Ticks can arrive before the content view exists, so the text is updated only once
			// timeText is set.
			if (timeText != null)
				timeText.setText(activity.getResources().getString(StringRes.remainingTime)+ NumberFormatter.formatTime(info.time));
		}
	}

	@Override
	public View createMenuView() {
		return null;
		
		
	}

    /**
     * Grid of reward icons for one tier; the owning row assigns bean and refreshes it.
     */
    public class RewardGridAdapter extends BaseAdapter
    {
    	public Prot22017Bean bean;
		@Override
		public int getCount() {
			// Returns zero until a bean has been bound, so an unbound grid draws nothing.
			return bean != null ? (int)bean.rewaridSetCount : 0;
		}

		@Override
		public Object getItem(int i) {
			return i;
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int i, View convertView, ViewGroup viewGroup) {
			RewardItemHolder holder = null;
			if (convertView == null)
			{
				convertView = View.inflate(activity, ResourceIds.rewardGridItem, null);
				holder = new RewardItemHolder();
				convertView.setOnClickListener(holder);
				holder.icon = (ImageView )convertView.findViewById(IdRes.rewardIcon);
				holder.countText = (TextView)convertView.findViewById(IdRes.rewardCount);
				convertView.setTag(holder);
			}else
			{
				holder = (RewardItemHolder)convertView.getTag();
			}
			// The reward entry's fields map to the holder as host to name, version to count, port
			// to item type and name to description.
			ServerInfo info = bean.items.get(i);
			holder.bind(info.host, info.version, info.port, info.name);
			return convertView;
		}
    	
		/**
		 * Holds one reward cell's views and values; a click opens a claim request window for that
		 * item.
		 */
		public class RewardItemHolder implements View.OnClickListener
		{
			public ImageView icon;
			public TextView countText;
			public String itemName;
			public int count;
			public int itemType;
			public String itemDesc;
			
			public void bind(String itemName, int count, int itemType, String itemDesc)
			{
				this.itemName = itemName;
				this.count = count;
				this.itemType = itemType;
				this.itemDesc = itemDesc;
				// Loads the icon by item type from the cimelia image set and shows the count as,
				// for example, x3.
				ImageLoader.load(itemType, ImageType.cimelia, icon);
				countText.setText("x" + count);
			}
			
			@Override
			public void onClick(View view) {
				
				SoundPlayer.play((byte)0);
				// The request window is attached two tab levels up from this page and shown
				// through the host.
				RewardClaimRequest page = new RewardClaimRequest(activity, ActivityPage.this.getTabParent().getTabParent(), itemName, count, itemType, itemDesc);
		        host.showWindow(page);
			}
		}
    }
    
    public class TargetListAdapter extends BaseAdapter
    {

		@Override
		public int getCount() {
			// Row count comes from countTargetLevel, while getView reads beans by index, so beans
			// needs at least that many entries.
			return activityData.getActivityBean(activityId).countTargetLevel;
		}

		@Override
		public Object getItem(int i) {
			return i;
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(final int i, View convertView, ViewGroup viewGroup) {
			TargetItemHolder holder = null;
			if (convertView == null)
			{
				convertView = View.inflate(activity, ResourceIds.targetListItem, null);
				// Recycled rows keep their holder, so index and bean are overwritten below on
				// every bind.
				holder = new TargetItemHolder(i);
				holder.titleText = (TextView)convertView.findViewById(IdRes.targetTitle);
				holder.progressText = (TextView)convertView.findViewById(IdRes.targetProgressText);
				holder.progressBar = (ProgressBar)convertView.findViewById(IdRes.targetProgressBar);
				holder.claimButton = (Button)convertView.findViewById(IdRes.claimButton);
				holder.doneIcon = (ImageView)convertView.findViewById(IdRes.claimedIcon);
				holder.rewardGrid = (GridView)convertView.findViewById(IdRes.rewardGrid);
				// Seven icons per row, with a transparent selector so tapped cells show no
				// highlight.
				holder.rewardGrid.setNumColumns(7);
				holder.rewardGrid.setSelector(new ColorDrawable(0));
				holder.claimButton.setOnClickListener(holder);
				
				holder.gridAdapter = new RewardGridAdapter();
				holder.rewardGrid.setAdapter(holder.gridAdapter);
				convertView.setTag(holder);
			}else
			{
				holder = (TargetItemHolder)convertView.getTag();
			}
			
			Prot22017Bean bean = activityData.getActivityBean(activityId).beans.get(i);
			holder.index = i;
			holder.bean = bean;
			holder.titleText.setText(bean.title);
			
			// Each row reuses one grid adapter and points it at the new tier before refreshing.
			holder.gridAdapter.bean = bean;
			holder.gridAdapter.notifyDataSetChanged();
			holder.gridAdapter.notifyDataSetInvalidated();
			
			// Display is capped at the target, and a collected tier shows as full: curCount 12 of
			// 10 shows 10/10.
			long curCount = bean.curCount;
			if (curCount > bean.targetCount)
			{
				curCount = bean.targetCount;
			}
			if (bean.rewardCollected == 1)
			{
				curCount = bean.targetCount;
			}
			holder.progressText.setText(curCount + "/" + bean.targetCount);
			holder.progressBar.setMax(100);
			// Progress is a whole-number percent: 3 of 8 gives 300 / 8 = 37.
			holder.progressBar.setProgress((int)(curCount  * 100 / bean.targetCount));
			if (bean.rewardCollected == 1)
			{
				holder.claimButton.setVisibility(View.INVISIBLE);
				holder.doneIcon.setVisibility(View.VISIBLE);
			}else
			{
				holder.claimButton.setVisibility(View.VISIBLE);
				holder.doneIcon.setVisibility(View.GONE);
				 holder.claimButton.setText(StringRes.claimReward);
				 // The button is enabled only once the real, unclamped count reaches the target.
				 if (bean.curCount < bean.targetCount)
				 {
					 holder.claimButton.setEnabled(false);
				 }else
				 {
					 holder.claimButton.setEnabled(true);
				 }
			}
			return convertView;
		}
		
		public class TargetItemHolder implements View.OnClickListener
		{
			public Prot22017Bean bean;
			public TextView titleText;
			public TextView progressText;
			public ProgressBar progressBar;
			public Button claimButton;
			public ImageView doneIcon;
			public GridView rewardGrid;
			public RewardGridAdapter gridAdapter;
			public int index;
			
			public TargetItemHolder(int index)
			{
				this.index = index;
			}
			
			@Override
			public void onClick(View view) {
				// Shows a loading state, then sends protocol 22018 with the activity id and the id
				// of the tier at this row's index.
				activity.showLoading();
				selectedIndex = index;
				Prot22018 protocol = (Prot22018) ProtocolManager.getInstance().getProtocol(22018);
				protocol.setArgs(ActivityPage.this.info.id, activityData.getActivityBean(activityId).beans.get(index).id);
				ProtocolManager.getInstance().send(new ProtocolListener() {
					
					@Override
					public void onResult(BaseProtocol protocol) {
		                // Loading is hidden before the result is checked, so both success and
		                // failure clear it.
		                activity.hideLoading();
		                if (protocol.stateCode == 1)
		                {
		                	// Builds the dialog list from the tier's reward entries, each with
		                	// type 4 and the port value as its icon string.
		                	ArrayList<RewardItem> items = new ArrayList<RewardItem>();
		                	for (int i = 0; i < bean.rewaridSetCount; i++)
		                	{
		                		ServerInfo info = bean.items.get(i);
		                		RewardItem item = new RewardItem();
		                		item.name = info.host;
		                		item.count = info.version;
		                		item.type  = 4;
		                		item.icon = String.valueOf(info.port);
		                		item.selected = false;
		                		items.add(item);
		                	}
		                	new RewardDialog(activity, items, (byte)0).show();
		                    claimButton.setVisibility(View.INVISIBLE);
		                    doneIcon.setVisibility(View.VISIBLE);
		                    // Marks the tier collected locally and re-sorts the tiers with the
		                    // protocol's comparator, which can move rows before the list is
		                    // redrawn.
		                    bean.rewardCollected = 1;
		                    activityData.getActivityBean(activityId).beans.set(selectedIndex, bean);
		                    Collections.sort(activityData.getActivityBean(activityId).beans, activityData.new ItemComparator());
		                    
		                    int size = activityData.getActivityBean(activityId).beans.size();
		                    // Counts tiers still complete but unclaimed after this claim.
		                    int unread = 0;
		                    for (int i = 0; i < size; i++)
		                    {
		                    	Prot22017Bean reward = activityData.getActivityBean(activityId).beans.get(i);
		                    	if (reward.rewardCollected == 0 && reward.curCount >= reward.targetCount)
		                    	{
		                    		unread ++;
		                    	}
		                    	
		                    }
		                    // For redType 3 the dot stays while other claimable tiers remain;
		                    // otherwise it is hidden and the unread counter lowered once.
		                    if (ActivityPage.this.info.redType == 3)
		                    {
		                    	if (unread > 0)
		                    	{
			                    	ActivityPage.this.setCloseVisible(true);
		                    	}else
		                    	{
		                    		ActivityPage.this.setCloseVisible(false);
		                    		callback.decrementUnread();
		                    	}
		                    }
		                    targetAdapter.notifyDataSetChanged();
		                    
		                }else
		                {
		                	// On a non-1 state code the server's error text is shown as a toast,
		                	// and the row is left unchanged.
		                	ErrorHost.getInstance().toast.show(protocol.errInfo);
		                }
						
					}
				}, 22018);
				
			}
			
		}
		
    }
}
