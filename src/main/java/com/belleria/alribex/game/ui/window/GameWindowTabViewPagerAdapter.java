package com.belleria.alribex.game.ui.window;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import app.ui.tab2.Window;

import java.util.ArrayList;

/**
 * Shows each tab window's content view as one page.
 */
public class GameWindowTabViewPagerAdapter extends PagerAdapter {
    public final ArrayList<Window> pages;

    public GameWindowTabViewPagerAdapter(ArrayList<Window> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = pages.get(position).getContentView();
        // A cached content view may still hang in the pager from an earlier instantiation.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
