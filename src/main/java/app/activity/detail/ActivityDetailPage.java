package app.activity.detail;

import app.net.request.ActivityCache;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolManager;
import app.core.client.game.flow.SessionHolder;
import app.activity.reward.ActivityListPanel;
import app.activity.reward.RedDotStore;
import app.ui.tab2.AnimatedWindow;
import app.util.SoundPlayer;
import app.res.IdRes;
import app.res.ResourceIds;
import app.res.StringRes;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;

import com.belleria.alribex.activity.GameActivity;
import com.belleria.alribex.net.protocol.activity.ActivityInfo;
import com.belleria.alribex.net.protocol.activity.Prot22002;

public class ActivityDetailPage extends AnimatedWindow {

    public class DetailWebClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView webView, String url) {
            getLoadingIcon(ActivityDetailPage.this).clearAnimation();
            getLoadingView(ActivityDetailPage.this).setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap facIcon) {
            getLoadingIcon(ActivityDetailPage.this).startAnimation(detailSpinAnimation);
            getLoadingView(ActivityDetailPage.this).setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            getWebView(ActivityDetailPage.this).loadUrl(url);
            return true;
        }

    }

    public WebView webView;

    public Animation detailSpinAnimation;

    public View detailLoadingView;

    public ImageView loadingIcon;

    public Prot22002.AcitivtyBean detailBean;

    public int activityId;

    /**
     * 详情页菜单视图.
     */
    public View rootView3;

    public ActivityInfo activityInfo;

    /**
     * 活动控制器指针.
     */
    public ActivityListPanel controller;

    /**
     * 构造方法.
     *
     * @param activityInfo 活动信息
     * @param controller   活动控制器指针
     */
    public ActivityDetailPage(ActivityInfo activityInfo, ActivityListPanel controller) {
        activityId = activityInfo.id;
        setTitle(activityInfo.name);
        this.activityInfo = activityInfo;
        this.controller = controller;
    }

    public static WebView getWebView(ActivityDetailPage page) {
        return page.webView;
    }

    public static ImageView getLoadingIcon(ActivityDetailPage page) {
        return page.loadingIcon;
    }

    public static View getLoadingView(ActivityDetailPage page) {
        return page.detailLoadingView;
    }

    public void loadContent() {
        detailBean = ((Prot22002) ProtocolManager.getInstance().getProtocol(22002)).getActivityBean(activityId);
        View contentView = View.inflate(activity, ResourceIds.activityDetailLayout, null);
        webView = (WebView) contentView.findViewById(IdRes.detailWebView);
        webView.setBackgroundColor(Color.TRANSPARENT);
        StringBuilder buffer = new StringBuilder(detailBean.activityDetail);
        if (!TextUtils.isEmpty(buffer)) {
            buffer.insert(0, "<link href=\"file:///android_asset/style/style.css\" type=\"text/css\" rel=\"stylesheet\" />");
            webView.loadDataWithBaseURL(null, buffer.toString(), "text/html", "utf-8", null);
        }
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webView.setWebViewClient(new DetailWebClient());
        webView.setLongClickable(true);
        webView.setFocusable(true);
        webView.setFocusableInTouchMode(true);
        detailLoadingView = contentView.findViewById(IdRes.detailLoadingView);
        loadingIcon = (ImageView) contentView.findViewById(IdRes.detailLoadingIcon);
        detailSpinAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        detailSpinAnimation.setDuration(1000);
        detailSpinAnimation.setRepeatCount(Animation.INFINITE);
        detailSpinAnimation.setRepeatMode(Animation.RESTART);
        if (TextUtils.isEmpty(buffer)) {
            detailLoadingView.setVisibility(View.GONE);
        } else {
            loadingIcon.startAnimation(detailSpinAnimation);
        }
        setContent(contentView);
    }

    /**
     * 为菜单上的按钮绑定事件监听器.
     */
    public void bindButton() {
        Button button = (Button) rootView3.findViewById(IdRes.detailMenuButton);
        if (detailBean.activityType != 2) {
            rootView3.setVisibility(View.GONE);
        }
        byte type = detailBean.turnType;
        if (type == -21) {
            button.setText(StringRes.labelGo);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SoundPlayer.play((byte) 0);
                    SessionHolder.getInstance().getNavigator().navigateFrom(getTab().getWindow());
                }
            });
        } else if (type == -22 && GameActivity.instance.dataCenter.isEnabled()) {
            button.setText(StringRes.labelGo);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SoundPlayer.play((byte) 0);
                    GameActivity.instance.dataCenter.show();
                }
            });
        } else {
            rootView3.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        webView.clearCache(true);
        webView.destroy();
    }

    public void applyIcon() {
        setIconUrl(activityInfo.icon);
    }

    @Override
    public View getRootView(boolean show) {
        View contentView = super.getRootView(show);
        applyIcon();
        if (activityInfo.redType == 1) {
            if (!RedDotStore.isType1RedeemedToday(activity, activityInfo.id)) {
                setCloseVisible(true);
                controller.incrementUnread();
            }
        } else if (activityInfo.redType == 2) {
            if (!RedDotStore.isType2Redeemed(activity, activityInfo.id, activityInfo.redMark)) {
                setCloseVisible(true);
                controller.incrementUnread();
            }
        } else if (activityInfo.redType == 0) {
            if(ActivityCache.viewedActivities.get(activityInfo.id, -1) == -1) {
                setCloseVisible(true);
                controller.incrementUnread();
            }
        }
        return contentView;
    }

    @Override
    public View createMenuView() {
        rootView3 = View.inflate(activity, ResourceIds.activityDetailMenuLayout, null);
        return rootView3;
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onResult(BaseProtocol protocol) {
        if (protocol.protID == 22002) {
            showContent();
            loadContent();
            bindButton();
        }
    }

    @Override
    public void setSelected(boolean visibility) {
        super.setSelected(visibility);
        if (visibility) {           // 页面显示时清除红点并记录为已查看
            if (isCloseVisible()) {
                if (activityInfo.redType == 2) {
                    setCloseVisible(false);
                    controller.decrementUnread();
                    RedDotStore.markType2Redeemed(activity, activityInfo.id, activityInfo.redMark);
                } else if (activityInfo.redType == 1) {
                    setCloseVisible(false);
                    controller.decrementUnread();
                    RedDotStore.markType1Redeemed(activity, activityInfo.id);
                } else if (activityInfo.redType == 0) {
                    setCloseVisible(false);
                    controller.decrementUnread();
                    ActivityCache.viewedActivities.put(activityInfo.id, 1);
                }
            }
        }
    }

    @Override
    public void onLoad() {
        ((Prot22002) ProtocolManager.getInstance().getProtocol(22002)).setArgs(activityId, activityInfo.turnType);
        ProtocolManager.getInstance().request(this, 22002);
    }

}
