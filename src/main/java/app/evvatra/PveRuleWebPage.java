/*
 * Shows the rule text from the cached protocol 21012 MessagePacket as HTML in a WebView, with a
 * spinning loading indicator. createContentView puts a stylesheet link from the app's assets in
 * front of the text and loads it. RuleWebViewClient starts the spinner when a page starts loading,
 * hides it when loading finishes, and keeps followed links inside this WebView. onHide clears the
 * WebView cache and destroys the WebView.
 */
package app.evvatra;

import app.net.request.ProtocolManager;
import app.protocol.game.MessagePacket;
import app.res.IdRes;
import app.res.ResourceIds;
import app.res.StringRes;
import app.ui.tab2.Window;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.belleria.alribex.activity.GameActivity;

public class PveRuleWebPage extends Window {

    // ========== Widgets ==========
    public WebView webView;
    public View loadingView;
    public ImageView spinnerIcon;
    public Animation spinAnimation;

    public PveRuleWebPage(GameActivity activity, Window parent) {
        super(activity, parent);
        setTitleRes(StringRes.ruleTitle);
    }

    @Override
    public View createContentView() {
        MessagePacket rule = (MessagePacket) ProtocolManager.getInstance().getProtocol(21012);

        View view = View.inflate(activity, ResourceIds.webPage, null);
        webView = (WebView) view.findViewById(IdRes.webView);
        // Color 0 is fully transparent, so the window background shows through the WebView.
        webView.setBackgroundColor(0);

        // When the text is empty nothing is loaded, and the loading view is hidden.
        StringBuilder content = new StringBuilder(rule.text);
        if (!TextUtils.isEmpty(content)) {
            // The link tag points at the stylesheet in the app's assets folder, so the rule text
            // is styled by it.
            content.insert(0, "<link href=\"file:///android_asset/style/style.css\" type=\"text/css\" rel=\"stylesheet\" />");
            webView.loadDataWithBaseURL(null, content.toString(), "text/html", "utf-8", null);
        }
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(false);
        webView.setWebViewClient(new RuleWebViewClient());
        webView.setLongClickable(true);
        webView.setFocusable(true);
        webView.setFocusableInTouchMode(true);

        loadingView = view.findViewById(IdRes.loadingLayout);
        spinnerIcon = (ImageView) view.findViewById(IdRes.loadingIcon);
        // Rotates from 0 to 360 degrees around the icon's center at one second per turn,
        // restarting until the animation is cleared in onPageFinished.
        spinAnimation = new RotateAnimation(0.0F, 360.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        spinAnimation.setDuration(1000L);
        spinAnimation.setRepeatCount(Animation.INFINITE);
        spinAnimation.setRepeatMode(Animation.RESTART);
        if (TextUtils.isEmpty(content)) {
            loadingView.setVisibility(View.GONE);
        } else {
            // The spinner starts here and RuleWebViewClient.onPageFinished stops it.
            spinnerIcon.startAnimation(spinAnimation);
        }
        return view;
    }

    @Override
    public View createMenuView() {
        return null;
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onHide() {
        // Runs on every hide, and a destroyed WebView cannot be used again.
        webView.clearCache(true);
        webView.destroy();
    }

    @Override
    public void onResume() {
    }

    public class RuleWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            spinnerOf(PveRuleWebPage.this).clearAnimation();
            loadingViewOf(PveRuleWebPage.this).setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            spinnerOf(PveRuleWebPage.this).startAnimation(spinAnimation);
            loadingViewOf(PveRuleWebPage.this).setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true after loading the URL here keeps navigation in this WebView instead
            // of handing it to another app.
            webViewOf(PveRuleWebPage.this).loadUrl(url);
            return true;
        }
    }

    /**
     * Static accessors that let the inner web client reach the page's views.
     */
    public static WebView webViewOf(PveRuleWebPage page) {
        return page.webView;
    }
    public static ImageView spinnerOf(PveRuleWebPage page) {
        return page.spinnerIcon;
    }
    public static View loadingViewOf(PveRuleWebPage page) {
        return page.loadingView;
    }

}
