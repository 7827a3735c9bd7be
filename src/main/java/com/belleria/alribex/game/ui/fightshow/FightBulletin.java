/*
 * Shows battle notices as a short stack of fading text items. addBulletin inflates an item, fills
 * it with HTML from formatNotice and inserts it at the front of container. The item is anchored
 * bottom-centre, and the previous newest item is moved above it. Each item fades in for 1s, stays
 * 10s, then fades out for 1s; FadeOutListener then removes it and hides the whole overlay once the
 * list is empty. onFinishInflate sets container, so it must run before addBulletin or
 * fadeOutOldest.
 */
package com.belleria.alribex.game.ui.fightshow;

import app.core.game.logic.model.buff.PveBuffClaimData;
import app.core.game.logic.module.buff.task.BuffRequestTask;
import app.net.protocol.game2.Notice;
import app.util.SoundPlayer;
import app.res.IdRes;
import app.res.ResourceIds;
import app.res.StringRes;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belleria.alribex.activity.GameActivity;

/**
 * 战斗通报界面
 */
public class FightBulletin extends FrameLayout {

	/**
	 * Child 0 is the newest item and the last child is the oldest.
	 */
	public ViewGroup container;
	/**
	 * Sequence of ids given to items, because the RelativeLayout ABOVE rule refers to the item
	 * below by id.
	 */
	public int lastViewId;

	public static final String colorOpenTag = "<font color=#FFFF00>";
	public static final String colorCloseTag = "</font>";

	public final RelativeLayout.LayoutParams stackedParams = new RelativeLayout.LayoutParams(
		RelativeLayout.LayoutParams.WRAP_CONTENT,
		RelativeLayout.LayoutParams.WRAP_CONTENT);
	/**
	 * One shared instance is given to every new item, and its rules are re-added on each call.
	 */
	public final RelativeLayout.LayoutParams newestParams = new RelativeLayout.LayoutParams(
		RelativeLayout.LayoutParams.WRAP_CONTENT,
		RelativeLayout.LayoutParams.WRAP_CONTENT);

	public FightBulletin(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 移除最老的新闻
	 */
	public void fadeOutOldest() {
		// The last child is the oldest. With an empty container the index is −1 and getChildAt
		// gives null. clearAnimation cancels the item's pending delayed fade-out so that a fresh
		// 1s fade starts now.
		View toRemove = container.getChildAt(container.getChildCount() - 1);
		if (toRemove == null) {
			return;
		}
		toRemove.clearAnimation();
		AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.0F);
		alpha.setDuration(1000L);
		alpha.setAnimationListener(new FadeOutListener(toRemove));
		toRemove.startAnimation(alpha);

	}

	/**
	 * 添加一条新消息
	 */
	public void addBulletin(final Notice event) {
		View bulletinView = View.inflate(getContext(), ResourceIds.fight_bulletin_item, null);
		lastViewId += 1;
		// Keeps ids positive. Once the counter reaches Integer.MAX_VALUE it starts again at 1.
		if ((lastViewId >= Integer.MAX_VALUE) || (lastViewId < 1)) {
			lastViewId = 1;
		}
		bulletinView.setId(lastViewId);
		String text = formatNotice(getContext(), event);
		((TextView) bulletinView.findViewById(IdRes.fight_bulletin_text)).setText(Html.fromHtml(text));
		bulletinView.setOnClickListener(new BulletinClickListener(event));
		AlphaAnimation alpha = new AlphaAnimation(0.0F, 1.0F);
		alpha.setAnimationListener(new FadeInListener(bulletinView));
		alpha.setDuration(1000L);

		container.addView(bulletinView, 0);
		newestParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		newestParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		bulletinView.setLayoutParams(newestParams);
		int childNum = container.getChildCount();
		// Only the previous newest item is re-anchored. Older items keep their ABOVE rule pointing
		// at the item that was newest when they were displaced, so the column chains upward. After
		// adding A, B and C, the children are [C,B,A]: C at the bottom, B above C, A above B.
		if (childNum > 1) {
			View childView = container.getChildAt(1);
			RelativeLayout.LayoutParams childParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
			childParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			childParams.addRule(RelativeLayout.ABOVE, bulletinView.getId());
			childView.setLayoutParams(childParams);
			// A fifth item makes childNum 5 and starts the oldest fading. That item stays in the
			// container through its 1s fade and the posted removal, so the count can briefly be
			// above four.
			if (childNum > 4) {
				fadeOutOldest();
			}

		}

		bulletinView.startAnimation(alpha);
		// Makes the overlay visible again if FadeOutListener hid it after the last item went.
		setVisibility(View.VISIBLE);
		bringToFront();
	}

	/**
	 * The bulletin's text for a notice, as HTML with its names and places in yellow. Types other
	 * than 1 to 3 give null.
	 */
	public static String formatNotice(Context context, Notice event) {
		String text = null;
		switch (event.type) {
			case 1:
				text = context.getString(StringRes.fight_bulletin_located, new Object[]{
					colorOpenTag + event.text + colorCloseTag,
					colorOpenTag + "[" + event.rowIndex + "," + event.colIndex + "]" + colorCloseTag});
				break;
			case 2:
				text = context.getString(StringRes.fight_bulletin_named, new Object[]{
					colorOpenTag + event.text + colorCloseTag});
				break;
			case 3:
				// Status 2 uses the named template alone and ignores subType.
				if (event.status == 2) {
					text = context.getString(StringRes.fight_bulletin_event_named, new Object[]{
						colorOpenTag + event.text + colorCloseTag});
					break;
				}
				if (event.status == 0) {
					text = context.getString(StringRes.fight_bulletin_status_zero);
				} else if (event.status == 1) {
					text = context.getString(StringRes.fight_bulletin_status_one);
				} else {
					text = "";
				}
				// The status text, empty for statuses other than 0 and 1, is then wrapped. It gets
				// a location when subType is 1 and a plain wrapper otherwise.
				if (event.subType == 1) {
					text = context.getString(StringRes.fight_bulletin_event_located, new Object[]{
						colorOpenTag + event.text + colorCloseTag,
						colorOpenTag + "[" + event.rowIndex + "," + event.colIndex + "]" + colorCloseTag,
						text});
				} else {
					text = context.getString(StringRes.fight_bulletin_event, new Object[]{
						text});
				}
		}
		return text;
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		LayoutInflater.from(getContext()).inflate(ResourceIds.fight_bulletin, this);
		container = ((ViewGroup) findViewById(IdRes.fight_bulletin_list));
		if (isInEditMode()) {
			return;
		}

	}

	/**
	 * Holds its notice so that a click can use that notice's status and timestamp.
	 */
	public static class BulletinClickListener implements OnClickListener {
		public Notice event;

		public BulletinClickListener(Notice event) {
			this.event = event;
		}

		public void onClick(View view) {
			SoundPlayer.play((byte) 1);
			// Status 5 only plays the sound. Other statuses show the loading overlay and request a
			// buff claim keyed by the notice timestamp.
			if (this.event.status != 5) {
				PveBuffClaimData requestData = new PveBuffClaimData();
				requestData.id = this.event.timestamp;
				// Relies on GameActivity.instance being set. The loading overlay is shown before
				// the request task starts.
				GameActivity.instance.showLoading();
				new BuffRequestTask(requestData).execute();
			}
		}
	}

	public class FadeInListener implements Animation.AnimationListener {
		public View view;

		public FadeInListener(View view) {
			this.view = view;
		}

		/**
		 * When the fade-in ends, it queues a fade-out with a 10s start offset, so the item stays
		 * fully visible for 10s and then fades for 1s.
		 */
		public void onAnimationEnd(Animation animation) {
			AlphaAnimation fadeOutAnimation = new AlphaAnimation(1.0F, 0.0F);
			fadeOutAnimation.setDuration(1000L);
			fadeOutAnimation.setStartOffset(10000L);
			fadeOutAnimation.setAnimationListener(new FadeOutListener(view));
			view.startAnimation(fadeOutAnimation);
		}

		public void onAnimationRepeat(Animation animation) {
		}

		public void onAnimationStart(Animation animation) {
		}
	}

	public class FadeOutListener implements Animation.AnimationListener {
		public View view;

		public FadeOutListener(View view) {
			this.view = view;
		}

		public void onAnimationEnd(Animation animation) {
			// Removal is posted through a Handler on the current thread's looper, so it runs after
			// this callback returns. When the last item is removed, the whole bulletin view is
			// hidden.
			new Handler().post(new Runnable() {
				public void run() {
					view.setVisibility(View.GONE);
					view.clearAnimation();
					container.removeView(view);
					if (container.getChildCount() <= 0) {
						FightBulletin.this.setVisibility(View.GONE);
					}
				}
			});
		}

		public void onAnimationRepeat(Animation animation) {
		}

		public void onAnimationStart(Animation animation) {
		}
	}

}
