/*
 * Shows the agreement text as a window whose content is a WebView loading one fixed page, with a
 * progress bar driven by two web callbacks. The page-start callback resets the bar and shows it,
 * the chrome client advances it on each progress report, and the page-finish callback hides it.
 * Hiding the window can ask the activity's settings to refresh, depending on which constructor
 * built it.
 */
package app.ui.account2;

import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.ui.tab2.Window;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.belleria.alribex.activity.GameActivity;

public class AgreementPage extends Window {

    private ProgressBar progressBar;

    /**
     * Set only by the boolean constructor and read in onHide, not in onResume.
     */
    private boolean refreshOnResume = false;

    public AgreementPage(Window parent) {
        super(GameActivity.instance, parent);
        this.setTitleRes(StringRes.agreement_title);
    }

    /**
     * Opens with no parent window; pass true to have activity.settings refresh when this window is
     * hidden.
     */
    public AgreementPage(boolean refresh) {
        super(GameActivity.instance, null);

        this.setTitleRes(StringRes.agreement_title);
        refreshOnResume = refresh;
    }

    @Override
    public View createContentView() {
        LinearLayout agreementPage = (LinearLayout) View.inflate(
                activity, LayoutRes.agreement_page, null);

        progressBar = (ProgressBar) agreementPage
                .findViewById(IdRes.progress_bar);

        WebView agreementBody = (WebView) agreementPage.findViewById(IdRes.web_view);
        agreementBody.setWebViewClient(new AgreementWebClient());
        agreementBody.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
            }

        });

        agreementBody.loadUrl("http://game.example/about/android_eula_cn.html");
        // A color of 0 is fully transparent, so the layout behind the web view shows through.
        agreementBody.setBackgroundColor(0);
        WebSettings webSettings = agreementBody.getSettings();
        webSettings.setSupportZoom(false);
        return agreementPage;
    }

    @Override
    public View createMenuView() {
        return null;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onShow() {

    }

    @Override
    public void onHide() {
        if (refreshOnResume) {
            activity.settings.refreshSettings();
        }
    }

    private class AgreementWebClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressBar.setProgress(0);
            progressBar.setVisibility(View.VISIBLE);
        }

    }

}
