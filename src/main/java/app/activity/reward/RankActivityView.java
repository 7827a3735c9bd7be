package app.activity.reward;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belleria.framework.view.GameVerticalScrollView;
import com.belleria.alribex.net.protocol.activity.ActivityInfo;
import com.belleria.alribex.net.protocol.activity.Prot22016;

import app.res.DrawableRes;
import app.res.IdRes;
import app.res.ResourceIds;
import app.res.StringRes;
import app.net.request.ActivityCache;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolManager;
import app.ui.tab2.AnimatedWindow;
import app.ui.trade.RewardClaimRequest;
import app.core.client.game.ui.hud.ErrorHost;
import app.game.client.ui.window.board.ParentScreen;
import app.net.ImageLoader;
import app.net.ImageType;
import app.util.NumberFormatter;
import app.util.SoundPlayer;

import java.util.Observable;
import java.util.Observer;

public class RankActivityView extends AnimatedWindow implements Observer {
	public GameVerticalScrollView scrollView;
	public TextView timeText;
	public TextView rankText;
	public Button prevButton;
	public Button nextButton;
	public LinearLayout[] rankRows;
	public TextView[] rankTexts;
	public TextView[] nameTexts;
	public TextView[] countTexts;
	public ImageView[] rankIcons;
	public ImageView[] rankAvatars;

	public LinearLayout[] rewardRows;
	public TextView[] rangeTexts;
	public GridView[] rewardGrids;
	public RewardAdapter[] rewardAdapters;

	public ObserverHub parentObserver;
	public int currentPage, pageCount;
	public int activityId;
	public ActivityInfo info;
	public Prot22016 rankData;
	public ActivityListPanel redDotController;

	public RankActivityView(ActivityInfo activityInfo, ObserverHub observerHub, ActivityListPanel activityListPanel) {
		super();
		this.activityId = activityInfo.id;
		this.setTitle(activityInfo.name);
		this.info = activityInfo;
		this.parentObserver = observerHub;
		this.redDotController = activityListPanel;
	}

	public void showPage() {
		this.setContent(this.createPageView());
	}

	public View createPageView() {
		ViewGroup view = (ViewGroup) View.inflate(this.activity, ResourceIds.rankActivityPage, null);

		((TextView) view.findViewById(IdRes.activityDescription)).setText(Html.fromHtml(this.rankData.getActivityBean(this.activityId).htmlData));

		this.scrollView = (GameVerticalScrollView) view.findViewById(IdRes.rankScrollView);
		this.timeText = (TextView) view.findViewById(IdRes.remainingTimeText);
		this.rankText = (TextView) view.findViewById(IdRes.myRankText);

		this.prevButton = (Button) view.findViewById(IdRes.prevPageButton);
		this.nextButton = (Button) view.findViewById(IdRes.nextPageButton);

		this.rankRows = new LinearLayout[10];
		this.rankRows[0] = (LinearLayout) view.findViewById(IdRes.rankRow0);
		this.rankRows[1] = (LinearLayout) view.findViewById(IdRes.rankRow1);
		this.rankRows[2] = (LinearLayout) view.findViewById(IdRes.rankRow2);
		this.rankRows[3] = (LinearLayout) view.findViewById(IdRes.rankRow3);
		this.rankRows[4] = (LinearLayout) view.findViewById(IdRes.rankRow4);
		this.rankRows[5] = (LinearLayout) view.findViewById(IdRes.rankRow5);
		this.rankRows[6] = (LinearLayout) view.findViewById(IdRes.rankRow6);
		this.rankRows[7] = (LinearLayout) view.findViewById(IdRes.rankRow7);
		this.rankRows[8] = (LinearLayout) view.findViewById(IdRes.rankRow8);
		this.rankRows[9] = (LinearLayout) view.findViewById(IdRes.rankRow9);

		this.rankTexts = new TextView[10];
		this.rankTexts[0] = (TextView) view.findViewById(IdRes.rankNumber0);
		this.rankTexts[1] = (TextView) view.findViewById(IdRes.rankNumber1);
		this.rankTexts[2] = (TextView) view.findViewById(IdRes.rankNumber2);
		this.rankTexts[3] = (TextView) view.findViewById(IdRes.rankNumber3);
		this.rankTexts[4] = (TextView) view.findViewById(IdRes.rankNumber4);
		this.rankTexts[5] = (TextView) view.findViewById(IdRes.rankNumber5);
		this.rankTexts[6] = (TextView) view.findViewById(IdRes.rankNumber6);
		this.rankTexts[7] = (TextView) view.findViewById(IdRes.rankNumber7);
		this.rankTexts[8] = (TextView) view.findViewById(IdRes.rankNumber8);
		this.rankTexts[9] = (TextView) view.findViewById(IdRes.rankNumber9);

		this.nameTexts = new TextView[10];
		this.nameTexts[0] = (TextView) view.findViewById(IdRes.playerName0);
		this.nameTexts[1] = (TextView) view.findViewById(IdRes.playerName1);
		this.nameTexts[2] = (TextView) view.findViewById(IdRes.playerName2);
		this.nameTexts[3] = (TextView) view.findViewById(IdRes.playerName3);
		this.nameTexts[4] = (TextView) view.findViewById(IdRes.playerName4);
		this.nameTexts[5] = (TextView) view.findViewById(IdRes.playerName5);
		this.nameTexts[6] = (TextView) view.findViewById(IdRes.playerName6);
		this.nameTexts[7] = (TextView) view.findViewById(IdRes.playerName7);
		this.nameTexts[8] = (TextView) view.findViewById(IdRes.playerName8);
		this.nameTexts[9] = (TextView) view.findViewById(IdRes.playerName9);

		this.countTexts = new TextView[10];
		this.countTexts[0] = (TextView) view.findViewById(IdRes.scoreText0);
		this.countTexts[1] = (TextView) view.findViewById(IdRes.scoreText1);
		this.countTexts[2] = (TextView) view.findViewById(IdRes.scoreText2);
		this.countTexts[3] = (TextView) view.findViewById(IdRes.scoreText3);
		this.countTexts[4] = (TextView) view.findViewById(IdRes.scoreText4);
		this.countTexts[5] = (TextView) view.findViewById(IdRes.scoreText5);
		this.countTexts[6] = (TextView) view.findViewById(IdRes.scoreText6);
		this.countTexts[7] = (TextView) view.findViewById(IdRes.scoreText7);
		this.countTexts[8] = (TextView) view.findViewById(IdRes.scoreText8);
		this.countTexts[9] = (TextView) view.findViewById(IdRes.scoreText9);

		this.rankAvatars = new ImageView[10];
		this.rankAvatars[0] = (ImageView) view.findViewById(IdRes.playerAvatar0);
		this.rankAvatars[1] = (ImageView) view.findViewById(IdRes.playerAvatar1);
		this.rankAvatars[2] = (ImageView) view.findViewById(IdRes.playerAvatar2);
		this.rankAvatars[3] = (ImageView) view.findViewById(IdRes.playerAvatar3);
		this.rankAvatars[4] = (ImageView) view.findViewById(IdRes.playerAvatar4);
		this.rankAvatars[5] = (ImageView) view.findViewById(IdRes.playerAvatar5);
		this.rankAvatars[6] = (ImageView) view.findViewById(IdRes.playerAvatar6);
		this.rankAvatars[7] = (ImageView) view.findViewById(IdRes.playerAvatar7);
		this.rankAvatars[8] = (ImageView) view.findViewById(IdRes.playerAvatar8);
		this.rankAvatars[9] = (ImageView) view.findViewById(IdRes.playerAvatar9);

		this.rankIcons = new ImageView[10];
		this.rankIcons[0] = (ImageView) view.findViewById(IdRes.rankMedal0);
		this.rankIcons[1] = (ImageView) view.findViewById(IdRes.rankMedal1);
		this.rankIcons[2] = (ImageView) view.findViewById(IdRes.rankMedal2);
		this.rankIcons[3] = (ImageView) view.findViewById(IdRes.rankMedal3);
		this.rankIcons[4] = (ImageView) view.findViewById(IdRes.rankMedal4);
		this.rankIcons[5] = (ImageView) view.findViewById(IdRes.rankMedal5);
		this.rankIcons[6] = (ImageView) view.findViewById(IdRes.rankMedal6);
		this.rankIcons[7] = (ImageView) view.findViewById(IdRes.rankMedal7);
		this.rankIcons[8] = (ImageView) view.findViewById(IdRes.rankMedal8);
		this.rankIcons[9] = (ImageView) view.findViewById(IdRes.rankMedal9);

		this.rewardRows = new LinearLayout[6];
		this.rewardGrids = new GridView[6];
		this.rewardAdapters = new RewardAdapter[6];
		this.rangeTexts = new TextView[6];

		this.rewardRows[0] = (LinearLayout) view.findViewById(IdRes.rewardRow0);
		this.rewardRows[1] = (LinearLayout) view.findViewById(IdRes.rewardRow1);
		this.rewardRows[2] = (LinearLayout) view.findViewById(IdRes.rewardRow2);
		this.rewardRows[3] = (LinearLayout) view.findViewById(IdRes.rewardRow3);
		this.rewardRows[4] = (LinearLayout) view.findViewById(IdRes.rewardRow4);
		this.rewardRows[5] = (LinearLayout) view.findViewById(IdRes.rewardRow5);

		this.rewardGrids[0] = (GridView) view.findViewById(IdRes.rewardGrid0);
		this.rewardGrids[1] = (GridView) view.findViewById(IdRes.rewardGrid1);
		this.rewardGrids[2] = (GridView) view.findViewById(IdRes.rewardGrid2);
		this.rewardGrids[3] = (GridView) view.findViewById(IdRes.rewardGrid3);
		this.rewardGrids[4] = (GridView) view.findViewById(IdRes.rewardGrid4);
		this.rewardGrids[5] = (GridView) view.findViewById(IdRes.rewardGrid5);

		this.rangeTexts[0] = (TextView) view.findViewById(IdRes.rewardRange0);
		this.rangeTexts[1] = (TextView) view.findViewById(IdRes.rewardRange1);
		this.rangeTexts[2] = (TextView) view.findViewById(IdRes.rewardRange2);
		this.rangeTexts[3] = (TextView) view.findViewById(IdRes.rewardRange3);
		this.rangeTexts[4] = (TextView) view.findViewById(IdRes.rewardRange4);
		this.rangeTexts[5] = (TextView) view.findViewById(IdRes.rewardRange5);

		if (this.info.isLimit) {
			this.timeText.setText(this.activity.getResources().getString(StringRes.remainingTime) + NumberFormatter.format(this.info.time));
		}
		this.currentPage = 0;
		// ten players per page
		this.pageCount = (int) Math.ceil(this.rankData.getActivityBean(this.activityId).playerCount / 10.0);
		if (this.rankData.getActivityBean(this.activityId).myRank != -1) {
			this.rankText.setText(String.format(this.activity.getResources().getString(StringRes.myRankFormat), this.rankData.getActivityBean(this.activityId).myRank));
		} else {
			this.rankText.setText(String.format(this.activity.getResources().getString(StringRes.notRanked)));
		}
		this.updatePageContent();
		this.prevButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RankActivityView.this.prevPage();
			}
		});
		this.nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RankActivityView.this.nextPage();
			}
		});
		int len = this.rewardGrids.length;
		for (int i = 0; i < len; i++) {
			if (i >= this.rankData.getActivityBean(this.activityId).list.size()) {
				this.rewardRows[i].setVisibility(View.INVISIBLE);
			} else {
				this.rewardRows[i].setVisibility(View.VISIBLE);
				Prot22016.Prot22016RewardSet o = this.rankData.getActivityBean(this.activityId).list.get(i);
				if (o.rankTo - o.rankFrom >= 1) {
					this.rangeTexts[i].setText(String.format(this.activity.getResources().getString(StringRes.rankRangeFormat), o.rankFrom, o.rankTo));
				} else {
					this.rangeTexts[i].setText(String.format(this.activity.getResources().getString(StringRes.rankSingleFormat), o.rankTo));
				}
				this.rewardGrids[i].setSelector(new ColorDrawable(Color.TRANSPARENT));
				this.rewardAdapters[i] = new RewardAdapter(i);
				this.rewardGrids[i].setAdapter(this.rewardAdapters[i]);
			}
		}
		this.parentObserver.addObserver(this);
		return view;
	}

	public void nextPage() {
		if (this.currentPage < this.pageCount - 1) {
			++this.currentPage;
		}
		this.updatePageContent();
		this.scrollView.fullScroll(33);
	}

	public void prevPage() {
		if (this.currentPage > 0) {
			--this.currentPage;
		}
		this.updatePageContent();
		this.scrollView.fullScroll(33);
	}

	public void updatePageContent() {
		if (this.pageCount == 1 || this.pageCount == 0) {
			this.prevButton.setEnabled(false);
			this.nextButton.setEnabled(false);
		} else {
			this.prevButton.setEnabled(this.currentPage != 0);
			this.nextButton.setEnabled(this.currentPage != this.pageCount - 1);
		}
		int len = this.rankTexts.length;
		for (int i = 0; i < len; i++) {
			if (this.rankData.getActivityBean(this.activityId).playerCount > 0) {
				if (this.currentPage * 10 + i >= this.rankData.getActivityBean(this.activityId).players.size()) {
					this.rankRows[i].setVisibility(View.GONE);
				} else {
					this.rankRows[i].setVisibility(View.VISIBLE);
					Prot22016.PlayerItem item = this.rankData.getActivityBean(this.activityId).players.get(this.currentPage * 10 + i);
					this.rankRows[i].setBackgroundResource(i % 2 == 0 ? DrawableRes.rankRowBgEven : DrawableRes.rankRowBgOdd);
					int j = this.rankData.getActivityBean(this.activityId).players.get(this.currentPage * 10 + i).ranking;
					if (j == 1) {
						this.rankIcons[i].setImageResource(ParentScreen.rankIcons[0]);
						this.rankIcons[i].setVisibility(View.VISIBLE);
					} else if (j == 2) {
						this.rankIcons[i].setImageResource(ParentScreen.rankIcons[1]);
						this.rankIcons[i].setVisibility(View.VISIBLE);
					} else if (j == 3) {
						this.rankIcons[i].setImageResource(ParentScreen.rankIcons[2]);
						this.rankIcons[i].setVisibility(View.VISIBLE);
					} else {
						this.rankIcons[i].setVisibility(View.INVISIBLE);
					}
					this.rankTexts[i].setText(String.valueOf(j));
					ImageLoader.load(item.avatar, ImageType.head, this.rankAvatars[i]);
					this.nameTexts[i].setText(item.name);
					this.countTexts[i].setText(String.valueOf(item.count));
				}
			}
		}
	}

	public void refreshIcon() {
		this.setIconUrl(this.info.icon);
	}

	@Override
	public View getRootView(boolean refresh) {
		View view = super.getRootView(refresh);
		this.refreshIcon();
		if (this.info.redType == 1) {
			if (!RedDotStore.isType1RedeemedToday(this.activity, this.info.id)) {
				this.setCloseVisible(true);
				this.redDotController.incrementUnread();
			}
		} else if (this.info.redType == 2) {
			if (!RedDotStore.isType2Redeemed(this.activity, this.info.id, this.info.redMark)) {
				this.setCloseVisible(true);
				this.redDotController.incrementUnread();
			}
		} else if (this.info.redType == 0) {
			int i = ActivityCache.redStates.get(this.info.id, -1);
			if (i == -1) {
				this.setCloseVisible(true);
				this.redDotController.incrementUnread();
			}
		}
		return view;
	}

	@Override
	public void onResult(BaseProtocol protocol) {
		if (protocol.protID == 22016) {
			this.rankData = (Prot22016) protocol;
			if (this.rankData.getActivityBean(this.activityId).countRewardLevel == 0) {
				ErrorHost.getInstance().logger.error("COUNT 0 ERROR");
			} else {
				this.showContent();
				this.showPage();
			}
		}
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void setSelected(boolean visible) {
		super.setSelected(visible);
		if (visible) {
			if (this.isCloseVisible()) {
				if (this.info.redType == 2) {
					this.setCloseVisible(false);
					this.redDotController.decrementUnread();
					RedDotStore.markType2Redeemed(this.activity, this.info.id, this.info.redMark);
				} else if (this.info.redType == 1) {
					this.setCloseVisible(false);
					this.redDotController.decrementUnread();
					RedDotStore.markType1Redeemed(this.activity, this.info.id);
				} else if (this.info.redType == 0) {
					this.setCloseVisible(false);
					this.redDotController.decrementUnread();
					ActivityCache.redStates.put(this.info.id, 1);
				}
			}
		}
	}

	@Override
	public View createMenuView() {
		return null;
	}

	@Override
	public void onHide() {
	}

	@Override
	public void update(Observable observable, Object arg) {
		if (this.info.isLimit) {
			ActivityInfo activityInfo = this.info;
			activityInfo.time -= 1000L;
			if (this.info.time < 0L) {
				this.info.time = 0L;
			}
			if (this.timeText != null) {
				this.timeText.setText(this.activity.getResources().getString(StringRes.remainingTime) + NumberFormatter.format(this.info.time));
			}
		}
	}

	@Override
	public void onLoad() {
		Prot22016 protocol = (Prot22016) ProtocolManager.getInstance().createProtocol(22016);
		protocol.setArgs(this.activityId);
		ProtocolManager.getInstance().register(this, 22016);
	}

	public class RewardAdapter extends BaseAdapter {
		public int rankIndex;

		public RewardAdapter(int rankIndex) {
			this.rankIndex = rankIndex;
		}

		@Override
		public int getCount() {
			return RankActivityView.this.rankData.getActivityBean(RankActivityView.this.activityId).list.get(this.rankIndex).rewardSetCount;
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
			RewardItemHolder holder;
			if (convertView == null) {
				holder = new RewardItemHolder();
				convertView = View.inflate(RankActivityView.this.activity, ResourceIds.rewardItem, null);
				convertView.setOnClickListener(holder);
				View frame = convertView.findViewById(IdRes.itemFrame);
				ViewGroup.LayoutParams params = frame.getLayoutParams();
				params.width *= 0.6f;
				params.height *= 0.6f;
				holder.avatarView = (ImageView) convertView.findViewById(IdRes.itemIcon);
				holder.avatarView.setScaleX(0.6f);
				holder.avatarView.setScaleY(0.6f);
				holder.badgeText = (TextView) convertView.findViewById(IdRes.itemBadge);
				convertView.setTag(holder);
			} else {
				holder = (RewardItemHolder) convertView.getTag();
			}
			Prot22016.Prot22016RewardSet setBean = RankActivityView.this.rankData.getActivityBean(RankActivityView.this.activityId).list
					.get(this.rankIndex);
			Prot22016.Prot22016RewardSet.RewardItem item = setBean.rewards.get(position);
			ImageLoader.load(item.iconId, ImageType.cimelia, holder.avatarView);
			holder.badgeText.setVisibility(View.GONE);
			holder.bind(item.name, item.count, item.iconId, item.des);
			return convertView;
		}

		public class RewardItemHolder implements View.OnClickListener {
			public TextView badgeText;
			public ImageView avatarView;
			public String itemName;
			public int itemCount;
			public int iconId;
			public String itemDescription;

			public void bind(String name, int count, int iconId, String description) {
				this.itemName = name;
				this.itemCount = count;
				this.iconId = iconId;
				this.itemDescription = description;
			}

			@Override
			public void onClick(View v) {
				SoundPlayer.play((byte) 0);
				RewardClaimRequest request = new RewardClaimRequest(RankActivityView.this.activity,
						RankActivityView.this.getTabParent().getTabParent(), this.itemName, this.itemCount, this.iconId, this.itemDescription);
				RankActivityView.this.host.showWindow(request);
			}
		}
	}
}
