/*
 * Shows a login-reward activity window made of an HTML description in a WebView, a grid of days, a
 * grid of reward items for the chosen day, and a claim button. createContentView reads the
 * protocol 22010 object from ProtocolManager, builds the views and wires both adapters; a day
 * click moves curDay, repoints the item adapter and rebinds the claim button. A claim sends
 * protocol 22011, and onResult marks that day's bean saved, shows a RewardDialog and advances
 * curDay up to index 6. The red dot (close-icon visibility plus the callback's unread count) is
 * raised in checkRedDot or, for redType 3, in day binding and onResult, and is cleared in
 * setSelected or onResult.
 */
package app.activity.reward;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.alribex.activity.GameActivity;
import com.belleria.alribex.net.protocol.activity.ActivityInfo;
import com.belleria.alribex.net.protocol.activity.LoginActitvityItem;
import com.belleria.alribex.net.protocol.activity.Prot22010;
import com.belleria.alribex.net.protocol.activity.Prot22010.Prot22010Bean;
import com.belleria.alribex.net.protocol.activity.Prot22011;

import app.net.ImageLoader;
import app.net.ImageType;
import app.popup.reward.RewardDialog;
import app.core.client.game.ui.hud.ErrorHost;
import app.net.request.ActivityCache;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolListener;
import app.net.request.ProtocolManager;
import app.res.IdRes;
import app.res.ResourceIds;
import app.res.StringRes;
import app.util.SoundPlayer;
import app.ui.trade.RewardClaimRequest;
import app.ui.trade.RewardItem;
import app.ui.tab2.Window;

import java.util.ArrayList;

/**
 * Registers itself as the listener when sending 22011, so the server reply comes back through
 * onResult.
 */
public class LoginRewardView extends Window implements
		ProtocolListener {

	/**
	 * Beans are read by index through valueAt, so index 0 is the first day and index 6 the
	 * seventh.
	 */
	public Prot22010 activityData;
	public ActivityInfo activityInfo;
	public WebView webView;
	public ImageView loadingIcon;
	public Animation spinAnimation;
	public Button claimButton;
	public GridView dayGrid;
	public GridView itemGrid;
	public ItemAdapter itemAdapter;
	public DayAdapter dayAdapter;
	public ActivityListPanel callback;
	public View loadingView;
	/**
	 * Day index highlighted in the day grid; a successful claim advances it.
	 */
	public int curDay;
	/**
	 * Index of the day whose claim was last sent; onResult reads it to find the claimed bean.
	 */
	public int selectedDay;
	/**
	 * Keeps the redType 3 dot from calling incrementUnread more than once while it stays set.
	 */
	public boolean redDotShown;

	public LoginRewardView(GameActivity activity, ActivityInfo activityInfo,
			ActivityListPanel callback) {
		super(activity);
		setTitle(activityInfo.name);
		this.activityInfo = activityInfo;
		this.callback = callback;
		this.redDotShown = false;
	}

	@Override
	public View createContentView() {
		activityData = (Prot22010) ProtocolManager.getInstance()
				.createProtocol(22010);

		View root = View.inflate(activity, ResourceIds.loginReward, null);
		webView = (WebView) root.findViewById(IdRes.rewardWeb);

		// The stylesheet link is put before the server HTML so local asset styles apply; with a
		// null base URL the link still names an absolute file path.
		StringBuilder htmlData = new StringBuilder(activityData.htmlData);
		htmlData.insert(
				0,
				"<link href=\"file:///android_asset/style/style.css\" type=\"text/css\" rel=\"stylesheet\" />");
		webView.loadDataWithBaseURL(null, htmlData.toString(), "text/html",
				"utf-8", null);
		// Zero is a fully transparent colour, so the window background shows through.
		webView.setBackgroundColor(0);
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setScrollContainer(false);
		webView.setOnTouchListener(new View.OnTouchListener() {
			// Consume move events so the page cannot be scrolled
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Other actions return false, so taps still reach the page and its links.
				return event.getAction() == MotionEvent.ACTION_MOVE;
			}
		});
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(false);
		// Link taps stay inside this view, and the loading overlay follows each page load.
		webView.setWebViewClient(new RewardWebClient());
		webView.setLongClickable(true);
		webView.setFocusable(true);
		webView.setFocusableInTouchMode(true);
		loadingView = root.findViewById(IdRes.loadingLayout);
		loadingIcon = (ImageView) root.findViewById(IdRes.loadingIcon);
		// The pivot is the icon's centre; it makes one full turn per 1000 ms and repeats until
		// onPageFinished clears it.
		spinAnimation = new RotateAnimation(0, 360,
				Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF,
				0.5F);
		spinAnimation.setDuration(1000);
		spinAnimation.setRepeatCount(Animation.INFINITE);
		spinAnimation.setRepeatMode(Animation.RESTART);
		loadingIcon.startAnimation(spinAnimation);

		claimButton = (Button) root.findViewById(IdRes.claimButton);

		// The view with id rewardItemGrid is stored in dayGrid and given the item adapter;
		// rewardDayGrid goes into itemGrid with the day adapter.
		dayGrid = (GridView) root.findViewById(IdRes.rewardItemGrid);
		itemGrid = (GridView) root.findViewById(IdRes.rewardDayGrid);
		// Transparent selectors hide the default press highlight; the chosen day is marked by
		// selectedIcon instead.
		dayGrid.setSelector(new ColorDrawable(0));
		itemGrid.setSelector(new ColorDrawable(0));
		// Clamps the server day to index 6, so a value of 9 becomes 6; negative values stay in
		// curDay, but the item adapter then starts at 0.
		byte curDay0 = activityData.curDay;
		if (curDay0 > 6) {
			curDay0 = 6;
		}
		curDay = curDay0;
		itemAdapter = new ItemAdapter(this, curDay0 < 0 ? 0 : (int) curDay0);
		dayAdapter = new DayAdapter(this);
		dayGrid.setAdapter(itemAdapter);
		itemGrid.setAdapter(dayAdapter);

		Prot22010Bean bean = activityData.beans.valueAt(curDay0);
		// Claimable when the bean is unsaved and enough days are logged: index 2 with loginedDays
		// 3 passes, since 3 >= 3. An unreached day is disabled but still labelled claim; only a
		// reached, saved day reads claimed.
		boolean claimable = bean.saved == 0
				&& activityData.loginedDays >= curDay0 + 1;
		claimButton.setEnabled(claimable);
		if (claimable) {
			claimButton.setText(StringRes.claim);
		} else if (activityData.loginedDays < curDay0 + 1) {
			claimButton.setText(StringRes.claim);
		} else {
			claimButton.setText(StringRes.claimed);
		}
		// The listener needs a final copy; bindClaimButton replaces this listener after a day
		// click or a claim.
		final byte clickDay = curDay0;
		claimButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Prot22011 prot = (Prot22011) ProtocolManager.getInstance()
						.createProtocol(22011);
				// The server takes a 1-based day, so index 2 is sent as 3.
				prot.setArgs((byte) (clickDay + 1));
				// Stored before sending so onResult can find which bean was claimed.
				selectedDay = clickDay;
				ProtocolManager.getInstance().sendProtocol(
						LoginRewardView.this, 22011);
			}
		});

		return root;
	}

	/**
	 * Points the item grid at another day index and redraws it.
	 */
	public void updateItemDay(int day) {
		ItemAdapter adapter = itemAdapter;
		adapter.day = day;
		adapter.notifyDataSetChanged();
	}

	/**
	 * Applies the same enable and label rules as createContentView to any day, and swaps the click
	 * listener to send that day.
	 */
	public void bindClaimButton(final Prot22010Bean bean, final int day) {
		boolean claimable = bean.saved == 0
				&& activityData.loginedDays >= day + 1;
		claimButton.setEnabled(claimable);
		if (claimable) {
			claimButton.setText(StringRes.claim);
		} else if (activityData.loginedDays < day + 1) {
			claimButton.setText(StringRes.claim);
		} else {
			claimButton.setText(StringRes.claimed);
		}
		claimButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Prot22011 prot = (Prot22011) ProtocolManager.getInstance()
						.createProtocol(22011);
				prot.setArgs((byte) (day + 1));
				selectedDay = day;
				ProtocolManager.getInstance().sendProtocol(
						LoginRewardView.this, 22011);
			}
		});
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onDestroy() {
		// Passing true also drops cached disk files; the WebView cannot be used after destroy.
		webView.clearCache(true);
		webView.destroy();
	}

	@Override
	public void onShow() {
	}

	@Override
	public void onHide() {
	}

	@Override
	public View createMenuView() {
		return null;
	}

	@Override
	public void onResult(BaseProtocol prot) {
		// Only claim replies are handled; any other protocol id is ignored.
		if (prot.protID == 22011) {
			activity.hideLoading();
			// State code 1 is treated as success; any other code shows errInfo as a toast.
			if (prot.stateCode == 1) {
				// Builds one RewardItem from each of the bean's first count items, with type fixed
				// at 4 and the numeric icon id turned into a string.
				ArrayList<RewardItem> items = new ArrayList<RewardItem>();
				Prot22010Bean bean = activityData.beans.valueAt(selectedDay);
				for (int i = 0; i < bean.count; ++i) {
					LoginActitvityItem origin = bean.items.get(i);
					RewardItem item = new RewardItem();
					item.name = origin.name;
					item.count = origin.count;
					item.type = 4;
					item.icon = String.valueOf(origin.iconId);
					item.selected = false;
					items.add(item);
				}
				RewardDialog dlg = new RewardDialog(activity, items, (byte) 0);
				dlg.show();
				// Updates the cached bean in place instead of fetching 22010 again.
				bean.saved = 1;
				// Index 6 has no next day, so the button locks as claimed. Otherwise claiming
				// index 2 moves to index 3, redraws the highlight, swaps the items and rebinds the
				// button.
				if (curDay >= 6) {
					claimButton.setEnabled(false);
					claimButton.setText(StringRes.claimed);
				} else {
					curDay += 1;
					dayAdapter.notifyDataSetChanged();
					if (itemAdapter.day != curDay) {
						updateItemDay(curDay);
					}
					bindClaimButton(activityData.beans.valueAt(curDay), curDay);
				}
				// Removes the key and puts it back with the same bean object, which already
				// carries saved = 1.
				int key = activityData.beans.keyAt(selectedDay);
				activityData.beans.remove(key);
				activityData.beans.put(key, bean);
				// Only redType 3 recomputes the dot after a claim.
				boolean accumulate = activityInfo.redType == 3;
				// Count days already reached whose reward is still unclaimed
				int redCount = 0;
				int beanCount = activityData.beans.size();
				for (int i = 0; i < beanCount; ++i) {
					Prot22010Bean check = activityData.beans.valueAt(i);
					// Index i counts if it is unsaved and day i+1 is reached. With loginedDays 3
					// and saved flags 1,0,0,0 indices 1 and 2 count, giving 2.
					if (check.saved == 0 && activityData.loginedDays - 1 >= i) {
						redCount += 1;
					}
				}
				// A remaining claim raises the dot at most once through redDotShown; none left
				// hides it and decrements the unread count.
				if (accumulate) {
					if (redCount > 0) {
						if (!redDotShown) {
							redDotShown = true;
							setCloseVisible(true);
							callback.incrementUnread();
						}
					} else {
						setCloseVisible(false);
						callback.decrementUnread();
					}
				}
			} else {
				ErrorHost.getInstance().toast.show(prot.errInfo);
			}
		}
	}

	@Override
	public void setSelected(boolean newVisibility) {
		super.setSelected(newVisibility);
		if (newVisibility && isCloseVisible()) {
			int redType = activityInfo.redType;
			if (redType == 2) {
				setCloseVisible(false);
				callback.decrementUnread();
				RedDotStore.markType2Redeemed(activity, activityInfo.id,
						activityInfo.redMark);
			} else if (redType == 1) {
				setCloseVisible(false);
				callback.decrementUnread();
				RedDotStore.markType1Redeemed(activity, activityInfo.id);
			} else if (redType == 0) {
				setCloseVisible(false);
				callback.decrementUnread();
				ActivityCache.redMarks.put(activityInfo.id, 1);
			}
		}
	}

	@Override
	public View getRootView(boolean lazy) {
		View root = super.getRootView(lazy);
		// Runs after the base view exists so setCloseVisible and setIconUrl have views to act on.
		checkRedDot();
		return root;
	}
	
	/**
	 * Shows the dot and increments unread when the record says not yet seen; for type 0 a missing
	 * mark reads as the default -1. It always sets the icon URL last.
	 */
	public void checkRedDot() {
		if (activityInfo.redType == 1) {
			if (!RedDotStore.isType1RedeemedToday(activity, activityInfo.id)) {
				setCloseVisible(true);
				callback.incrementUnread();
			}
		} else if (activityInfo.redType == 2) {
			if (!RedDotStore.isType2Redeemed(activity, activityInfo.id,
					activityInfo.redMark)) {
				setCloseVisible(true);
				callback.incrementUnread();
			}
		} else if (activityInfo.redType == 0) {
			if (ActivityCache.redMarks.get(activityInfo.id, -1) == -1) {
				setCloseVisible(true);
				callback.incrementUnread();
			}
		}
		setIconUrl(activityInfo.icon);
	}

	public class RewardWebClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true tells WebView that the client has handled the URL itself.
			webView.loadUrl(url);
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			loadingIcon.startAnimation(spinAnimation);
			loadingView.setVisibility(View.VISIBLE);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			loadingIcon.clearAnimation();
			loadingView.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows one cell per activityData.days; each cell's bean comes from valueAt(position).
	 */
	public class DayAdapter extends BaseAdapter {
		public LoginRewardView owner;

		public DayAdapter(LoginRewardView owner) {
			this.owner = owner;
		}

		@Override
		public int getCount() {
			return activityData.days;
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
			View root;
			DayHolder holder;
			// New cells look up their children once and keep them in a tag; recycled cells reuse
			// the holder. The frame shrinks to 70% of its layout size, so 100 px becomes 70.
			if (convertView == null) {
				holder = new DayHolder(owner, position);
				root = View.inflate(activity, ResourceIds.loginRewardDay, null);
				root.setOnClickListener(holder);
				FrameLayout background = (FrameLayout) root.findViewById(IdRes.itemFrame);
				ViewGroup.LayoutParams params = background.getLayoutParams();
				params.width = (int) ((float) params.width * 0.7F);
				params.height = (int) ((float) params.height * 0.7F);
				background.setLayoutParams(params);
				holder.iconView = (ImageView) root.findViewById(IdRes.itemIcon);
				holder.checkIcon = (ImageView) root.findViewById(IdRes.itemClaimedMark);
				holder.selectedIcon = (ImageView) root.findViewById(IdRes.itemSelectedMark);
				holder.dayLabel = (TextView) root.findViewById(IdRes.itemDayLabel);
				holder.iconView.setScaleX(0.7F);
				holder.iconView.setScaleY(0.7F);
				holder.selectedIcon.setScaleX(0.7F);
				holder.selectedIcon.setScaleY(0.7F);
				root.setTag(holder);
			} else {
				root = convertView;
				holder = (DayHolder) convertView.getTag();
			}
			Prot22010Bean bean = activityData.beans.valueAt(position);
			// Reset on every bind because a recycled holder still holds the position it was
			// created with.
			holder.position = position;
			holder.bind(bean);
			return root;
		}

		public class DayHolder implements View.OnClickListener {
			public int position;
			public ImageView iconView;
			public ImageView checkIcon;
			public ImageView selectedIcon;
			public TextView dayLabel;
			public Prot22010Bean bean;
			public LoginRewardView owner;

			public DayHolder(LoginRewardView owner, int position) {
				this.owner = owner;
				this.position = position;
			}

			public void bind(Prot22010Bean bean) {
				this.bean = bean;
				ImageLoader.load(bean.highLightIcon, ImageType.cimelia,
						iconView);
				if (bean.saved == 1) {
					checkIcon.setVisibility(View.VISIBLE);
				} else {
					checkIcon.setVisibility(View.GONE);
				}
				if (curDay == position) {
					selectedIcon.setVisibility(View.VISIBLE);
				} else {
					selectedIcon.setVisibility(View.GONE);
				}
				dayLabel.setText(String.format(
						activity.getResources().getString(StringRes.dayFormat),
						position + 1));
				dayLabel.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
				// Binding a reached, unclaimed day raises the redType 3 dot once.
				if (bean.saved == 0
						&& activityData.loginedDays >= position + 1) {
					if (activityInfo.redType == 3
							&& !redDotShown) {
						redDotShown = true;
						setCloseVisible(true);
						callback.incrementUnread();
					}
				}
			}

			@Override
			public void onClick(View v) {
				SoundPlayer.play((byte) 0);
				// Selects this day, redraws the highlights, switches the items if needed and
				// rebinds the button for this bean.
				curDay = position;
				DayAdapter.this.notifyDataSetChanged();
				if (owner.itemAdapter.day != position) {
					owner.updateItemDay(position);
				}
				bindClaimButton(bean, position);
			}
		}
	}

	/**
	 * Lists the reward items of the bean at index day.
	 */
	public class ItemAdapter extends BaseAdapter {
		public LoginRewardView owner;
		public int day;

		public ItemAdapter(LoginRewardView owner, int day) {
			this.owner = owner;
			this.day = day;
		}

		@Override
		public int getCount() {
			// The count uses the bean stored under key day, or 0 when there is none.
			return activityData.beans.get(day) == null ? 0 : activityData.beans
					.get(day).count;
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
			View root;
			ItemHolder holder;
			if (convertView == null) {
				holder = new ItemHolder(owner, position);
				root = View.inflate(activity, ResourceIds.loginRewardItem, null);
				root.setOnClickListener(holder);
				FrameLayout background = (FrameLayout) root.findViewById(IdRes.itemFrame);
				ViewGroup.LayoutParams params = background.getLayoutParams();
				params.width = (int) ((float) params.width * 0.7F);
				params.height = (int) ((float) params.height * 0.7F);
				background.setLayoutParams(params);
				holder.iconView = (ImageView) root.findViewById(IdRes.itemIcon);
				holder.countLabel = (TextView) root.findViewById(IdRes.itemCountLabel);
				root.setTag(holder);
			} else {
				root = convertView;
				holder = (ItemHolder) convertView.getTag();
			}
			LoginActitvityItem item = activityData.beans.valueAt(day).items
					.get(position);
			holder.bind(item.name, item.count, item.iconId, item.des);
			return root;
		}

		public class ItemHolder implements View.OnClickListener {
			public int position;
			public ImageView iconView;
			public TextView countLabel;
			public String itemName;
			public int count;
			public int iconId;
			public String description;
			public LoginRewardView owner;

			public ItemHolder(LoginRewardView owner, int position) {
				this.owner = owner;
				this.position = position;
			}

			public void bind(String itemName, int count, int iconId,
					final String description) {
				this.itemName = itemName;
				this.count = count;
				this.iconId = iconId;
				this.description = description;
				ImageLoader.load(iconId, ImageType.cimelia, iconView);
				// Count 5 shows as x5.
				countLabel.setText("x" + count);
				iconView.setScaleX(0.7F);
				iconView.setScaleY(0.7F);
			}

			@Override
			public void onClick(View v) {
				SoundPlayer.play((byte) 0);
				// Opens a detail window for the tapped item through host, using the tab parent's
				// own tab parent.
				RewardClaimRequest req = new RewardClaimRequest(activity, getTabParent().getTabParent(), itemName, count, iconId, description);
				host.showWindow(req);
			}
		}
	}
}
