/*
 * The base type for windows shown by a WindowHost, which it takes from the activity. It holds a
 * title, close and fullscreen flags, and views that are built lazily. getRootView builds the tab
 * item (background, title, close button and icon) once. getContentView and getMenuView call the
 * abstract create methods and cache what they return. Parent links form the chain that the host
 * walks for back, hide and destroy. A window marked as a tab, through setTabScrollWindow,
 * setTabParent or setParentWindow, cannot be given as a parent. The host drives the lifecycle
 * through the abstract onShow, onPause, onResume, onHide and onDestroy.
 */
package app.ui.tab2;

import app.net.ImageLoader;
import app.net.ImageType;
import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.IdRes;
import app.res.ResourceIds;
import app.ui.tab.TabScrollWindow;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.alribex.activity.GameActivity;

/**
 * <p>Window的基类，它的生命周期由WindowHost进行控制。</p>
 *
 * <p>Window有两种窗口：Tab（嵌套窗口）和NoTab（普通窗口）。<br/>
 * Tab窗口不能作为其他窗口的父窗口，否则将抛出异常。</p>
 */
public abstract class Window {
    /**
     * The activity's uiManager, read once in the constructor.
     */
    public final WindowHost host;
    /**
     * 游戏活动
     */
    public final GameActivity activity;
    /**
     * 上一个窗口引用。
     */
    public Window parent;
    /**
     * 当前窗口类型主要给外面获取判断窗口类型用
     */
    public int type;
    public int maxCount;
    public ImageView iconView;
    /**
     * The tab container holding this window as a page; getTab and getWindow follow it.
     */
    public TabContainerWindow tabParent;
    /**
     * Read from resources on the first getRootView; 0 until then.
     */
    public int selectedColor;
    public int unselectedColor;

    /**
     * When set, WindowHost runs these instead of its default close or back.
     */
    public View.OnClickListener closeListener;
    public View.OnClickListener backListener;

    /**
     * 窗口所属的嵌套窗口，如果为root_window则为null。
     */
    public TabScrollWindow tabScrollWindow;

    /**
     * 判断当前窗口的父容器是否是TabContainerWindow;
     */
    public boolean tab;

    /**
     * 窗口标题
     */
    public String title;

    /**
     * Only stored here.
     */
    public boolean visible;

    /**
     * 是否允许点击关闭按钮进行关闭
     */
    public boolean closeEnabled;

    /**
     * 是否满屏显示
     */
    public boolean fullScreen;

    /**
     * Cached result of createMenuView; a null result means createMenuView is called again on each
     * getMenuView.
     */
    public View menuView;
    /**
     * 窗口体（即root_box）
     */
    public View windowView;

    /**
     * 背景节点
     */
    public View backgroundView;

    /**
     * 窗口内容
     */
    public View contentView;

    /**
     * 窗口标题文字
     */
    public TextView titleView;

    /**
     * 关闭按钮
     */
    public ImageView closeButton;

    /**
     * 标题文字的颜色
     */
    public int titleColor;

    /**
     * 整个窗口的根View
     */
    public View rootView;

    /**
     * Window的构造函数
     *
     * @param activity 游戏活动
     */
    public Window(GameActivity activity) {
        this(activity, null);
    }

    public int getType() {
        return this.type;
    }

    /**
     * @param activity 游戏活动
     * @param parent   上一个窗口引用
     */
    public Window(GameActivity activity, Window parent) {
        // Only the tab flag at this moment counts: a parent marked as a tab later is not caught.
        if (parent != null && parent.isTab()) {
            throw new IllegalArgumentException("Parent window CANNOT BE TAB!");
        }

        closeEnabled = true;
        this.fullScreen = false;

        this.parent = parent;
        this.activity = activity;
        host = activity.uiManager;
    }

    /**
     * 获取当前窗口的根View
     *
     * @param useNewBg 如果当前窗口是TAB窗口，决定用哪个背景
     * @return 根View
     */
    public View getRootView(boolean useNewBg) {
        // Built once, so useNewBg matters only on the first call.
        if (rootView == null) {
            Resources res = activity.getResources();
            selectedColor = res.getColor(ColorRes.tabSelectedText);
            unselectedColor = res.getColor(ColorRes.tabUnselectedText);
            titleColor = res.getColor(ColorRes.tabTitleText);

            // The colors are loaded before inflating, so setSelected has them.
            rootView = inflateRootView(useNewBg);
        }
        return rootView;
    }

    /**
     * 得到窗口的标题
     *
     * @return 窗口标题
     */
    public String getTitle() {
        return title;
    }

    /**
     * 返回此window是否可点击关闭按钮进行关闭
     *
     * @return 如果可以关闭返回true
     */
    public boolean isCloseEnabled() {
        return closeEnabled;
    }

    /**
     * 返回此window是否为满屏显示
     *
     * @return 如果是满屏返回true
     */
    public boolean isFullScreen() {
        return fullScreen;
    }

    /**
     * 返回当前窗口是否在TabWindow里面
     *
     * @return 如果在嵌套窗口中返回true
     */
    public boolean isTab() {
        return tab;
    }

    /**
     * 通过布局获得界面
     *
     * @param useNew 如果为TAB，是否使用新的背景
     * @return
     */
    public View inflateRootView(boolean useNew) {
        // The large item scales its background's size. For example, width 200 becomes 160 and
        // height 100 becomes 120; the compound assignment casts back to int, so a width of 201
        // gives 160.
        if (useNew) {
            windowView = View.inflate(activity, ResourceIds.tabItemLargeLayout, null);
            backgroundView = windowView.findViewById(IdRes.tabBackground);

            ViewGroup.LayoutParams params = backgroundView.getLayoutParams();
            params.width *= 0.8F;
            params.height *= 1.2F;
            backgroundView.setLayoutParams(params);
        } else {
            windowView = View.inflate(activity, ResourceIds.tabItemLayout, null);
            backgroundView = windowView.findViewById(IdRes.tabBackground);
        }

        titleView = windowView.findViewById(IdRes.tabTitle);
        closeButton = windowView.findViewById(IdRes.tabCloseButton);
        iconView = windowView.findViewById(IdRes.tabIcon);

        // A title set before inflation is applied here; setTitle updates it later.
        titleView.setText(title);

        return windowView;
    }

    /**
     * 覆写该方法，用于创建内容自己的View
     *
     * @return 当前窗口的内容View
     */
    public abstract View createContentView();

    /**
     * 覆写该方法，用于创建内容自己的menu菜单栏
     *
     * @return 当前窗口的菜单View
     */
    public abstract View createMenuView();

    public void setType(int type) {
        this.type = type;
    }

    /** The most rows a list window shows at once. */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setCloseEnabled(boolean closeEnabled) {
        this.closeEnabled = closeEnabled;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    /**
     * WindowHost.closeWindow refuses to close while this returns true; subclasses override it to
     * block closing.
     */
    public boolean isCloseBlocked() {
        return false;
    }

    /**
     * Created on the first call and cached; a null result is retried on later calls.
     */
    public final View getContentView() {
        if (contentView == null) {
            contentView = createContentView();
        }

        return contentView;
    }

    public View.OnClickListener getCloseListener() {
        return closeListener;
    }

    public View.OnClickListener getBackListener() {
        return backListener;
    }


    public final View getMenuView() {
        if (menuView == null) {
            menuView = createMenuView();
        }
        return menuView;
    }

    /**
     * 获取父窗口
     *
     * @return
     */
    public Window getParentWindow() {
        return parent;
    }

    public Window getTabParent() {
        return tabParent;
    }

    /** The tab container that shows this page (null for a window that is no tab). */
    public Window getTab() {
        // Returns the same container as getTabParent.
        return tabParent;
    }

    /** The window on the stack that shows this one: itself, or the outermost of its containers. */
    public Window getWindow() {
        // Recurses up the containers. For example, a page P in container C, which is itself in
        // container D: P gives C.getWindow(), which gives D.
        return tabParent == null ? this : tabParent.getWindow();
    }

    /**
     * 用于判断窗口是否可关闭
     *
     * @return
     */
    public boolean isCloseVisible() {
        // Valid only after getRootView has built the close button.
        return closeButton.getVisibility() == View.VISIBLE;
    }

    /**
     * 设置窗口标题
     *
     * @param title
     */
    public void setTitle(String title) {
        this.title = title;
        // Before the root view exists, only the field is updated, and inflateRootView applies it.
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * 设置窗体颜色
     *
     * @param selected
     */
    public void setSelected(boolean selected) {
        // Needs the root view and the colors from getRootView.
        int resourceId = selected ? DrawableRes.tabSelected : DrawableRes.tabUnselected;
        backgroundView.setBackgroundResource(resourceId);
        titleView.setTextColor(selected ? selectedColor : unselectedColor);
    }

    /**
     * 显示关闭按钮并设置其背景
     */
    public void setCloseButtonBackground(int id) {
        // Also makes the close button visible.
        setCloseVisible(true);
        closeButton.setBackgroundResource(id);
    }

    /**
     * 设置是否可关闭
     *
     * @param closable
     */
    public void setCloseVisible(boolean closable) {
        int visibility = closable ? View.VISIBLE : View.GONE;
        closeButton.setVisibility(visibility);
    }

    /**
     * 设置提示图标的地址并显示它
     *
     * @param url
     */
    public void setIconUrl(String url) {
        // url must not be null. "0" and the empty string are ignored and leave the icon's
        // visibility as it is.
        if (!url.equals("0") && !TextUtils.isEmpty(url)) {
            setIconVisible(true);
            ImageLoader.load(url, ImageType.activities, iconView);
        }
    }

    /**
     * 设置是否显示icon
     *
     * @param visiable
     */
    public void setIconVisible(boolean visiable) {
        int visibility = visiable ? View.VISIBLE : View.GONE;
        iconView.setVisibility(visibility);
    }

    /**
     * 设置关闭按钮的监听器
     *
     * @param listener 监听器
     */
    public void setCloseListener(View.OnClickListener listener) {
        closeListener = listener;
    }

    public void setBackListener(View.OnClickListener listener) {
        backListener = listener;
    }

    public void setTitleRes(int resId) {
        setTitle(activity.getString(resId));
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setTabScrollWindow(TabScrollWindow tabScrollWindow) {
        // Marks the window as a tab, so it can no longer be given as a parent.
        tab = true;
        this.tabScrollWindow = tabScrollWindow;
    }

    /**
     * Puts this window as a page in the tab container: the container is the window it goes back
     * to, and its tab parent.
     */
    public void setParentWindow(TabContainerWindow tabContainerWindow) {
        this.parent = tabContainerWindow;
        setTabParent(tabContainerWindow);
    }

    /**
     * 设置父容器
     *
     * @param tabContainerWindow
     */
    public void setTabParent(TabContainerWindow tabContainerWindow) {
        // Unlike setParentWindow, this leaves the parent link unchanged.
        tab = true;
        this.tabParent = tabContainerWindow;
    }


    /**
     * 窗口将要显示时调用该方法。
     */
    public abstract void onShow();

    /**
     * 窗口隐藏但未销毁时调用该方法。
     */
    public abstract void onPause();

    /**
     * 窗口恢复显示时调用该方法。
     */
    public abstract void onResume();

    /**
     * 窗口隐藏时调用该方法
     */
    public abstract void onHide();

    /**
     * 窗口将要销毁时调用该方法。
     */
    public abstract void onDestroy();

}
