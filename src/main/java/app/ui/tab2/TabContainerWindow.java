/*
 * Hosts child Windows behind a scrollable strip of tab headers, either horizontal or vertical,
 * with a view pager and a shared frame that shows the selected page's menu view. Pages must be
 * added with addPage before createContentView runs, because that method builds one header per page
 * and then applies pendingIndex. Calling selectPage before the pager exists only records
 * pendingIndex. Once the pager exists, selectPage pauses the old page, shows the new one, moves
 * the pager without animation and swaps the frame's contents. Hide and destroy are forwarded to
 * all pages, while pause, show and resume go only to the current page.
 */
package app.ui.tab2;

import app.util.SoundPlayer;
import app.res.AnimIds;
import app.res.IdRes;
import app.res.ResourceIds;
import app.res.StyleRes;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belleria.framework.ui.UIContainer;
import com.belleria.framework.view.GameHorizontalScrollView;
import com.belleria.framework.view.GameVerticalScrollView;
import com.belleria.alribex.activity.GameActivity;
import com.belleria.alribex.game.ui.window.GameWindowTabViewPager;
import com.belleria.alribex.game.ui.window.GameWindowTabViewPagerAdapter;

import java.util.ArrayList;

public abstract class TabContainerWindow extends Window {

	/**
	 * Sound played on every tab header click.
	 */
	public static final int CLICK_SOUND = StyleRes.q;
	/**
	 * Returned as this window's menu view; it holds at most the current page's menu view.
	 */
	public FrameLayout contentFrame;
	public final ArrayList<Window> pages;
	public GameWindowTabViewPager viewPager;
	/**
	 * Holds -1 until the first page is selected.
	 */
	public int selectedIndex;
	public GameWindowTabViewPagerAdapter pagerAdapter;

	public LinearLayout tabStrip;
	/**
	 * Recorded by selectPage while viewPager is null, then applied by createContentView; the
	 * default of 0 selects the first page.
	 */
	public int pendingIndex = 0;
	public View tabView;
	public GameVerticalScrollView verticalScroll;
	public ImageView leftArrow;
	public ImageView rightArrow;
	public Animation arrowAnimation;
	/**
	 * Chooses the vertical or horizontal header layout. It is set only by the two-argument
	 * constructor and must be set before createContentView runs.
	 */
	public boolean vertical;
	public GameHorizontalScrollView horizontalScroll;

	public TabContainerWindow(Window protocol) {
		super(GameActivity.instance, protocol);
		this.selectedIndex = -1;
		this.pages = new ArrayList<Window>();
		this.contentFrame = new FrameLayout(this.activity);
	}

	/**
	 * A null page is ignored. The order in which pages are added fixes their tab order and index,
	 * and a page added after createContentView gets no header.
	 */
	public void addPage(Window page) {
		if (page != null) {
			page.setParentWindow(this);
			this.pages.add(page);
		}
	}

	public Window getCurrentPage() {
		return this.getPage(this.selectedIndex);
	}

	public int getCurrentIndex() {
		return this.selectedIndex;
	}

	public Window getPage(int idx) {
		return this.pages.get(idx);
	}

	/**
	 * Nothing happens if idx is already selected. For a switch from 0 to 2, the selected flags
	 * move first, then onPageChanged(2) runs while selectedIndex is still 0. Only after that is
	 * selectedIndex committed, the frame cleared, page 0 paused and page 2 shown.
	 */
	public void selectPage(int idx) {
		if (this.viewPager == null) {
			this.pendingIndex = idx;
		}
		else if (idx != this.selectedIndex) {
			this.updateSelection(idx);
			Window current = null;
			if (this.selectedIndex >= 0) {
				current = this.getPage(this.selectedIndex);
			}
			final Window selected = this.getPage(idx);
			this.onPageChanged(idx);
			this.selectedIndex = idx;
			this.contentFrame.removeAllViews();
			if (current != null) {
				current.onPause();
			}
			selected.onShow();
			// Passing false makes the pager jump to the page without a scroll animation.
			this.viewPager.setCurrentItem(idx, false);
			final View menuView = selected.getMenuView();
			// A page without a menu view leaves the frame empty.
			if (menuView != null) {
				this.contentFrame.addView(menuView,
						new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			}
		}
	}

	/**
	 * The old flag is cleared only when a page was selected before.
	 */
	public void updateSelection(int idx) {
		final int currentIndex = this.selectedIndex;
		if (currentIndex != -1) {
			this.pages.get(currentIndex).setSelected(false);
		}
		this.pages.get(idx).setSelected(true);
	}

	public void onPageChanged(int selectedPage) {
	}

	@Override
	public View createContentView() {
		this.pagerAdapter = new GameWindowTabViewPagerAdapter(this.pages);
		if (this.vertical) {
			this.tabView = View.inflate(this.activity,
					ResourceIds.resUpperZ2, null);
			this.verticalScroll = (GameVerticalScrollView) this.tabView
					.findViewById(IdRes.oz);
			this.leftArrow = (ImageView) this.tabView
					.findViewById(IdRes.pz);
			this.rightArrow = (ImageView) this.tabView
					.findViewById(IdRes.qz);
			this.arrowAnimation = AnimationUtils.loadAnimation(
					this.activity, AnimIds.a);
			this.verticalScroll
					.setOnScrollListner(new GameVerticalScrollView.ScrollListener() {
						@Override
						public void onScrolled(int y) {
							// The left arrow hides at the top offset and otherwise pulses. The
							// right arrow hides once y reaches the strip height minus the viewport
							// height; for example, a 600 strip in a 200 viewport hides it at y of
							// 400 or more.
							if (y <= 0) {
								TabContainerWindow.this.leftArrow
										.clearAnimation();
								TabContainerWindow.this.leftArrow
										.setVisibility(View.INVISIBLE);
							} else {
								TabContainerWindow.this.leftArrow
										.startAnimation(TabContainerWindow.this.arrowAnimation);
								TabContainerWindow.this.leftArrow
										.setVisibility(View.VISIBLE);
							}
							if (y >= TabContainerWindow.this.tabStrip
									.getHeight()
									- TabContainerWindow.this.verticalScroll
											.getMeasuredHeight()) {
								TabContainerWindow.this.rightArrow
										.clearAnimation();
								TabContainerWindow.this.rightArrow
										.setVisibility(View.INVISIBLE);
							} else {
								TabContainerWindow.this.rightArrow
										.startAnimation(TabContainerWindow.this.arrowAnimation);
								TabContainerWindow.this.rightArrow
										.setVisibility(View.VISIBLE);
							}
						}
					});
		} else {
			this.tabView = View.inflate(this.activity,
					ResourceIds.resUpperY2, null);
			this.horizontalScroll = (GameHorizontalScrollView) this.tabView
					.findViewById(IdRes.oz);
			this.leftArrow = (ImageView) this.tabView
					.findViewById(IdRes.pz);
			this.rightArrow = (ImageView) this.tabView
					.findViewById(IdRes.qz);
			this.arrowAnimation = AnimationUtils.loadAnimation(
					this.activity, AnimIds.a);
			this.horizontalScroll
					.setOnScrollListner(new GameHorizontalScrollView.ScrollListener() {
						@Override
						public void onScrolled(int x) {
							// Same arrow rules as the vertical case, computed with x offsets and
							// widths.
							if (x <= 0) {
								TabContainerWindow.this.leftArrow
										.clearAnimation();
								TabContainerWindow.this.leftArrow
										.setVisibility(View.INVISIBLE);
							} else {
								TabContainerWindow.this.leftArrow
										.startAnimation(TabContainerWindow.this.arrowAnimation);
								TabContainerWindow.this.leftArrow
										.setVisibility(View.VISIBLE);
							}
							if (x >= TabContainerWindow.this.tabStrip
									.getWidth()
									- TabContainerWindow.this.horizontalScroll
											.getMeasuredWidth()) {
								TabContainerWindow.this.rightArrow
										.clearAnimation();
								TabContainerWindow.this.rightArrow
										.setVisibility(View.INVISIBLE);
							} else {
								TabContainerWindow.this.rightArrow
										.startAnimation(TabContainerWindow.this.arrowAnimation);
								TabContainerWindow.this.rightArrow
										.setVisibility(View.VISIBLE);
							}
						}
					});
		}
		// Both layouts give the strip the same id. The scroll listeners read this field only after
		// it has been assigned here.
		this.tabStrip = (LinearLayout) this.tabView.findViewById(IdRes.rz);
		(this.viewPager = (GameWindowTabViewPager) this.tabView
				.findViewById(IdRes.mz)).setAdapter(this.pagerAdapter);
		for (int i = 0, size = this.pages.size(); i < size; ++i) {
			final Window page = this.pages.get(i);
			// Each page supplies its header for the chosen orientation; its content and menu views
			// are also requested here, before any selection happens.
			final View tabHeaderFactory = page.getRootView(this.vertical);
			page.getContentView();
			page.getMenuView();
			this.tabStrip.addView(tabHeaderFactory,
					UIContainer.matchParams);
			// Copies the loop index into a final local so that each click listener captures its
			// own page index.
			final int pageIndex = i;
			tabHeaderFactory.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					SoundPlayer
							.play(TabContainerWindow.CLICK_SOUND);
					TabContainerWindow.this.selectPage(pageIndex);
				}
			});
		}
		// Applies pendingIndex now that viewPager is set, which requires at least one page, since
		// getPage indexes the list.
		this.selectPage(this.pendingIndex);
		// Update the scroll arrows once the tab strip has been laid out.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// Repeats the listener checks against the current offset once, because no scroll
				// event arrives before the user scrolls.
				if (TabContainerWindow.this.vertical) {
					if (TabContainerWindow.this.verticalScroll.getScrollY() <= 0) {
						TabContainerWindow.this.leftArrow
								.clearAnimation();
						TabContainerWindow.this.leftArrow
								.setVisibility(View.INVISIBLE);
					} else {
						TabContainerWindow.this.leftArrow
								.startAnimation(TabContainerWindow.this.arrowAnimation);
						TabContainerWindow.this.leftArrow
								.setVisibility(View.VISIBLE);
					}
					if (TabContainerWindow.this.verticalScroll.getScrollY() >= TabContainerWindow.this.tabStrip
							.getHeight()
							- TabContainerWindow.this.verticalScroll
									.getMeasuredHeight()) {
						TabContainerWindow.this.rightArrow
								.clearAnimation();
						TabContainerWindow.this.rightArrow
								.setVisibility(View.INVISIBLE);
					} else {
						TabContainerWindow.this.rightArrow
								.startAnimation(TabContainerWindow.this.arrowAnimation);
						TabContainerWindow.this.rightArrow
								.setVisibility(View.VISIBLE);
					}
					System.out
							.println("TAB_WIDTH = "
									+ TabContainerWindow.this.verticalScroll
											.getWidth());
				} else {
					if (TabContainerWindow.this.horizontalScroll
							.getScrollX() <= 0) {
						TabContainerWindow.this.leftArrow
								.clearAnimation();
						TabContainerWindow.this.leftArrow
								.setVisibility(View.INVISIBLE);
					} else {
						TabContainerWindow.this.leftArrow
								.startAnimation(TabContainerWindow.this.arrowAnimation);
						TabContainerWindow.this.leftArrow
								.setVisibility(View.VISIBLE);
					}
					if (TabContainerWindow.this.horizontalScroll
							.getScrollX() >= TabContainerWindow.this.tabStrip
							.getWidth()
							- TabContainerWindow.this.horizontalScroll
									.getMeasuredWidth()) {
						TabContainerWindow.this.rightArrow
								.clearAnimation();
						TabContainerWindow.this.rightArrow
								.setVisibility(View.INVISIBLE);
					} else {
						TabContainerWindow.this.rightArrow
								.startAnimation(TabContainerWindow.this.arrowAnimation);
						TabContainerWindow.this.rightArrow
								.setVisibility(View.VISIBLE);
					}
				}
			}
		}, 200L);
		return this.tabView;
	}

	@Override
	public View createMenuView() {
		// The shared frame serves as the menu view; selectPage fills it.
		return this.contentFrame;
	}

	@Override
	public void onHide() {
		// Every page is hidden, not only the current one.
		if (this.pages != null && this.pages.size() > 0) {
			for (int i = 0, size = this.pages.size(); i < size; ++i) {
				final Window page = this.pages.get(i);
				page.onHide();
			}
		}
	}

	@Override
	public void onDestroy() {
		// Destroys every page, in the order they were added.
		if (this.pages != null && this.pages.size() > 0) {
			for (int i = 0, size = this.pages.size(); i < size; ++i) {
				final Window page = this.pages.get(i);
				page.onDestroy();
			}
		}
	}

	@Override
	public void onPause() {
		// Only the current page receives pause, show and resume.
		final Window page = this.getCurrentPage();
		if (page != null) {
			page.onPause();
		}
	}

	@Override
	public void onShow() {
		final Window page = this.getCurrentPage();
		if (page != null) {
			page.onShow();
		}
	}

	@Override
	public void onResume() {
		final Window page = this.getCurrentPage();
		if (page != null) {
			page.onResume();
		}
	}

	/**
	 * Sets vertical after the base constructor has run; createContentView later reads it to choose
	 * the layout.
	 */
	public TabContainerWindow(Window protocol, boolean vertical) {
		this(protocol);
		this.vertical = vertical;
	}
}
