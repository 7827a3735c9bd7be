/*
 * Vertical menu item built in code: an ImageView over a TextView, with the icon and label given as
 * resource ids and a repeating alpha animation used as the flash. Each setter stores its value and
 * calls refreshView, which pushes all state into the two child views. setFlashing also reports the
 * index, the flag and the state to the registered MenuFlashListener.
 */
package com.belleria.alribex.layout.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.client.widget.menu.MenuFlashListener;

/**
 * One item of a menu bar: an icon with an optional label under it. While flashing, the icon
 * blinks and the menu's MenuFlashListener is told.
 */
public class AnimMenuItem extends LinearLayout {
    /**
     * Menu group of the item, as given by its subclass.
     */
    public final int type;
    public final boolean showText;
    public final ImageView iconView;
    public final TextView textView;
    public int index;
    public int textRes;
    public int iconRes;
    public boolean flashing;
    /**
     * Kept at 0 whenever flashing is false; see setFlashing.
     */
    public int flashState;
    public MenuFlashListener menuFlashListener;
    public final Animation blink;

    public AnimMenuItem(Context context, int type, boolean showText) {
        super(context);
        this.type = type;
        this.showText = showText;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setClickable(true);

        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // Fades the icon from full to 30% opacity in 500 ms and back, repeating forever, so one
        // blink cycle takes one second.
        blink = new AlphaAnimation(1.0F, 0.3F);
        blink.setDuration(500);
        blink.setRepeatCount(Animation.INFINITE);
        blink.setRepeatMode(Animation.REVERSE);

        // At this point iconRes and textRes are still 0, so this call only applies showText and
        // the non-flashing state.
        refreshView();
    }

    /**
     * Shows the current icon, label and flashing state.
     */
    public void refreshView() {
        // A resource id of 0 means none is set, and the view keeps whatever it showed before.
        if (iconRes != 0) {
            iconView.setImageResource(iconRes);
        }
        if (textRes != 0) {
            textView.setText(textRes);
        }
        textView.setVisibility(showText ? View.VISIBLE : View.GONE);
        if (flashing) {
            // Skips restarting while the blink already runs, so refreshes from setText or setIcon
            // during a flash don't jump the icon back to full opacity.
            if (iconView.getAnimation() == null) {
                iconView.startAnimation(blink);
            }
        } else {
            iconView.clearAnimation();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        refreshView();
    }

    public void setOnMenuItemClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }

    public void setFlashing(boolean flashing, int state) {
        this.flashing = flashing;
        // The state is dropped when flashing stops: setFlashing(false, 3) stores and reports 0.
        this.flashState = flashing ? state : 0;
        refreshView();
        // The listener is told on every call, even when nothing changed.
        if (menuFlashListener != null) {
            menuFlashListener.onFlashChanged(index, flashing, flashState);
        }
    }

    public void setText(int textRes) {
        this.textRes = textRes;
        refreshView();
    }

    public void setIcon(int iconRes) {
        this.iconRes = iconRes;
        refreshView();
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMenuFlashListener(MenuFlashListener menuFlashListener) {
        this.menuFlashListener = menuFlashListener;
    }
}
