/*
 * Presents one invite activity: a bind area for entering another player's code (request 22020),
 * the player's own code with a fetch (22021) or copy action, and a list of milestone rewards
 * claimed through 22022. Clicks send requests with this page as listener, and onResult updates the
 * shared Prot22019 packet (used flag, bean state, order) and the views. getRootView and
 * updateRedDot light the close icon and raise the host panel's unread count by redType.
 * setSelected clears types 0 to 2 on opening, while type 3 clears only when a claim leaves no
 * state-0 reward.
 */
package app.activity.reward;

import app.popup.reward.RewardDialog;
import app.net.ImageLoader;
import app.net.ImageType;
import app.net.request.ActivityCache;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolListener;
import app.net.request.ProtocolManager;
import app.net.protocol.extra.PlayerInfoProtocol;
import app.util.SoundPlayer;
import app.ui.main.ServerClock;
import app.core.client.game.ui.hud.ErrorHost;
import app.ui.tab2.Window;
import app.ui.trade.RewardClaimRequest;
import app.ui.trade.RewardItem;
import app.res.IdRes;
import app.res.ResourceIds;
import app.res.StringRes;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belleria.alribex.activity.GameActivity;
import com.belleria.alribex.net.protocol.activity.ActivityInfo;
import com.belleria.alribex.net.protocol.activity.InviteBean;
import com.belleria.alribex.net.protocol.activity.LoginActitvityItem;
import com.belleria.alribex.net.protocol.activity.Prot22019;
import com.belleria.alribex.net.protocol.activity.Prot22020;
import com.belleria.alribex.net.protocol.activity.Prot22021;
import com.belleria.alribex.net.protocol.activity.Prot22022;

import java.util.ArrayList;
import java.util.Collections;

public class InviteActivityPage extends Window implements ProtocolListener {

	public int activityId;
	public ActivityInfo activityInfo;

	public ActivityListPanel panel;
	/**
	 * Shared packet read by every adapter and changed by onResult; willGetCount and rewardsCount
	 * bound the get calls that index willGet and inviteRewards, so each count must not exceed its
	 * list.
	 */
	public Prot22019 invitePacket;

	// 填写邀请码相关控件
	public LinearLayout bottomLayout;
	public EditText inviteCodeEdit;
	public Button inviteButton;
	public GridView rewardGrid;
	public WillGetAdapter willGetAdapter;

	// 邀请码及邀请奖励相关控件
	public EditText codeInput;
	public Button codeButton;
	public ListView rewardList;
	public InviteListAdapter rewardAdapter;
	public TextView conditionText;
	public TextView inviteCountText;

	public InviteActivityPage(ActivityInfo item, ActivityListPanel host) {
		super(GameActivity.instance, null);
		this.activityId = item.id;
		this.activityInfo = item;

		setTitle(activityInfo.name);
		invitePacket = (Prot22019) ProtocolManager.getInstance().getProtocol(22019);
		panel = host;
	}

	/**
	 * For redType 3, lights the icon and adds one unread count when any reward bean has state 0,
	 * the claimable state per InviteListAdapter; the break stops after the first match.
	 */
	public void updateRedDot() {
		setIconUrl(activityInfo.icon);

		if (activityInfo.redType == 3) {
			for (int i = 0; i < invitePacket.rewardsCount; i++) {
				if (invitePacket.inviteRewards.get(i).state == 0) {
					setCloseVisible(true);
					panel.incrementUnread();
					break;
				}
			}
		}
	}

	/**
	 * Types 0 to 2 are checked below and type 3 inside updateRedDot, so each redType raises the
	 * unread count through one branch only.
	 */
	@Override
	public View getRootView(boolean action) {
		View view = super.getRootView(action);

		updateRedDot();

		// Each increment here is undone in setSelected once the page is opened with the dot lit.
		if (activityInfo.redType == 1) {
			// Type 2's lookup below also passes redMark, matching the key setSelected writes with
			// markType2Redeemed; type 1 uses the id alone.
			boolean isViewed = RedDotStore.isType1RedeemedToday(activity, activityInfo.id);

			if (!isViewed) {
				setCloseVisible(true);
				panel.incrementUnread();
			}
		} else if (activityInfo.redType == 2) {
			boolean isViewed = RedDotStore.isType2Redeemed(activity, activityInfo.id, activityInfo.redMark);

			if (!isViewed) {
				setCloseVisible(true);
				panel.incrementUnread();
			}
		} else if (activityInfo.redType == 0) {
			// -1 is the lookup default, meaning setSelected has not yet stored an entry for this
			// id.
			if (ActivityCache.redDots.get(activityInfo.id, -1) == -1) {
				setCloseVisible(true);
				panel.incrementUnread();
			}
		}

		return view;
	}

	@Override
	public void onShow() {}

	@Override
	public void onHide() {}

	@Override
	public void onPause() {}

	@Override
	public void onResume() {}

	@Override
	public void onDestroy() {}

	@Override
	public View createContentView() {
		ViewGroup layout = (ViewGroup) View.inflate(activity, ResourceIds.inviteActivity, null);
		bottomLayout = layout.findViewById(IdRes.bindLayout);

		// 未绑定邀请码且时间不满一周时才显示填写区域
		PlayerInfoProtocol info = (PlayerInfoProtocol) ProtocolManager.getInstance().getProtocol(1017);
		// 604800000 is 7 × 24 × 3600 × 1000, one week in milliseconds; e.g. a gap of three days is
		// 259200000, under the limit, so the bind area shows if used is not 1.
		long duration = ServerClock.now() - info.contribution;

		// onResult sets used to 1 after the 22020 reply, so once bound the area stays hidden here
		// on later builds.
		if ((invitePacket.used != 1) && (duration < 604800000L)) {
			// 底部条
			inviteCodeEdit = layout.findViewById(IdRes.bindCodeEdit);
			inviteButton = layout.findViewById(IdRes.bindButton);
			rewardGrid = layout.findViewById(IdRes.bindRewardGrid);

			willGetAdapter = new WillGetAdapter();
			rewardGrid.setAdapter(willGetAdapter);

			inviteButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// An empty code gets a toast and no request; otherwise setArgs stores the code
					// on the shared 22020 object first, since sendRequest is passed only the id.
					if (TextUtils.isEmpty(inviteCodeEdit.getText())) {
						ErrorHost.getInstance().toast.show(StringRes.inviteCodeEmpty);
					} else {
						activity.showLoading();

						Prot22020 bindingPacket = (Prot22020) ProtocolManager.getInstance().getProtocol(22020);
						bindingPacket.setArgs(inviteCodeEdit.getText().toString());
						ProtocolManager.getInstance().sendRequest(InviteActivityPage.this, 22020);
					}
				}

			});
		} else {
			bottomLayout.setVisibility(View.GONE);
		}

		// 上半部分控件
		codeInput = layout.findViewById(IdRes.myCodeEdit);
		// Not focusable, so the player's own code is display-only, and whether its text is empty
		// decides what codeButton does.
		codeInput.setFocusable(false);
		codeButton = layout.findViewById(IdRes.myCodeButton);
		rewardList = layout.findViewById(IdRes.inviteRewardList);
		conditionText = layout.findViewById(IdRes.inviteCondition);
		inviteCountText = layout.findViewById(IdRes.inviteCount);

		rewardAdapter = new InviteListAdapter();
		rewardList.setAdapter(rewardAdapter);
		conditionText.setText(invitePacket.condition);
		inviteCountText.setText(String.format(activity.getResources().getString(StringRes.inviteCountFormat), invitePacket.invited, invitePacket.maxInvite));

		// With no code yet the button keeps its layout text and a click fetches one; once a code
		// exists it is shown and the button becomes a copy action.
		if (!TextUtils.isEmpty(invitePacket.code)) {
			codeInput.setText(invitePacket.code);
			codeButton.setText(StringRes.copy);
		}

		codeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (TextUtils.isEmpty(codeInput.getText())) {
					activity.showLoading();
					ProtocolManager.getInstance().sendRequest(InviteActivityPage.this, 22021);
				} else {
					ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
					ClipData clip = ClipData.newPlainText("invite code", codeInput.getText());
					clipboard.setPrimaryClip(clip);

					ErrorHost.getInstance().toast.show(StringRes.inviteCodeCopied);
				}
			}

		});

		return layout;
	}

	@Override
	public View createMenuView() {
		return null;
	}

	/**
	 * hideLoading runs before the switch so the indicator set by a click is dismissed for any
	 * reply, including ids the switch ignores.
	 */
	@Override
	public void onResult(BaseProtocol protocol) {
		activity.hideLoading();

		switch (protocol.protID) {
			case 22021:
				Prot22021 resultPacket = (Prot22021) protocol;
				// Filling codeInput also puts codeButton into copy mode, because its click checks
				// whether that text is empty.
				codeInput.setText(resultPacket.code);
				codeButton.setText(StringRes.copy);
				break;

			case 22020:
				// Each willGet entry becomes an unselected RewardItem of type 4 with its numeric
				// icon id as a string, shown in a RewardDialog.
				ArrayList<RewardItem> rewardItems = new ArrayList<RewardItem>();

				for (int i = 0; i < invitePacket.willGetCount; ++i) {
					LoginActitvityItem src = invitePacket.willGet.get(i);
					RewardItem item = new RewardItem();

					item.name = src.name;
					item.count = src.count;
					item.type = 4;
					item.icon = String.valueOf(src.iconId);
					item.selected = false;

					rewardItems.add(item);
				}

				RewardDialog dialog = new RewardDialog(activity, rewardItems, (byte) 0);
				dialog.show();

				// Marking the shared packet as used keeps the bind area hidden if
				// createContentView runs again, and hiding bottomLayout removes it now.
				invitePacket.used = 1;
				bottomLayout.setVisibility(View.GONE);
				break;

			case 22022:
				Prot22022 resultReward = (Prot22022) protocol;
				ArrayList<RewardItem> rewardList = new ArrayList<>();
				InviteBean targetBean = null;

				// The bean is found by matching its lnadmarkId to the reply's landmarkid; if none
				// matches, nothing is shown or changed.
				for (int i = 0; i < invitePacket.rewardsCount; i++) {
					InviteBean invite = invitePacket.inviteRewards.get(i);
					if (invite.lnadmarkId == resultReward.landmarkid) {
						targetBean = invite;
						break;
					}
				}

				if (targetBean != null) {
					for (int i = 0; i < targetBean.count; i++) {
						LoginActitvityItem src = targetBean.rewards.get(i);
						RewardItem item = new RewardItem();

						item.name = src.name;
						item.count = src.count;
						item.type = 4;
						item.icon = String.valueOf(src.iconId);
						item.selected = false;

						rewardList.add(item);
					}

					RewardDialog rewardDialog = new RewardDialog(activity, rewardList, (byte) 0);
					rewardDialog.show();

					// State is set to 1 before the scan below, so the bean just claimed no longer
					// counts as pending.
					targetBean.state = 1;

					boolean hasReward = false;
					for (int i = 0; i < invitePacket.rewardsCount; i++) {
						if (invitePacket.inviteRewards.get(i).state == 0) {
							hasReward = true;
							break;
						}
					}

					// Sorting before notifyDataSetChanged makes the list rebind rows in the new
					// order, since each row reads its bean by position.
					Collections.sort(invitePacket.inviteRewards, invitePacket.new ItemComparator());
					if (activityInfo.redType == 3) {
						// For type 3 the icon follows whether any state-0 reward remains; e.g.
						// states [1, 0] becoming [1, 1] give hasReward false, so the icon clears
						// and the unread count drops by one, offsetting updateRedDot's increment.
						setCloseVisible(hasReward);

						if (!hasReward) {
							panel.decrementUnread();
						}
					}

					rewardAdapter.notifyDataSetChanged();
				}
				break;
		}
	}

	/**
	 * Acts only when a page with its icon lit is selected: types 0 to 2 clear it, lower the unread
	 * count once and record it as seen; type 3 is left to onResult.
	 */
	@Override
	public void setSelected(boolean state) {
		super.setSelected(state);

		if (state) {
			if (isCloseVisible()) {
				if (activityInfo.redType == 2) {
					setCloseVisible(false);
					panel.decrementUnread();
					// Stored with redMark so getRootView's isType2Redeemed check with the same id
					// and redMark finds it.
					RedDotStore.markType2Redeemed(activity, activityInfo.id, activityInfo.redMark);
				} else if (activityInfo.redType == 1) {
					setCloseVisible(false);
					panel.decrementUnread();
					RedDotStore.markType1Redeemed(activity, activityInfo.id);
				} else if (activityInfo.redType == 0) {
					setCloseVisible(false);
					panel.decrementUnread();

					// Any stored value stops getRootView from lighting the dot again.
					ActivityCache.redDots.put(activityInfo.id, 1);
				}
			}
		}
	}

	/**
	 * Grid of the rewards granted for binding a code, sized by willGetCount and filled from
	 * willGet by position.
	 */
	public class WillGetAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return invitePacket.willGetCount;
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
			WillGetItemHolder holder = null;
			View itemView = null;

			// A new row is inflated with its holder as tag and click listener; a recycled
			// convertView reuses that holder, and bind refreshes it for the current position.
			if (convertView == null) {
				holder = new WillGetItemHolder();
				itemView = View.inflate(activity, ResourceIds.rewardItem, null);
				itemView.setOnClickListener(holder);

				holder.iconView = itemView.findViewById(IdRes.rewardIcon);
				holder.countText = itemView.findViewById(IdRes.rewardCount);
				itemView.setTag(holder);
			} else {
				holder = (WillGetItemHolder) convertView.getTag();
				itemView = convertView;
			}

			LoginActitvityItem willGetBean = invitePacket.willGet.get(position);
			holder.bind(willGetBean.name, willGetBean.count, willGetBean.iconId, willGetBean.des);
			return itemView;
		}

		/**
		 * bind keeps the item's name, count, icon id and description so onClick can open a
		 * RewardClaimRequest without reading the packet again.
		 */
		public class WillGetItemHolder implements View.OnClickListener {
			public String itemName;
			public int iconId;
			public int itemCount;
			public String itemDesc;
			public ImageView iconView;
			public TextView countText;

			public void bind(String name, int count, int iconId, String des) {
				itemName = name;
				itemCount = count;
				this.iconId = iconId;
				itemDesc = des;

				ImageLoader.load(iconId, ImageType.cimelia, iconView);
				countText.setText("x" + count);
			}

			@Override
			public void onClick(View v) {
				SoundPlayer.play((byte) 0);

				RewardClaimRequest request = new RewardClaimRequest(activity, InviteActivityPage.this.getTabParent().getTabParent(), itemName, itemCount, iconId, itemDesc);
				host.showWindow(request);
			}

		}
	}

	/**
	 * One row per inviteRewards entry, each with title, progress, a nested reward grid and a claim
	 * button.
	 */
	public class InviteListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return invitePacket.rewardsCount;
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
			InviteItemHolder holder = null;
			View itemView = null;

			if (convertView == null) {
				holder = new InviteItemHolder();
				itemView = View.inflate(activity, ResourceIds.inviteRewardItem, null);

				holder.progressBar = itemView.findViewById(IdRes.inviteProgressBar);
				holder.progressText = itemView.findViewById(IdRes.inviteProgressText);
				holder.titleText = itemView.findViewById(IdRes.inviteTitle);

				holder.rewardGrid = itemView.findViewById(IdRes.inviteRewardGrid);
				holder.rewardGrid.setSelector(new ColorDrawable(0));

				holder.actionButton = itemView.findViewById(IdRes.inviteClaimButton);
				holder.statusIcon = itemView.findViewById(IdRes.inviteClaimedIcon);
				holder.actionButton.setOnClickListener(holder);

				// The nested adapter is built once per inflated row, but its invite is reassigned
				// on every bind below, so a recycled row shows the bean at its new position.
				holder.rewardAdapter = new InviteRewardAdapter(position);
				holder.rewardGrid.setAdapter(holder.rewardAdapter);
				itemView.setTag(holder);
			} else {
				holder = (InviteItemHolder) convertView.getTag();
				itemView = convertView;
			}

			InviteBean inviteBean = invitePacket.inviteRewards.get(position);
			InviteRewardAdapter rewardAdapter = holder.rewardAdapter;

			holder.invite = inviteBean;
			rewardAdapter.invite = inviteBean;

			holder.titleText.setText(inviteBean.title);
			rewardAdapter.notifyDataSetChanged();

			// State 1 hides the button and shows the claimed icon; any other state shows the
			// button, which is enabled only for state 0.
			if (inviteBean.state == 1) {
				holder.actionButton.setText("");
				holder.statusIcon.setVisibility(View.VISIBLE);
				holder.actionButton.setVisibility(View.INVISIBLE);
			} else {
				holder.actionButton.setText(StringRes.claim);
				holder.statusIcon.setVisibility(View.INVISIBLE);
				holder.actionButton.setVisibility(View.VISIBLE);
			}

			holder.actionButton.setEnabled(inviteBean.state == 0);

			// Progress is capped at limit before display; e.g. progress 7 with limit 5 shows 5/5
			// and bar 100, while 2 of 5 shows 2/5 and bar 40.
			long progress = inviteBean.progress > inviteBean.limit ? inviteBean.limit : inviteBean.progress;
			holder.progressText.setText(progress + "/" + inviteBean.limit);
			holder.progressBar.setMax(100);
			holder.progressBar.setProgress((int) (progress * 100 / inviteBean.limit));
			return itemView;
		}

		public class InviteItemHolder implements View.OnClickListener {
			public ProgressBar progressBar;
			public TextView progressText;
			public TextView titleText;
			public GridView rewardGrid;
			public Button actionButton;
			public InviteRewardAdapter rewardAdapter;
			public InviteBean invite;
			public ImageView statusIcon;

			/**
			 * Sends 22022 with the row's bean lnadmarkId; onResult matches the reply's landmarkid
			 * back to a bean.
			 */
			@Override
			public void onClick(View v) {
				Prot22022 packet = (Prot22022) ProtocolManager.getInstance().getProtocol(22022);
				packet.setArgs(invite.lnadmarkId);
				ProtocolManager.getInstance().sendRequest(InviteActivityPage.this, 22022);
			}
		}
	}

	/**
	 * Grid of one bean's rewards; getCount uses the bean's count field, which bounds the
	 * rewards.get calls in getView.
	 */
	public class InviteRewardAdapter extends BaseAdapter {

		public InviteBean invite;

		public InviteRewardAdapter(int position) {
			invite = invitePacket.inviteRewards.get(position);
		}

		@Override
		public int getCount() {
			return invite.count;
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
			RewardItemHolder holder = null;
			View itemView = null;

			if (convertView == null) {
				holder = new RewardItemHolder();
				itemView = View.inflate(activity, ResourceIds.rewardItem, null);
				itemView.setOnClickListener(holder);

				holder.iconView = itemView.findViewById(IdRes.rewardIcon);
				holder.countText = itemView.findViewById(IdRes.rewardCount);
				itemView.setTag(holder);
			} else {
				holder = (RewardItemHolder) convertView.getTag();
				itemView = convertView;
			}

			LoginActitvityItem item = invite.rewards.get(position);
			holder.bind(item.name, item.count, item.iconId, item.des);
			return itemView;
		}

		/**
		 * Same binding and click behavior as WillGetItemHolder, for one milestone reward.
		 */
		public class RewardItemHolder implements View.OnClickListener {
			public String itemName;
			public int iconId;
			public int itemCount;
			public String itemDesc;
			public ImageView iconView;
			public TextView countText;

			public void bind(String name, int count, int iconId, String des) {
				itemName = name;
				itemCount = count;
				this.iconId = iconId;
				itemDesc = des;

				ImageLoader.load(iconId, ImageType.cimelia, iconView);
				countText.setText("x" + count);
			}

			@Override
			public void onClick(View v) {
				SoundPlayer.play((byte) 0);

				RewardClaimRequest request = new RewardClaimRequest(activity, InviteActivityPage.this.getTabParent().getTabParent(), itemName, itemCount, iconId, itemDesc);
				host.showWindow(request);
			}

		}
	}
}
