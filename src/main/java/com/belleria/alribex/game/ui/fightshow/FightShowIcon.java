/*
 * A toolbar button that asks for the fight show on tap and reacts to two protocol updates. For
 * 20012, the newest notice of a batch goes to the bulletin overlay and to a notification, and an
 * open fight show panel is refreshed. For 26001, the selected slot's state raises the button's
 * animated level through setResident. hide and show slide and fade the button, with shown tracking
 * its target state. EventBus delivery starts only after setMenuFlashListener registers the icon.
 */
package com.belleria.alribex.game.ui.fightshow;

import app.core.client.ui.EventBus;
import app.core.game.logic.ui.fightshow.ShowRequest;
import app.core.client.game.ui.hud.ErrorHost;
import app.core.client.widget.menu.MenuFlashListener;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolListener;
import app.net.request.ProtocolManager;
import app.net.protocol.game2.BatchProtocol;
import app.net.protocol.game2.Notice;
import a.c.c.m.g.world.SlotInfo;
import a.c.c.m.g.world.SlotListProtocol;
import app.util.SoundPlayer;
import app.notify.NotificationHelper;
import app.res.DrawableRes;
import app.res.StringRes;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.Html;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;

import com.belleria.alribex.game.ui.mainui.toolbar.ToolBarIcon;

import java.util.List;

/**
 * 快速回显的小图标
 */

public class FightShowIcon extends ToolBarIcon implements EventBus.Listener, Animation.AnimationListener, ProtocolListener{

	/** 记录上次显示的位置下标 */
	public static int lastIndex;
	public ImageButton button; //快速回显入口按钮
	/**
	 * Only ever rises through setResident, except that a click resets it to −1. After a reset, any
	 * new state, including 0, is applied again.
	 */
	public int residentLevel; //按钮等级，该等级值也代表该按钮动画显示的等级
	public boolean shown; //该项是否显示出来

	/**
	 * Registers itself as the update callback on the 20012 and 26001 protocol objects held by
	 * ProtocolManager.
	 */
	public FightShowIcon(Context context, ImageButton button) {
		super(context, 0, false);
		this.shown = true;
		this.button = button;
		this.button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				SoundPlayer.play((byte) 0);
				FightShowIcon.this.button.setBackgroundResource(DrawableRes.fight_show_normal);
				new ShowRequest().send();//直接回显
				// A level of −1 means the next setResident call always passes its guard.
				residentLevel = -1;
			}
		});

		((BatchProtocol) ProtocolManager.getInstance().getProtocol(20012)).setProtUpdateCallBack(this);
		((SlotListProtocol) ProtocolManager.getInstance().getProtocol(26001)).setProtUpdateCallBack(this);
	}

	@Override
	public void onEvent(SlotInfo slot) {
		setResident(slot.state);
	}

	@Override
	public void onResult(BaseProtocol protocol) {
		switch (protocol.protID) {
			case 20012:
				BatchProtocol batchProtocol = (BatchProtocol) protocol;
				// Only the last notice of the batch is shown. An empty list would make get(size−1)
				// throw IndexOutOfBoundsException.
				List<Notice> notices = batchProtocol.notices;
				if (null != ErrorHost.getInstance().fightBulletin) {
					ErrorHost.getInstance().fightBulletin.addBulletin(notices.get(notices.size() - 1));
				}
				// While the game is in the background the notice comes as a notification too.
				NotificationHelper.notifyWithText(StringRes.fight_show_title, Html.fromHtml(
						FightBulletin.formatNotice(getContext(), notices.get(notices.size() - 1))));
				if (ErrorHost.getInstance().fightShowPanel != null
						&& ErrorHost.getInstance().fightShowPanel.isShowing()) {
					ErrorHost.getInstance().fightShowPanel.refresh();
				}
				break;
			case 26001:
				SlotListProtocol protocol1 = (SlotListProtocol) ProtocolManager.getInstance().getProtocol(26001);
				SparseArray<SlotInfo> slots = protocol1.slotsById;
				// The slot map is keyed by id, and only the selected slot is applied, when it
				// exists.
				if (slots.size() > 0) {
					if (slots.get(protocol1.selectedSlot) != null) {
						onEvent(slots.get(protocol1.selectedSlot));
					}
				}
				break;
		}
	}

	/**
	 * 点击操作
	 */
	@Override
	public void onSelect() {
		button.setBackgroundResource(DrawableRes.fight_show_normal);
		// Unlike the button's click handler, this leaves residentLevel unchanged, so later states
		// at or below the current level stay ignored.
		new ShowRequest().send();
	}

	/**
	 * 快速回显隐藏效果
	 */
	public void hide(int time) {
		// Repeated hide calls are no-ops until show runs. Hiding also starts the oldest bulletin
		// item fading.
		if (!shown) {
			return;
		}
		if (ErrorHost.getInstance().fightBulletin != null) {
			ErrorHost.getInstance().fightBulletin.fadeOutOldest();
		}
		shown = false;
		AnimationSet set = new AnimationSet(true);
		AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.0F);
		// Fades out while sliding one button width to the right, both over time ms.
		TranslateAnimation animation = new TranslateAnimation(0.0f, button.getWidth(), 0.0f, 0.0f);
		set.addAnimation(alpha);
		set.addAnimation(animation);
		set.setAnimationListener(this);
		set.setDuration(time);
		button.startAnimation(set);
		// The button stays VISIBLE while it animates, and onAnimationEnd sets the final
		// visibility.
		button.setVisibility(View.VISIBLE);
	}

	/**
	 * 快速回显显示效果
	 */
	public void show(int time) {
		if (shown) {
			return;
		}
		shown = true;
		AnimationSet set = new AnimationSet(true);
		AlphaAnimation alpha = new AlphaAnimation(0.0F, 1.0F);
		TranslateAnimation animation = new TranslateAnimation(button.getWidth(), 0.0f, 0.0f, 0.0f);
		set.addAnimation(alpha);
		set.addAnimation(animation);
		set.setAnimationListener(this);
		set.setDuration(time);
		button.startAnimation(set);
		button.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// shown is read when the animation ends, so if show is called during a hide, the button
		// ends up visible.
		button.setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
		button.clearAnimation();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void setIndex(int position) {
		super.setIndex(position);
		lastIndex = position;
	}

	@Override
	public void setMenuFlashListener(MenuFlashListener listener) {
		super.setMenuFlashListener(listener);
		EventBus.getInstance().register(7, this);
	}

	/**
	 * 设置该ICON的驻留及等级
	 * @param level 该ICON驻留的等级
	 */
	public void setResident(int level) {
		// Lower or equal states are ignored. From level 1, an incoming 1 does nothing and 2
		// switches to the level-two drawable. Any level outside 1–3 that passes the guard uses the
		// level-one drawable.
		if (level <= residentLevel) {
			return;
		}
		residentLevel = level;
		switch (level) {
			case 1:
				button.setBackgroundResource(DrawableRes.fight_show_level_one);
				break;
			case 2:
				button.setBackgroundResource(DrawableRes.fight_show_level_two);
				break;
			case 3:
				button.setBackgroundResource(DrawableRes.fight_show_level_three);
				break;
			default:
				button.setBackgroundResource(DrawableRes.fight_show_level_one);
				break;
		}
		// Assumes each level drawable is an AnimationDrawable. start plays its frames.
		AnimationDrawable animationDrawable = (AnimationDrawable) this.button.getBackground();
		animationDrawable.start();
	}

}
