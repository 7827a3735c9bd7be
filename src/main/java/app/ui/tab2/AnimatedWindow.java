/*
 * A Window page with two states: a spinning loading view, and the content. createContentView
 * builds both areas. onShow starts a load through the subclass's onLoad only when needsLoad is set
 * and no load is running. The subclass then puts its views in with setContent and calls
 * showContent. resetLoading makes the next onShow load again.
 */
package app.ui.tab2;

import app.net.request.ProtocolListener;
import app.res.IdRes;
import app.res.ResourceIds;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.belleria.framework.ui.UIContainer;
import com.belleria.alribex.activity.GameActivity;

/**
 * <p>带进度条的窗口</p>
 * 拥有两种状态:显示内容和显示进度条.需要自己实现加载到的数据
 */
public abstract class AnimatedWindow extends Window implements ProtocolListener {

    /**当前显示的界面*/
    public View currentContent;
    /**表示这个窗口是否需要重新加载*/
    public boolean needsLoad=true;
    /**当前的状态，true时显示进度条*/
    public boolean loading=false;
    /**进度条的节点*/
    public View loadingView;
    /**旋转的图片*/
    public ImageView spinnerView;
    /**容器布局*/
    public ViewGroup contentContainer;
    /**旋转动画*/
    public Animation spinAnimation;


    /**
     * Built with no parent window, on the activity held in GameActivity.instance.
     */
    public AnimatedWindow(){
        super(GameActivity.instance);
    }
    /**
     * Final: subclasses supply their views through setContent rather than through this method.
     */
    @Override
    public final View createContentView() {
            View animatedRoot = View.inflate(activity, ResourceIds.loadingWindowLayout, null);

            loadingView = animatedRoot.findViewById(IdRes.loadingView);
            spinnerView = (ImageView) animatedRoot.findViewById(IdRes.loadingSpinner);

            // Turns the spinner about its own center, one full turn per 1000 ms, repeating without
            // end.
            spinAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            spinAnimation.setDuration(1000);
            spinAnimation.setRepeatCount(Animation.INFINITE);
            spinAnimation.setRepeatMode(Animation.RESTART);
            spinnerView.startAnimation(spinAnimation);
            contentContainer = (ViewGroup) animatedRoot.findViewById(IdRes.loadingContent);
            return animatedRoot;
    }


    /**进入此窗口的事件*/
    @Override
    public void onShow() {
        // The loading flag stops a second load while one runs. needsLoad is cleared before onLoad,
        // so a resetLoading called during onLoad still holds for the next onShow.
        if (needsLoad && !loading) {
            showLoading();
            needsLoad = false;

            onLoad();
        }
    }

    /**
     * 加载窗口数据
     */
    public abstract void onLoad();

    /**
     * 向布局中插入新的View
     * @param content
     */
    public void setContent(View content) {
        // The same view is not added twice. A new view replaces the previous one, which is
        // removed from the container.
        if (currentContent == content) {
            return;
        }

        if (currentContent != null) {
            contentContainer.removeView(currentContent);
        }
        // The new content fills the container.
        contentContainer.addView(content, UIContainer.matchParams);
        currentContent = content;
    }

    /**显示布局*/
    public void showContent() {
        // Clearing loading is what lets a later onShow start another load.
        loading = false;
        spinnerView.clearAnimation();
        loadingView.setVisibility(View.GONE);
        // getMenuView builds the menu lazily through createMenuView, and that may return null.
        if(getMenuView()!=null){
            getMenuView().setVisibility(View.VISIBLE);
        }
        contentContainer.setVisibility(View.VISIBLE);

    }

    /**标识是否需要加载*/
    public void resetLoading() {
        // Loads nothing now; the load happens at the next onShow.
        needsLoad = true;
    }

    /**显示进度条*/
    public void showLoading() {
        // Set first, so an onShow during the load does not start another.
        loading = true;

        spinnerView.startAnimation(spinAnimation);
        if(getMenuView()!=null){
            getMenuView().setVisibility(View.INVISIBLE);
        }

        contentContainer.setVisibility(View.INVISIBLE);
        loadingView.setVisibility(View.VISIBLE);
    }

}
