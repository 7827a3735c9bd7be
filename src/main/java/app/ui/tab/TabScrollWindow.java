/*
 * Builds a dialog with a scrolling column of tab items and a view pager that shows the selected
 * tab's content. Tabs are registered with addTab before initViews. initViews inflates the layout,
 * adds one clickable item per tab and then selects pendingIndex. selectTab only records the index
 * while viewPager is still null. Once the views exist it moves the selection highlight, pauses the
 * old tab and shows the new one. The top and bottom arrows show whether the column can scroll
 * further; they are set on every scroll and once more 200 ms after the views are built.
 */
package app.ui.tab;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belleria.framework.ui.UIContainer;
import com.belleria.framework.view.GameVerticalScrollView;
import com.belleria.alribex.game.ui.window.GameWindowTabViewPager;
import com.belleria.alribex.game.ui.window.GameWindowTabViewPagerAdapter;

import app.res.AnimIds;
import app.res.IdRes;
import app.res.ResourceIds;
import app.res.StringRes;
import app.res.StyleRes;
import app.util.SoundPlayer;
import app.ui.dialog.BaseDialog;
import app.ui.tab2.Window;

import java.util.ArrayList;

public class TabScrollWindow extends BaseDialog {
    /**弹出窗口中的滚动布局*/
    public GameVerticalScrollView scrollView;
    /**
     * Null until initViews runs; selectTab treats null as "views not built yet".
     */
    public GameWindowTabViewPager viewPager;
    public GameWindowTabViewPagerAdapter pagerAdapter;
    /**弹出窗口中滚动界面的子布局*/
    public LinearLayout tabContainer;

    /**当前属于第几个关联窗*/
    public int currentIndex = -1;
    public ImageView topArrow;
    public ImageView bottomArrow;
    public Animation arrowAnimation;
    /**
     * Position in this list is the index used by selectTab, getTab and the pager.
     */
    public final ArrayList<Window> tabs;

    /**
     * Index requested before initViews; it is applied at the end of initViews, and the default 0
     * selects the first tab.
     */
    public int pendingIndex = 0;

    public TabScrollWindow() {
        size = Size.Large;
        fixedHeight = true;
        tabbed = true;
        setTitle(context.getResources().getString(StringRes.tabScrollTitle));
        tabs = new ArrayList<>();
    }

    /**
     * 添加分页
     * @param tab
     */
    public void addTab(Window tab){
        // A null tab is skipped, so it takes no index.
        if(tab != null){
            // Marks the tab as a tab; Window's constructor then refuses it as a parent.
            tab.setTabScrollWindow(this);
            tabs.add(tab);
        }
    }

    /**
     * 根据索引位置获取分页
     * @param index
     * @return
     */
    public Window getTab(int index) {
        // A bad index throws IndexOutOfBoundsException from ArrayList.
        return tabs.get(index);
    }

    /**
     * 遍历分页
     */
    public void initViews() {
        rootView = View.inflate(context, ResourceIds.tabScrollWindowLayout, null);

        pagerAdapter = new GameWindowTabViewPagerAdapter(tabs);

        scrollView = (GameVerticalScrollView) rootView
                .findViewById(IdRes.tabScrollView);
        tabContainer = (LinearLayout) rootView.findViewById(IdRes.tabContainer);

        viewPager = (GameWindowTabViewPager) rootView
                .findViewById(IdRes.tabViewPager);
        viewPager.setAdapter(pagerAdapter);
        topArrow = (ImageView) rootView.findViewById(IdRes.topArrow);
        bottomArrow = (ImageView) rootView.findViewById(IdRes.bottomArrow);
        arrowAnimation = (Animation) AnimationUtils.loadAnimation(
                context, AnimIds.arrow);

        // For example, with a container 900 high and a scroll view 600 high: at distance 0 the top
        // arrow hides; at distance 300 (900 - 600) the bottom arrow hides; anywhere between, both
        // arrows animate.
        scrollView.setOnScrollListner(new GameVerticalScrollView.ScrollListener() {

            @Override
            public void onScrolled(int distance) {
                if (distance <= 0) {
                    topArrow.clearAnimation();
                    topArrow.setVisibility(android.view.View.INVISIBLE);

                } else {
                    topArrow.startAnimation(arrowAnimation);
                    topArrow.setVisibility(android.view.View.VISIBLE);

                }
                if (distance >= (tabContainer.getHeight() - scrollView
                        .getMeasuredHeight())) {
                    bottomArrow.clearAnimation();
                    bottomArrow.setVisibility(android.view.View.INVISIBLE);
                } else {
                    bottomArrow.startAnimation(arrowAnimation);
                    bottomArrow.setVisibility(android.view.View.VISIBLE);
                }
            }
        });
        for (int i = 0, num = tabs.size(); i < num; i++) {
            // Final copy so that each click listener keeps its own tab's index.
            final int index = i;
            Window tab = tabs.get(index);
            // true selects the large tab item layout; the root view is built once and cached.
            View itemView = tab.getRootView(true);//这里已经生成界面了
            // Calling these forces the lazily built content and menu views to exist before the
            // pager shows them.
            View content = tab.getContentView();
            View menu = tab.getMenuView();
            tabContainer.addView(itemView, UIContainer.matchParams);
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    SoundPlayer.play(StyleRes.tabClickSound);
                    selectTab(index);
                }
            });
        }
        // At least one tab must be added by now, because getTab(0) throws on an empty list.
        selectTab(pendingIndex);
        // Runs the same arrow check as the scroll listener after 200 ms. Before layout both
        // heights read 0, so this waits for them to be measured.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (scrollView.getScrollY() <= 0) {
                    topArrow.clearAnimation();
                    topArrow.setVisibility(android.view.View.INVISIBLE);

                } else {
                    topArrow.startAnimation(arrowAnimation);
                    topArrow.setVisibility(android.view.View.VISIBLE);

                }
                if (scrollView.getScrollY() >= (tabContainer.getHeight() - scrollView
                        .getMeasuredHeight())) {
                    bottomArrow.clearAnimation();
                    bottomArrow
                            .setVisibility(android.view.View.INVISIBLE);
                } else {
                    bottomArrow.startAnimation(arrowAnimation);
                    bottomArrow.setVisibility(android.view.View.VISIBLE);
                }

            }
        },200);

    }

    /**
     * 选择某个分页并显示相应数据
     * @param index
     */
    public void selectTab(int index) {
        // Called before initViews: the index is kept and selected later.
        if (viewPager == null) {
            pendingIndex = index;
            return;
        }

        // Selecting the current tab again does nothing, so onPause and onShow are not repeated.
        if (index == currentIndex) {
            return;
        }
        // Must run before currentIndex changes, because updateTabState reads the old index.
        updateTabState(index);
        // -1 means nothing has been selected yet, so there is no tab to pause.
        Window oldTab = currentIndex >= 0?getTab(currentIndex):null;
        Window newTab = getTab(index);
        currentIndex = index;
        if(oldTab != null){
            oldTab.onPause();
        }
        newTab.onShow();
        // false switches pages without the pager's scroll animation.
        viewPager.setCurrentItem(index, false);
    }

    /**
     * Clears the highlight of the tab at currentIndex, if there is one, and sets the highlight on
     * the tab at index.
     */
    public void updateTabState(int index) {
        if (currentIndex != -1) {
            Window oldTab = tabs.get(currentIndex);
            oldTab.setSelected(false);

        }
        Window newTab = tabs.get(index);
        newTab.setSelected(true);
    }
}
