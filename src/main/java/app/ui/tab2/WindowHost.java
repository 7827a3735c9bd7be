package app.ui.tab2;

import app.net.ImageLoader;
import app.res.DrawableRes;
import app.res.IdRes;
import app.res.ResourceIds;
import app.res.StyleRes;
import app.scene.MapScene;
import app.util.SoundPlayer;
import app.ui.main.ServerClock;
import app.ui.error.ErrorHost;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belleria.alribex.activity.GameActivity;
import com.belleria.alribex.layout.view.GradientTextView;

import java.util.Objects;

/**
 * Shows one chain of windows at a time. Each window links to its parent, and only the current
 * window's content and menu sit in the frames. The same root view is reused for every opening.
 */
public class WindowHost implements View.OnClickListener {
    public GameActivity activity;

    /**
     * 根容器
     */
    public ViewGroup root;
    /**
     * 根容器
     */
    public FrameLayout container;
    /**
     * 遮罩
     */
    public View overlay;
    /**
     * 内部引用view
     */
    public GradientTextView titleText;
    public ImageView closeButton;
    public ImageView backButton;
    public ViewGroup bodyLayout;
    public FrameLayout contentFrame;
    public LinearLayout menuContainer;
    public FrameLayout titleBar;
    public final ViewGroup.LayoutParams matchParams;
    public final ViewGroup.LayoutParams wrapParams;
    public BitmapDrawable backgroundDrawable;
    /**
     * 是否有窗口正在显示
     */
    public boolean visible;
    /**
     * 是不是本窗口启动的暂停
     */
    public boolean ownsClock;
    public ViewGroup.LayoutParams contentParams;

    /**
     * 当前显示的窗口
     */
    public Window currentWindow;

    /**
     * 关闭的声音特效
     */
    public final int closeSound = StyleRes.closeSound;

    /**
     * 回退的声音特效
     */
    public final int backSound = StyleRes.backSound;

    /**
     * 标识当前window能否点击
     */
    public boolean enabled = true;

    /**
     * visible stays false until showWindow. setVisible below changes only the container's
     * visibility.
     */
    public WindowHost(GameActivity activity, FrameLayout bottonView, View overlay) {
        this.activity = activity;
        this.container = bottonView;
        this.overlay = overlay;
        matchParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        wrapParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        visible = false;
        ownsClock = false;

        backgroundDrawable = new BitmapDrawable(ImageLoader.decode(DrawableRes.windowBackground));
        root = (ViewGroup) View.inflate(activity, ResourceIds.windowHostLayout, null);
        closeButton = root.findViewById(IdRes.closeButton);
        backButton = root.findViewById(IdRes.backButton);
        titleText = root.findViewById(IdRes.windowTitle);
        contentFrame = root.findViewById(IdRes.contentFrame);
        menuContainer = root.findViewById(IdRes.menuContainer);
        titleBar = root.findViewById(IdRes.titleBar);
        bodyLayout = root.findViewById(IdRes.bodyLayout);
        contentParams = contentFrame.getLayoutParams();

        this.overlay.setOnClickListener(this);
        titleText.setColor(2);
        closeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        setVisible(true);
    }

    /**
     * The content view must not be null. It is added to contentFrame, and Android rejects a view
     * that already has a parent, so callers clear the previous content first.
     */
    public final void showWindowContent(Window window) {
        View contentView = window.getContentView();
        Objects.requireNonNull(contentView, "Window's conent view CANNOT BE NULL!");

        contentFrame.addView(contentView, matchParams);

        // Full screen removes the background and hides the title bar and body, and the menu is not
        // added. Otherwise the back button shows only when a parent exists, and a disabled close
        // button keeps its space.
        if (window.isFullScreen()) {
            this.contentParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            this.contentParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            contentFrame.setLayoutParams(this.contentParams);

            root.setBackgroundResource(0);
            bodyLayout.setVisibility(View.GONE);
            titleBar.setVisibility(View.GONE);
        } else {
            this.contentParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            this.contentParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            contentFrame.setLayoutParams(contentParams);

            root.setBackgroundDrawable(backgroundDrawable);

            backButton.setVisibility(window.getParentWindow() == null ? View.GONE : View.VISIBLE);

            titleText.setText(window.getTitle());
            closeButton.setVisibility(window.isCloseEnabled() ? View.VISIBLE : View.INVISIBLE);

            View menuView = window.getMenuView();
            if (menuView != null) {
                menuContainer.addView(menuView, wrapParams);
            }

            bodyLayout.setVisibility(View.VISIBLE);
            titleBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置root窗口的背景
     */
    public void setNormalBackground() {
        root.setBackgroundResource(DrawableRes.normalBackground);
    }

    /**
     * 设置root窗口的背景
     */
    public void setSpecialBackground() {
        root.setBackgroundResource(DrawableRes.specialBackground);
    }

    /**
     * 设置root窗口的背景
     */
    public void setDefaultBackground() {
        root.setBackgroundResource(DrawableRes.defaultBackground);
    }

    public final void clearContent() {
        if (contentFrame.getChildCount() > 0) {
            contentFrame.removeAllViews();
        }
        if (menuContainer.getChildCount() > 0) {
            menuContainer.removeAllViews();
        }
    }

    /**
     * A blocked close returns before the keyboard is hidden and before the scene callback. The
     * cast assumes scenes of type 0 or 1 are MapScene.
     */
    public void closeWindow() {
        if (currentWindow != null && currentWindow.isCloseBlocked()) {
            return;
        }
        clearWindows();
    }

    /**
     * Closes the whole window chain, even one whose top window blocks closing. The chain leaves the
     * screen before it hears onHide, so a window that an onHide opens shows as a new root.
     */
    public void clearWindows() {
        if (currentWindow != null) {
            Window closing = currentWindow;
            root.clearAnimation();
            currentWindow = null;
            closeAll();

            hideWindow(closing);
            destroyWindow(closing);
        }
        hideKeyboard();
        if (activity.getCurrentScene().getSceneType() == 0
                || activity.getCurrentScene().getSceneType() == 1) {
            ((MapScene) activity.getCurrentScene()).onWindowsClosed();
        }
    }

    /**
     * Hides the open windows, each up the chain, and takes them off the screen, so that another
     * part of the game can open its own. Unlike {@link #closeWindow} no close is refused and the
     * scene is not told that the windows closed.
     */
    public void hidePages() {
        if (currentWindow != null) {
            hideWindow(currentWindow);
            closeAll();
        }
    }

    /**
     * Hides the current window first, then each parent up the chain.
     */
    public final void hideWindow(Window window) {
        window.onHide();

        Window parent = window.getParentWindow();
        if (parent != null) {
            hideWindow(parent);
        }
    }

    /**
     * Clears the ErrorHost entry only if this host pushed it in showWindow. With no window open it
     * only clears the frames. Afterwards no window shows, so the next one opens as a root.
     */
    public final void closeAll() {
        if (ownsClock) {
            ownsClock = false;
            ErrorHost.instance().clear();
        }

        clearContent();
        container.removeAllViews();
        overlay.setVisibility(View.GONE);

        if (currentWindow != null) {
            destroyWindow(currentWindow);
        }
        currentWindow = null;
        visible = false;
    }

    /**
     * Destroys the window, then each parent up the chain.
     */
    public final void destroyWindow(Window window) {
        window.onDestroy();

        Window parent = window.getParentWindow();
        if (parent != null) {
            destroyWindow(parent);
        }
    }

    public ImageView getCloseButton() {
        return this.closeButton;
    }

    /**
     * Returns null while no window is open, even if currentWindow is still set.
     */
    public Window getCurrentWindow() {
        return visible ? currentWindow : null;
    }

    /**
     * 隐藏根窗口的标题活动窗口的title
     */
    public void hideTitleBar() {
        titleBar.findViewById(IdRes.titleBarLabel).setVisibility(View.INVISIBLE);
    }


    /**
     * 隐藏键盘
     */
    public final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        //隐藏软键盘dialog
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(container.getApplicationWindowToken(), 0);
        }
    }

    /**
     * 清除背景
     */
    public void clearBackground() {
        bodyLayout.setBackgroundResource(0);
    }

    public boolean isShowing() {
        return visible;
    }

    /**
     * A listener set on the current window replaces the default sound and close or back behavior.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == closeButton.getId()) {
            if (currentWindow != null && currentWindow.getCloseListener() != null) {
                currentWindow.getCloseListener().onClick(v);
            } else {
                SoundPlayer.play(closeSound);
                closeWindow();
            }
        } else if (id == backButton.getId()) {
            if (currentWindow != null && currentWindow.getBackListener() != null) {
                currentWindow.getBackListener().onClick(v);
            } else {
                SoundPlayer.play(backSound);
                goBack();
            }
        }
    }

    /**
     * 返回标识，当前window能不能点击
     *
     * @return
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * The current window is hidden and destroyed, then its parent is shown again with onShow, not
     * onResume. A window without a parent closes everything.
     */
    public void goBack() {
        if (currentWindow == null) {
            return;
        }

        Window parent = currentWindow.getParentWindow();
        if (parent != null) {
            currentWindow.onHide();
            currentWindow.onDestroy();

            clearContent();

            currentWindow = parent;
            showWindowContent(parent);
            parent.onShow();
        } else {
            closeWindow();
        }

        hideKeyboard();
    }

    /** Closes the current window alone: its parent shows again, and a root window closes. */
    public void close() {
        goBack();
    }

    /**
     * Whether the back key may close the top window: one shows and its close is enabled.
     */
    public boolean canCloseTop() {
        return visible && currentWindow != null && currentWindow.isCloseEnabled();
    }

    /**
     * Closes only the top window, as its back does: a back listener set on it runs in place of the
     * default; otherwise its parent shows again, and a root window closes.
     */
    public void closeTop() {
        if (currentWindow != null && currentWindow.getBackListener() != null) {
            currentWindow.getBackListener().onClick(backButton);
        } else {
            goBack();
        }
    }

    /**
     * Climbs to the window with no parent, hiding and destroying each ancestor passed. In chain
     * A<-B<-C<-D with D current, B and C are destroyed and A is shown. Nothing happens when the
     * current window has no parent.
     */
    public void goToRoot() {
        if (currentWindow == null) {
            return;
        }

        Window parent = currentWindow.getParentWindow();
        if (parent == null) {
            return;
        }

        while (parent.getParentWindow() != null) {
            Window child = parent;
            parent = parent.getParentWindow();
            child.onHide();
            child.onDestroy();
        }

        clearContent();

        currentWindow = parent;
        showWindowContent(parent);
        parent.onShow();

        hideKeyboard();
    }

    public void setVisible(boolean visible) {
        container.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置当前window能不能点击
     *
     * @param enable
     */
    public void setEnabled(boolean enable) {
        this.enabled = enable;
    }

    /**
     * While the splash shows over the game the windows are put away (hidden and not clickable);
     * when the game scene comes back they show again.
     */
    public void setActive(boolean active) {
        setEnabled(active);
        setVisible(active);
    }

    /**
     * 恢复显示根窗口的标题活动窗口的title
     */
    public void showTitleBar() {
        titleBar.findViewById(IdRes.titleBarLabel).setVisibility(View.VISIBLE);
    }

    /**
     * 显示根窗口的title的背景背景。
     */
    public void setTitleBackground() {
        bodyLayout.setBackgroundResource(DrawableRes.titleBackground);
    }

    /**
     * A child of the open window is pushed: the current window is paused, not destroyed. Any other
     * window first closes whatever is open, destroying its whole chain.
     */
    public void showWindow(Window window) {
        if (window == currentWindow) {
            return;
        }

        if (this.visible && this.currentWindow == window.getParentWindow()) {
            this.currentWindow.onPause();

            clearContent();

            currentWindow = window;
            showWindowContent(window);
            window.onShow();
        } else {
            if (visible) {
                closeWindow();
            }

            this.visible = true;
            activity.getSceneManager().onWindowOpened();

            currentWindow = window;
            overlay.setVisibility(View.VISIBLE);
            // root is re-added on each opening; closeAll removes every view from the container.
            container.addView(root, matchParams);
            showWindowContent(window);


            // Pushes only when the ErrorHost stack is empty and the window is not full screen. A
            // running clock is unpaused, and ownsClock lets closeAll clear it.
            if (ErrorHost.instance().size() == 0 && !window.isFullScreen()) {
                ErrorHost.instance().push();
                ServerClock clock = ErrorHost.instance().current();
                if (clock != null && clock.isRunning()) {
                    clock.setPaused(false);
                }

                ownsClock = true;
            }

            currentWindow.onShow();
        }
    }

    /**
     * 显示window，但是不遮住下层的
     *
     * @param window
     */
    public void showWindowHidden(Window window) {
        // The window shows with the overlay hidden, so the layers below stay visible.
        showWindow(window);
        overlay.setVisibility(View.GONE);
    }

    /**
     * Shows the current window again, so it reads its data anew: its content and menu are put back
     * in the frames and it gets onShow. Nothing happens while no window is open.
     */
    public void refresh() {
        if (!visible || currentWindow == null) {
            return;
        }
        clearContent();
        showWindowContent(currentWindow);
        currentWindow.onShow();
    }

    /**
     * Resumes the current window once something shown above it has hidden.
     */
    public void onWindowHide() {
        if (currentWindow != null) {
            currentWindow.onResume();
        }
    }
}
