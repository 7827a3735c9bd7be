package app.activity.reward;

import app.net.request.ActivityCache;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolManager;
import app.res.DrawableRes;
import app.res.IdRes;
import app.res.ResourceIds;
import app.res.StringRes;
import app.ui.tab2.AnimatedWindow;
import app.ui.trade.RewardClaimRequest;
import app.game.client.ui.window.board.ParentScreen;

import app.util.NumberFormatter;
import app.util.SoundPlayer;
import app.net.ImageLoader;
import app.net.ImageType;
import app.core.client.game.EventBus;
import app.core.client.game.ui.hud.ErrorHost;

import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.util.Log;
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
import com.belleria.alribex.net.protocol.activity.Prot22028;

import java.util.Observable;
import java.util.Observer;

/* 
 * 联盟排名及排名奖励活动页面
 */
public class RankRewardPage extends AnimatedWindow implements Observer {

	public ActivityListPanel callback;
	public ActivityInfo activityInfo;
	public int activityId;

	public ObserverHub listener;

	/**
	 * Only the title and fields are set here. Content is built later, once the 22028 reply
	 * arrives.
	 */
	public RankRewardPage(ActivityInfo activityInfo, ObserverHub listener,
			ActivityListPanel callback) {
		this.activityId = activityInfo.id;
		this.setTitle(activityInfo.name);
		this.activityInfo = activityInfo;
		this.listener = listener;

		this.callback = callback;

	}

	public LinearLayout[] leagueRows;
	public TextView[] rankTexts;
	public ImageView[] medalIcons;
	public ImageView[] leagueIcons;
	public TextView[] nameTexts;
	public TextView[] countTexts;

	public GridView[] rewardGrids;
	public TextView[] rankLabels;
	public GameVerticalScrollView scrollView;
	public TextView countdownText;
	public TextView emptyText;
	public Button prevButton;
	public Button nextButton;
	public LinearLayout[] rewardRows;

	public int currentPage;
	public int pageCount;

	public void refreshView() {
		View mContent = createView();
		setContent(mContent);
	}

	public View createView() {

		ViewGroup mActivity;

		mActivity = (ViewGroup) View.inflate(activity,
				ResourceIds.M6, null);

		TextView infoTextView = (TextView) mActivity
				.findViewById(IdRes.q9);

		infoTextView.setText(Html
				.fromHtml(protocol.getActivityBean(activityId).htmlData));


		scrollView = (GameVerticalScrollView) mActivity
				.findViewById(IdRes.Sz);
		countdownText = (TextView) mActivity
				.findViewById(IdRes.yz);
		emptyText = (TextView) mActivity
				.findViewById(IdRes.Wz);


		prevButton = (Button) mActivity.findViewById(IdRes.Qu);
		nextButton = (Button) mActivity.findViewById(IdRes.Pu);

		leagueRows = new LinearLayout[10];
		leagueRows[0] = (LinearLayout) mActivity
				.findViewById(IdRes.Bz);
		leagueRows[1] = (LinearLayout) mActivity
				.findViewById(IdRes.Cz);
		leagueRows[2] = (LinearLayout) mActivity
				.findViewById(IdRes.Dz);
		leagueRows[3] = (LinearLayout) mActivity
				.findViewById(IdRes.Ez);
		leagueRows[4] = (LinearLayout) mActivity
				.findViewById(IdRes.Fz);
		leagueRows[5] = (LinearLayout) mActivity
				.findViewById(IdRes.Gz);
		leagueRows[6] = (LinearLayout) mActivity
				.findViewById(IdRes.Hz);
		leagueRows[7] = (LinearLayout) mActivity
				.findViewById(IdRes.Iz);
		leagueRows[8] = (LinearLayout) mActivity
				.findViewById(IdRes.Jz);
		leagueRows[9] = (LinearLayout) mActivity
				.findViewById(IdRes.Kz);

		rankTexts = new TextView[10];
		rankTexts[0] = (TextView) mActivity
				.findViewById(IdRes.Dv);
		rankTexts[1] = (TextView) mActivity
				.findViewById(IdRes.Ev);
		rankTexts[2] = (TextView) mActivity
				.findViewById(IdRes.Fv);
		rankTexts[3] = (TextView) mActivity
				.findViewById(IdRes.Gv);
		rankTexts[4] = (TextView) mActivity
				.findViewById(IdRes.Hv);
		rankTexts[5] = (TextView) mActivity
				.findViewById(IdRes.Iv);
		rankTexts[6] = (TextView) mActivity
				.findViewById(IdRes.Jv);
		rankTexts[7] = (TextView) mActivity
				.findViewById(IdRes.Kv);
		rankTexts[8] = (TextView) mActivity
				.findViewById(IdRes.Lv);
		rankTexts[9] = (TextView) mActivity
				.findViewById(IdRes.Mv);

		nameTexts = new TextView[10];
		nameTexts[0] = (TextView) mActivity
				.findViewById(IdRes.hv);
		nameTexts[1] = (TextView) mActivity
				.findViewById(IdRes.iv);
		nameTexts[2] = (TextView) mActivity
				.findViewById(IdRes.jv);
		nameTexts[3] = (TextView) mActivity
				.findViewById(IdRes.kv);
		nameTexts[4] = (TextView) mActivity
				.findViewById(IdRes.lv);
		nameTexts[5] = (TextView) mActivity
				.findViewById(IdRes.mv);
		nameTexts[6] = (TextView) mActivity
				.findViewById(IdRes.nv);
		nameTexts[7] = (TextView) mActivity
				.findViewById(IdRes.ov);
		nameTexts[8] = (TextView) mActivity
				.findViewById(IdRes.pv);
		nameTexts[9] = (TextView) mActivity
				.findViewById(IdRes.qv);

		countTexts = new TextView[10];
		countTexts[0] = (TextView) mActivity
				.findViewById(IdRes.yu);
		countTexts[1] = (TextView) mActivity
				.findViewById(IdRes.zu);
		countTexts[2] = (TextView) mActivity
				.findViewById(IdRes.Au);
		countTexts[3] = (TextView) mActivity
				.findViewById(IdRes.Bu);
		countTexts[4] = (TextView) mActivity
				.findViewById(IdRes.Cu);
		countTexts[5] = (TextView) mActivity
				.findViewById(IdRes.Du);
		countTexts[6] = (TextView) mActivity
				.findViewById(IdRes.Eu);
		countTexts[7] = (TextView) mActivity
				.findViewById(IdRes.Fu);
		countTexts[8] = (TextView) mActivity
				.findViewById(IdRes.Gu);
		countTexts[9] = (TextView) mActivity
				.findViewById(IdRes.Hu);

		leagueIcons = new ImageView[10];
		leagueIcons[0] = (ImageView) mActivity
				.findViewById(IdRes.Su);
		leagueIcons[1] = (ImageView) mActivity
				.findViewById(IdRes.Tu);
		leagueIcons[2] = (ImageView) mActivity
				.findViewById(IdRes.Uu);
		leagueIcons[3] = (ImageView) mActivity
				.findViewById(IdRes.Vu);
		leagueIcons[4] = (ImageView) mActivity
				.findViewById(IdRes.Wu);
		leagueIcons[5] = (ImageView) mActivity
				.findViewById(IdRes.Xu);
		leagueIcons[6] = (ImageView) mActivity
				.findViewById(IdRes.Yu);
		leagueIcons[7] = (ImageView) mActivity
				.findViewById(IdRes.Zu);
		leagueIcons[8] = (ImageView) mActivity
				.findViewById(IdRes.av);
		leagueIcons[9] = (ImageView) mActivity
				.findViewById(IdRes.bv);

		medalIcons = new ImageView[10];
		medalIcons[0] = (ImageView) mActivity
				.findViewById(IdRes.sv);
		medalIcons[1] = (ImageView) mActivity
				.findViewById(IdRes.tv);
		medalIcons[2] = (ImageView) mActivity
				.findViewById(IdRes.uv);
		medalIcons[3] = (ImageView) mActivity
				.findViewById(IdRes.vv);
		medalIcons[4] = (ImageView) mActivity
				.findViewById(IdRes.wv);
		medalIcons[5] = (ImageView) mActivity
				.findViewById(IdRes.xv);
		medalIcons[6] = (ImageView) mActivity
				.findViewById(IdRes.yv);
		medalIcons[7] = (ImageView) mActivity
				.findViewById(IdRes.zv);
		medalIcons[8] = (ImageView) mActivity
				.findViewById(IdRes.Av);
		medalIcons[9] = (ImageView) mActivity
				.findViewById(IdRes.Bv);

		rewardRows = new LinearLayout[6];
		rewardGrids = new GridView[6];
		rewardAdapters = new RewardListAdapter[6];
		rankLabels = new TextView[6];

		rewardRows[0] = (LinearLayout) mActivity
				.findViewById(IdRes.Pv);
		rewardRows[1] = (LinearLayout) mActivity
				.findViewById(IdRes.Qv);
		rewardRows[2] = (LinearLayout) mActivity
				.findViewById(IdRes.Rv);
		rewardRows[3] = (LinearLayout) mActivity
				.findViewById(IdRes.Sv);
		rewardRows[4] = (LinearLayout) mActivity
				.findViewById(IdRes.Tv);
		rewardRows[5] = (LinearLayout) mActivity
				.findViewById(IdRes.Uv);

		rewardGrids[0] = (GridView) mActivity
				.findViewById(IdRes.Mz);
		rewardGrids[1] = (GridView) mActivity
				.findViewById(IdRes.Nz);
		rewardGrids[2] = (GridView) mActivity
				.findViewById(IdRes.Oz);
		rewardGrids[3] = (GridView) mActivity
				.findViewById(IdRes.Pz);
		rewardGrids[4] = (GridView) mActivity
				.findViewById(IdRes.Qz);
		rewardGrids[5] = (GridView) mActivity
				.findViewById(IdRes.Rz);


		rankLabels[0] = (TextView) mActivity
				.findViewById(IdRes.Lz);
		rankLabels[1] = (TextView) mActivity
				.findViewById(IdRes.Vz);
		rankLabels[2] = (TextView) mActivity
				.findViewById(IdRes.Uz);
		rankLabels[3] = (TextView) mActivity
				.findViewById(IdRes.Az);
		rankLabels[4] = (TextView) mActivity
				.findViewById(IdRes.zz);
		rankLabels[5] = (TextView) mActivity
				.findViewById(IdRes.Tz);

		// Only limited-time activities show a countdown.
		if (activityInfo.isLimit) {
			countdownText.setText(activity.getResources().getString(
					StringRes.N7)
					+ NumberFormatter.formatTime(activityInfo.time));
		}

		currentPage = 0;
		// Page count rounds up to whole pages of 10 leagues, e.g. 23 leagues give 3 pages and 0
		// leagues give 0 pages. It uses leagueCount, while rows are bounded by leagues.size().
		pageCount = (int) Math.ceil((double) protocol
				.getActivityBean(activityId).leagueCount / (double) 10);
		emptyText.setVisibility(View.INVISIBLE);

		loadLeaguePage();

		prevButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				showPrevPage();
			}
		});
		nextButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				showNextPage();
			}
		});

		int i = 0;
		int count = rewardGrids.length;

		for (i = 0; i < count; i++) {

			// At most six reward sets are shown. Rows with no matching set are made INVISIBLE, so
			// the layout keeps its space.
			if (i >= protocol.getActivityBean(activityId).list.size()) {
				rewardRows[i].setVisibility(View.INVISIBLE);
			} else {
				rewardRows[i].setVisibility(View.VISIBLE);
				Prot22028.Prot22028RewardSet set = protocol
						.getActivityBean(activityId).list.get(i);

				// A set that covers more than one rank shows "from to". When rankTo equals
				// rankFrom, only the single rank is shown.
				if ((set.rankTo - set.rankFrom) >= 1) {
					rankLabels[i].setText(String.format(
							activity.getResources().getString(StringRes.Wi),
							set.rankFrom, set.rankTo));
				} else {
					rankLabels[i].setText(String.format(activity
							.getResources().getString(StringRes.Vi), set.rankTo));

				}

				// A transparent selector removes the grid's default press highlight.
				rewardGrids[i].setSelector(new ColorDrawable(0));
				// Each adapter is tied to one reward-set index and reads that set again on every
				// call.
				rewardAdapters[i] = new RewardListAdapter(i);
				rewardGrids[i].setAdapter(rewardAdapters[i]);

			}

		}
		// This registers for the ticks that drive update() and the countdown. It happens on every
		// createView, that is, after every 22028 response.
		listener.addObserver(this);

		return mActivity;

	}

	public void showNextPage() {

		// The page only moves within 0..pageCount - 1, but the list is still reloaded and scrolled
		// to the top even when it is already at that end.
		if (currentPage < pageCount - 1) {
			currentPage += 1;
		}
		loadLeaguePage();
		scrollView.fullScroll(View.FOCUS_UP);
	}

	public void showPrevPage() {
		if (currentPage > 0) {
			currentPage -= 1;
		}
		loadLeaguePage();
		scrollView.fullScroll(View.FOCUS_UP);
	}

	public void loadLeaguePage() {
		// With zero or one page there is nowhere to go, so both buttons stay disabled.
		if (pageCount == 1 || pageCount == 0) {
			prevButton.setEnabled(false);
			nextButton.setEnabled(false);
		} else {
			prevButton.setEnabled(currentPage != 0);
			nextButton.setEnabled(currentPage != pageCount - 1);
		}

		int i = 0;
		int count = rankTexts.length;
		int rank = 0;

		for (i = 0; i < count; i++) {
			// With no leagues, the rows are left exactly as they were inflated.
			if (protocol.getActivityBean(activityId).leagueCount > 0) {
				// Row i of the current page shows league index currentPage * 10 + i, e.g. page 2,
				// row 3 is index 23. Rows past the end of the received list are GONE, so the last
				// page may be short.
				if (currentPage * 10 + i >= protocol
						.getActivityBean(activityId).leagues.size()) {
					leagueRows[i].setVisibility(View.GONE);
				} else {
					leagueRows[i].setVisibility(View.VISIBLE);

					Prot22028.LeagueItem li = protocol
							.getActivityBean(activityId).leagues.get(currentPage
							* 10 + i);
					int resId = 0;
					// Backgrounds alternate by row position on the page, not by league rank.
					if (i % 2 == 0) {
						resId = DrawableRes.L;
					} else {
						resId = DrawableRes.M;
					}
					leagueRows[i].setBackgroundResource(resId);

					rank = protocol.getActivityBean(activityId).leagues.get(currentPage
							* 10 + i).ranking;

					// Only ranks 1 to 3 get a medal. Every other rank must hide the icon
					// explicitly, because these row views are reused for each page and could still
					// show a medal from the previous page.
					if (rank == 1) {
						medalIcons[i]
								.setImageResource(ParentScreen.rankIcons[0]);
						medalIcons[i].setVisibility(View.VISIBLE);
					} else if (rank == 2) {
						medalIcons[i]
								.setImageResource(ParentScreen.rankIcons[1]);
						medalIcons[i].setVisibility(View.VISIBLE);
					} else if (rank == 3) {
						medalIcons[i]
								.setImageResource(ParentScreen.rankIcons[2]);
						medalIcons[i].setVisibility(View.VISIBLE);
					} else {
						// INVISIBLE rather than GONE keeps the rank column aligned with medal
						// rows.
						medalIcons[i].setVisibility(View.INVISIBLE);
					}

					rankTexts[i].setText(String.valueOf(rank));
					ImageLoader.load(
							li.leagueIcon, ImageType.badget,
							leagueIcons[i]);

					nameTexts[i].setText(li.name);
					countTexts[i].setText(String.valueOf(li.count));

				}
			}
		}
	}

	public void loadHeaderIcon() {
		setIconUrl(activityInfo.icon);
	}

	public Prot22028 protocol;
	public RewardListAdapter[] rewardAdapters;

	public class RewardListAdapter extends BaseAdapter {
		public int position;

		public RewardListAdapter(int position) {
			this.position = position;
		}

		public int getCount() {

			// The count comes from rewardSetCount, while getView indexes rewards. Both have to
			// agree, or getView goes out of range.
			return protocol.getActivityBean(activityId).list.get(position).rewardSetCount;
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			RewardItemHolder holder;
			View v = convertView;
			// Shrinking to 60 % happens only when a cell is first inflated. Recycled cells keep
			// it, so it is never applied twice.
			if (v == null) {
				holder = new RewardItemHolder();
				v = View.inflate(activity,
						ResourceIds.e7, null);
				// The holder is both the click target and the data store. bind() on every getView
				// keeps the click in line with the reward now shown in the cell.
				v.setOnClickListener(holder);

				View layout = v.findViewById(IdRes.B2);
				ViewGroup.LayoutParams p = layout.getLayoutParams();
				// The compound assignment truncates to int, e.g. a width of 100 becomes 60. The
				// params are edited in place before the cell is attached.
				p.width *= 0.6f;
				p.height *= 0.6f;

				holder.rewardIcon = (ImageView) v
						.findViewById(IdRes.PB);
				holder.rewardIcon.setScaleX(0.6f);
				holder.rewardIcon.setScaleY(0.6f);

				holder.rewardCountText = (TextView) v
						.findViewById(IdRes.OB);

				v.setTag(holder);
			} else {
				holder = (RewardItemHolder) v.getTag();
			}

			Prot22028.Prot22028RewardSet.RewardItem reward = protocol.getActivityBean(activityId).list.get(this.position).rewards
					.get(position);

			ImageLoader.load(
					reward.iconId, ImageType.cimelia,
					holder.rewardIcon);
			// The reward count text is always hidden in this grid.
			holder.rewardCountText.setVisibility(View.GONE);
			holder.bind(reward.name, reward.count, reward.iconId,
					reward.des);

			return v;

		}

		public class RewardItemHolder implements View.OnClickListener {
			public String rewardName;
			public ImageView rewardIcon;
			public TextView rewardCountText;

			public int rewardIconId;
			public int rewardCount;
			public String rewardDescription;

			public void bind(String rewardName, int rewardCount,
					int rewardIconId, String rewardDescription) {
				this.rewardName = rewardName;
				this.rewardCount = rewardCount;
				this.rewardIconId = rewardIconId;
				this.rewardDescription = rewardDescription;

			}

			public void onClick(View v) {

				// Clicking opens the claim window on the tab two levels up, with the reward bound
				// last.
				SoundPlayer.play((byte) 0);
				RewardClaimRequest requestWindow = new RewardClaimRequest(
						activity, getTabParent().getTabParent(),
						rewardName, rewardCount, rewardIconId,
						rewardDescription);
				host.showWindow(requestWindow);
			}
		}

	}

	@Override
	public View getRootView(boolean anim) {
		View root = super.getRootView(anim);
		loadHeaderIcon();
		// Each red-dot type checks its own "seen" record. An unseen activity both shows the dot
		// and adds one to the list's unread count.
		if (activityInfo.redType == 1) {
			if (!RedDotStore.isType1RedeemedToday(activity,
					activityInfo.id)) {
				setCloseVisible(true);
				callback.incrementUnread();
			}
		} else if (activityInfo.redType == 2) {
			if (!RedDotStore.isType2Redeemed(activity,
					activityInfo.id, activityInfo.redMark)) {
				setCloseVisible(true);
				callback.incrementUnread();
			}
		} else if (activityInfo.redType == 0) {
			// -1 is the lookup default, meaning this activity has never been viewed.
			// setSelected stores 1 once it is viewed.
			if (ActivityCache.viewedActivities.get(activityInfo.id, -1) == -1) {
				setCloseVisible(true);
				callback.incrementUnread();
			}
		}
		return root;

	}

	@Override
	public View createMenuView() {
		return null;
	}

	@Override
	public void onPause() {

	}

	@Override
	public void onResume() {

	}

	@Override
	public void onHide() {
		EventBus.getInstance().deleteObserver(this);
	}

	@Override
	public void onResult(BaseProtocol protocol) {
		Log.d("Prot", "doProtocol " + protocol.protID + "onCommandFinished");
		switch (protocol.protID) {
			case 22028:
				// All view building reads this response, so createView and the adapters only work
				// after a 22028 reply has arrived.
				this.protocol = (Prot22028) protocol;
				// A reply with no reward levels shows a message and leaves the current view as it
				// is. Otherwise the whole page is rebuilt from scratch.
				if (this.protocol.getActivityBean(activityId).countRewardLevel == 0) {
					ErrorHost.getInstance()
							.toast.show("COUNT 0 ERROR");
				} else {
					showContent();
					refreshView();
				}
				break;

		}

	}

	@Override
	public void setSelected(boolean visible) {
		super.setSelected(visible);
		if (visible) {
			// Opening the page clears the dot, takes one off the unread count, and records it as
			// seen, so the next getRootView does not set it again.
			if (this.isCloseVisible()) {

				if (activityInfo.redType == 2) {
					setCloseVisible(false);
					callback.decrementUnread();
					RedDotStore.markType2Redeemed(activity,
							activityInfo.id, activityInfo.redMark);
				} else if (activityInfo.redType == 1) {
					setCloseVisible(false);
					callback.decrementUnread();
					RedDotStore.markType1Redeemed(activity,
							activityInfo.id);
				} else if (activityInfo.redType == 0) {
					setCloseVisible(false);
					callback.decrementUnread();
					ActivityCache.viewedActivities.put(activityInfo.id, 1);
				}
			}

		}
	}

	public void update(Observable observable, Object data) {
		if (activityInfo.isLimit) {
			// Each notification takes 1000 ms off the remaining time, and it never goes below
			// zero.
			activityInfo.time -= 1000L;
			if (activityInfo.time < 0) {
				activityInfo.time = 0L;
			}
			// Ticks can arrive before createView has built the countdown view.
			if (countdownText != null) {
				countdownText.setText(activity.getResources().getString(
						StringRes.N7)
						+ NumberFormatter.formatTime(activityInfo.time));
			}
		}

	}

	@Override
	public void onDestroy() {

	}

	@Override
	public void onLoad() {

		((Prot22028) ProtocolManager.getInstance().getProtocol(22028))
				.setArgs(activityId);
		Log.d("Prot", "doProtocol 22028 send");
		ProtocolManager.getInstance().send(this, 22028);

	}

}
