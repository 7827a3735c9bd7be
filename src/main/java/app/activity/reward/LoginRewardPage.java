/*
 * Shows a login-reward activity page: a list of days, each with a grid of reward items and a claim
 * button or a claimed icon, plus a red dot reported to an ActivityListPanel as unread counts. Day
 * data comes from the cached protocol 22012 when the content view is built, and both adapters read
 * it afterwards. Tapping a claim button sends protocol 22013. On success it shows a RewardDialog,
 * marks the day saved, re-sorts the days, recounts claimable days and refreshes the list. The red
 * dot, tracked through the close-visible flag, is raised and cleared differently per info.redType:
 * types 0 to 2 on view creation and selection, type 3 on binding and claiming.
 */
package app.activity.reward;

import game.client.R;
import app.net.ImageLoader;
import app.net.ImageType;
import app.popup.reward.RewardDialog;
import app.core.client.game.ui.hud.ErrorHost;
import app.util.NumberFormatter;
import app.util.SoundPlayer;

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

import app.net.request.ActivityCache;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolListener;
import app.net.request.ProtocolManager;
import app.ui.tab2.Window;
import app.ui.trade.RewardClaimRequest;
import app.ui.trade.RewardItem;

import com.belleria.framework.ui.UIContainer;
import com.belleria.alribex.activity.GameActivity;
import com.belleria.alribex.net.protocol.activity.ActivityInfo;
import com.belleria.alribex.net.protocol.activity.LoginActitvityItem;
import com.belleria.alribex.net.protocol.activity.Prot22012;
import com.belleria.alribex.net.protocol.activity.Prot22013;

import java.util.ArrayList;
import java.util.Collections;

public class LoginRewardPage extends Window {
	
	public ListView listView;
	public DayAdapter dayAdapter;
	public Prot22012 signInData;
	public ActivityInfo info;
	/**
	 * Set once a type-3 red dot has been raised so later binds or claims do not call
	 * incrementUnread again; only the constructor sets it back to false.
	 */
	public boolean autoClaimed;
	
	public ActivityListPanel listener;

	public LoginRewardPage(GameActivity activity, Window parent, ActivityInfo info, ActivityListPanel listener) {
		super(activity, parent);
		
		setTitle(info.name);
		this.info = info;
		this.listener = listener;
		autoClaimed = false;
	}
	
	@Override
	public View getRootView(boolean lazyCreate) {
		View view = super.getRootView(lazyCreate);
		// The red-dot check runs on every root-view request, so each call can raise the dot and
		// increment the unread count again.
		checkRedDot();
		return view;
	}

	/**
	 * Type 1 is checked per day, type 2 against info.redMark, and type 0 against the session
	 * cache. Any other type, including 3, changes nothing here, though the icon is set in every
	 * case.
	 */
	public void checkRedDot () {
		if (info.redType == 1) {
			boolean redeemed = 
				RedDotStore.isType1RedeemedToday(activity, info.id);
			if (!redeemed) {
				setCloseVisible(true);
				listener.incrementUnread();
			}
		} else if (info.redType == 2) {
			boolean redeemed = RedDotStore.isType2Redeemed(
				activity, info.id, info.redMark);
			if (!redeemed) {
				setCloseVisible(true);
				listener.incrementUnread();
			}
		} else if (info.redType == 0) {
			// The default of -1 means no entry exists yet, so the dot stays on until setSelected
			// stores a mark.
			int mark = ActivityCache.redMarks.get(info.id, -1);
			if (mark == -1) {
				setCloseVisible(true);
				listener.incrementUnread();
			}
		}
		setIconUrl(info.icon);
	}

	@Override
	public View createMenuView() {
		return null;
	}

	@Override
	public View createContentView() {
		ViewGroup contentView = 
			(ViewGroup)View.inflate(activity, R.layout.page_frame, null);
		FrameLayout container = 
			(FrameLayout) contentView.findViewById(R.id.content_container);
		
		ViewGroup signinView = 
			(ViewGroup) View.inflate(activity, R.layout.login_reward_content, null);
		// Must be assigned before setAdapter, because DayAdapter reads signInData for its count
		// and rows.
		signInData = (Prot22012) ProtocolManager.getInstance().getProtocol(22012);
		
		TextView talkText = 
			(TextView) signinView.findViewById(R.id.description_text);
		talkText.setText(Html.fromHtml(signInData.htmlData));

		listView = (ListView) signinView.findViewById(R.id.day_list);
		dayAdapter = new DayAdapter(this);
		listView.setAdapter(dayAdapter);
		
		container.addView(signinView, UIContainer.matchParams);
		return contentView;
	}
	
	@Override
	public void setSelected(boolean visible) {
		super.setSelected(visible);
		if (!visible) {
			return;
		}
		
		// An already cleared dot needs no work, and this avoids decrementing the unread count
		// twice.
		if (!isCloseVisible()) {
			return;
		}
		
		if (info.redType == 2) {
			setCloseVisible(false);
			listener.decrementUnread();
			RedDotStore.markType2Redeemed(activity, info.id, info.redMark);
		} else if (info.redType == 1) {
			setCloseVisible(false);
			listener.decrementUnread();
			RedDotStore.markType1Redeemed(activity, info.id);
		} else if (info.redType == 0) {
			setCloseVisible(false);
			listener.decrementUnread();
			
			// Any value other than -1 makes the later checkRedDot test fail, so the dot stays off
			// for this session.
			ActivityCache.redMarks.put(info.id, 1);
		}
	}

	@Override
	public void onShow() {}
	@Override
	public void onHide() {}
	@Override
	public void onResume() {}
	@Override
	public void onPause() {}
	@Override
	public void onDestroy() {}
	
	public class DayAdapter extends BaseAdapter {
		
		public LoginRewardPage page;
		
		public DayAdapter(LoginRewardPage page) {
			this.page = page;
		}
		
		@Override
		public int getCount() {
			// Rows come from signInData.days, so beans must hold at least that many entries or
			// get(position) fails.
			return signInData.days;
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
			View view;
			DayHolder holder;
			if (convertView == null) {
				view = View.inflate(
					LoginRewardPage.this.activity, 
					R.layout.login_reward_day_item, 
					null);
				holder = new DayHolder(position);
				holder.titleText = 
					(TextView) view.findViewById(R.id.day_title);
				holder.claimButton = 
					(Button) view.findViewById(R.id.claim_button);
				holder.doneIcon = 
					(ImageView) view.findViewById(R.id.claimed_icon);
				holder.itemGrid = 
					(GridView) view.findViewById(R.id.item_grid);
				
				// A transparent selector hides the grid's press highlight.
				holder.itemGrid.setSelector(new ColorDrawable(0));
				holder.claimButton.setOnClickListener(holder);
				holder.itemAdapter = new ItemAdapter();
				holder.itemGrid.setAdapter(holder.itemAdapter);
				
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (DayHolder) view.getTag();
			}
			Prot22012.Prot22012Bean dayBean = signInData.beans.get(position);
			// Rows are recycled, so position and bean are rebound on every call; the constructor
			// argument is only the first value.
			holder.position = position;
			holder.dayBean = dayBean;
			holder.itemAdapter.bean = dayBean;
			holder.itemAdapter.notifyDataSetChanged();
			holder.itemAdapter.notifyDataSetInvalidated();
			holder.titleText.setText(String.format(
				activity.getResources().getText(R.string.login_day_format).toString(),
				dayBean.day + 1));
			// A day is claimable when unsaved and reached. With loginedDays 3, day index 2 gives 3
			// >= 3, so it is claimable, while index 3 gives 3 >= 4, so it is not.
			boolean enable = dayBean.saved == 0 && 
				signInData.loginedDays >= dayBean.day + 1;
			
			holder.claimButton.setEnabled(enable);
			if (enable) {
				holder.claimButton.setVisibility(View.VISIBLE);
				holder.doneIcon.setVisibility(View.GONE);
				holder.claimButton.setText(R.string.claim);
				
				// red dot type 3 stays on while a day can be claimed
				if (!autoClaimed && info.redType == 3) {
					autoClaimed = true;
					setCloseVisible(true);
					listener.incrementUnread();
				}
				
			} else if (signInData.loginedDays < dayBean.day + 1) {
				holder.claimButton.setText(R.string.claim);
				holder.claimButton.setVisibility(View.VISIBLE);
				holder.doneIcon.setVisibility(View.GONE);
			} else {
				holder.claimButton.setVisibility(View.INVISIBLE);
				holder.doneIcon.setVisibility(View.VISIBLE);
			}
			
			return view;
		}
		
		public class DayHolder implements View.OnClickListener {
			public Prot22012.Prot22012Bean dayBean;
			public TextView titleText;
			public Button claimButton;
			public ImageView doneIcon;
			public GridView itemGrid;
			public ItemAdapter itemAdapter;
			public int position;
			
			public DayHolder(int position2) {
				position = position2;
			}

			@Override
			public void onClick(View view) {
				ProtocolManager pm = ProtocolManager.getInstance();
				Prot22013 prot = (Prot22013) pm.getProtocol(22013);
				// The server takes a 1-based day. The byte cast wraps for day indexes above 126.
				prot.setArgs((byte) (dayBean.day + 1));

				activity.showLoading();
				pm.send(new ProtocolListener() {
                    
					@Override
					public void onResult(BaseProtocol prot) {
						activity.hideLoading();
						// Loading is hidden before the check so it closes on failure too; only
						// stateCode 1 counts as success.
						if (prot.stateCode != 1) {
							ErrorHost.getInstance().toast.show(prot.errInfo);
						} else {
							// show reward dialog
							ArrayList<RewardItem> items = new ArrayList<RewardItem>();
							// Reads the first dayBean.count items, so items must be at least that
							// long; every reward is sent as type 4 with the icon id as text.
							for (int i = 0; i < dayBean.count; i++) {
								LoginActitvityItem item = dayBean.items.get(i);
								RewardItem reward = new RewardItem();
								reward.name = item.name;
								reward.count = item.count;
								reward.type = 4;
								reward.icon = String.valueOf(item.iconId);
								reward.selected = false;
								items.add(reward);
							}
							
							new RewardDialog(
								activity, 
								items, 
								(byte) 0).show();

							// This row updates at once, before the full refresh below rebinds it.
							claimButton.setVisibility(View.INVISIBLE);
							doneIcon.setVisibility(View.VISIBLE);
							
							// mark the day as claimed and re-sort the list
							dayBean.saved = 1;
							// remove(int) removes by index, which must match this row's current
							// position in beans. The bean is then appended and the list re-sorted
							// with the protocol's comparator, so the claimed day moves to wherever
							// that ordering puts it.
							signInData.beans.remove(position);
							signInData.beans.add(dayBean);
							Collections.sort(
								signInData.beans, signInData.new ItemComparator());
							// Uses the same rule as getView, since loginedDays - 1 >= day equals
							// loginedDays >= day + 1.
							int claimableDays = 0;
							int count = signInData.beans.size();
							for (int i = 0; i < count; i++) {
								if (signInData.beans.get(i).saved == 0 && 
								signInData.loginedDays - 1 >= 
								signInData.beans.get(i).day) {
									claimableDays += 1;
								}
							}
							
							// For type 3 the dot stays while any day remains claimable. When none
							// remain it is cleared and the unread count drops, whatever
							// autoClaimed holds.
							if (info.redType == 3) {
								if (claimableDays > 0) {
									if (!autoClaimed) {
										autoClaimed = true;
										setCloseVisible(true);
										listener.incrementUnread();
									}
								} else {
									setCloseVisible(false);
									listener.decrementUnread();
								}
							}
							// Rebinds every row so the re-sorted order and saved states show.
							dayAdapter.notifyDataSetChanged();
						}
					}
				}, 22013);
			}
			
		}

	}
		
	public class ItemAdapter extends BaseAdapter {
		
		public Prot22012.Prot22012Bean bean;
		
		@Override
		public int getCount() {
			// The count is zero until getView in DayAdapter assigns a bean.
			return bean != null ? bean.count : 0;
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
			View view;
			ItemHolder holder;
			if (convertView == null) {
				holder = new ItemHolder();
				view = View.inflate(
					LoginRewardPage.this.activity, 
					R.layout.login_reward_item, 
					null);
				view.setOnClickListener(holder);
				holder.nameText = 
					(TextView) view.findViewById(R.id.item_name);
				holder.iconView = 
					(ImageView) view.findViewById(R.id.item_icon);
				holder.countText = 
					(TextView) view.findViewById(R.id.item_count);
				
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (ItemHolder) view.getTag();
			}
			
			// position stays below bean.count, so items must hold that many entries.
			LoginActitvityItem item = bean.items.get(position);
			holder.bind(item.iconId, item.name, item.des, item.count);
			
			return view;
		}
		
		public class ItemHolder implements View.OnClickListener {
			public TextView nameText;
			public ImageView iconView;
			public TextView countText;
			public int iconId;
			public String itemName;
			public String itemDesc;
			public int itemCount;

			public void bind(
				int iconId2, 
				String itemName2, 
				String itemDesc2, 
				int count) {
				this.iconId = iconId2;
				this.itemName = itemName2;
				this.itemDesc = itemDesc2;
				this.itemCount = count;
				
				nameText.setText(itemName2);
				
				// The name is bound but hidden; it is still stored in itemName for the click
				// handler.
				nameText.setVisibility(View.GONE);
				
				// The count is shown with an "x" prefix, using the shared number formatter.
				countText.setText("x" + NumberFormatter.format(count));
				ImageLoader.load(iconId2, ImageType.cimelia, iconView);
			}

			@Override
			public void onClick(View view) {
				SoundPlayer.play((byte) 0);
				// Plays sound 0 and then opens the item detail window, parented to the tab parent
				// of this page's tab parent.
				RewardClaimRequest request = new RewardClaimRequest(
					LoginRewardPage.this.activity, 
					LoginRewardPage.this.getTabParent().getTabParent(), 
					itemName,
					itemCount,
					iconId,
					itemDesc);
				LoginRewardPage.this.host.showWindow(request);
			}
		}
		
	}
}
