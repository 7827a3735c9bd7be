/*
 * Shows a web page in a WebView under a progress bar. The default constructor opens the help file,
 * and subclasses pass their own title and address. Links open inside the same view, and the bar
 * follows each page load from start to finish.
 */
package app.ui.account2;

import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.ui.tab2.PlainWindow;
import app.ui.tab2.Window;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.belleria.alribex.activity.GameActivity;

/**
 * Shows the help file in a WebView, laid out like AgreementPage. Other pages of the same kind pass
 * their own title and address.
 */
public class HelpPage extends PlainWindow {

    private final String url;

    /**
     * Shared by both WebView clients below. It is set when the content view is built.
     */
    private ProgressBar progressBar;

    public HelpPage(Window parent) {
        this(parent, StringRes.help_file_title, "http://game.example/about/android_help_cn.html");
    }

    protected HelpPage(Window parent, int titleRes, String url) {
        super(GameActivity.instance, parent);
        this.url = url;
        setTitleRes(titleRes);
    }

    @Override
    public View createContentView() {
        LinearLayout page = (LinearLayout) View.inflate(activity, LayoutRes.agreement_page, null);
        progressBar = (ProgressBar) page.findViewById(IdRes.progress_bar);

        WebView body = (WebView) page.findViewById(IdRes.web_view);
        body.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Opens every link in this view instead of passing it to another app. Returning
                // true tells the WebView the load is already handled.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Each new page starts the bar at zero, so it does not show where the last page
                // stopped.
                progressBar.setProgress(0);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });
        body.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress comes in as a percentage from 0 to 100.
                progressBar.setProgress(newProgress);
            }
        });
        body.loadUrl(url);
        // Zero is a fully transparent colour, so the page layout shows behind the web content.
        body.setBackgroundColor(0);
        body.getSettings().setSupportZoom(false);
        return page;
    }
}
