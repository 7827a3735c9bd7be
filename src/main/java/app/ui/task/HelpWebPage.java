/*
 * Shows help text as an HTML page in a WebView inside a window. createContentView takes the
 * headline string from the cached protocol 5055 response, puts a stylesheet link from the bundled
 * assets in front of it and loads the result as HTML. A spinning icon on a loading view runs while
 * a page loads; PageClient restarts it at each page start, hides it at each page finish, and keeps
 * followed links inside the same WebView. onHide clears the WebView cache and destroys it.
 */
package app.ui.task;

import app.net.request.ProtocolManager;
import app.net.protocol.core.GroupListResponse;
import app.ui.tab2.Window;
import app.res.IdRes;
import app.res.ResourceIds;
import app.res.StringRes;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.belleria.alribex.activity.GameActivity;

public class HelpWebPage extends Window {
	public WebView webView;
	public Animation spinAnim;
	public ImageView loadingIcon;
	public View loadingView;

	public HelpWebPage(GameActivity activity, Window parentW)
	{
		super(activity, parentW);
		setTitleRes(StringRes.helpTitle);
	}

	@Override
	public View createMenuView()
	{
		return null;
	}

	@Override
	public View createContentView()
	{
		// The cast expects the manager to hold a GroupListResponse under 5055; its headline
		// becomes the page body.
		GroupListResponse groupListResponse = (GroupListResponse)ProtocolManager.getInstance().getProtocol(5055);
		View view = View.inflate(activity, ResourceIds.webPageLayout, null);
		this.webView = ((WebView)view.findViewById(IdRes.webView));
		// A color value of 0 is fully transparent, so the window background shows through the
		// page.
		this.webView.setBackgroundColor(0);
		// headline must not be null, since the StringBuilder constructor throws on a null string.
		StringBuilder builder = new StringBuilder(groupListResponse.headline);
		if (!TextUtils.isEmpty(builder)) {
			builder.insert(0, "<link href=\"file:///android_asset/style/style.css\" type=\"text/css\" rel=\"stylesheet\" />");
			this.webView.loadDataWithBaseURL(null, builder.toString(), "text/html", "utf-8", null);
		}
		this.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.getSettings().setSupportZoom(false);
		// PageClient drives the loading indicator from the page load callbacks.
		this.webView.setWebViewClient(new PageClient());
		this.webView.setLongClickable(true);
		this.webView.setFocusable(true);
		this.webView.setFocusableInTouchMode(true);
		this.loadingView = view.findViewById(IdRes.loadingView);
		this.loadingIcon = ((ImageView)view.findViewById(IdRes.loadingIcon));
		this.spinAnim = new RotateAnimation(0.0F, 360.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
		this.spinAnim.setDuration(1000L);
		this.spinAnim.setRepeatCount(Animation.INFINITE);
		this.spinAnim.setRepeatMode(Animation.RESTART);
		// With an empty headline nothing is loaded, so no page callback would ever hide the
		// loading view; it is hidden here instead.
		if (TextUtils.isEmpty(builder)) {
			this.loadingView.setVisibility(View.GONE);
		} else {
			this.loadingIcon.startAnimation(this.spinAnim);
		}
		return view;
	}

	@Override
	public void onHide()
	{
		this.webView.clearCache(true);
		this.webView.destroy();
	}

	@Override
	public void onPause()
	{
	}

	@Override
	public void onShow()
	{
	}

	@Override
	public void onDestroy()
	{
	}

	@Override
	public void onResume()
	{
	}
	
	public class PageClient extends WebViewClient {
		@Override
		public void onPageFinished(WebView view, String s) {
			loadingIcon.clearAnimation();
			loadingView.setVisibility(View.GONE);
		}

		@Override
		public void onPageStarted(WebView view, String s, Bitmap bitmap) {
			loadingIcon.startAnimation(spinAnim);
			loadingView.setVisibility(View.VISIBLE);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String s) {
			// Loading the link in this WebView and returning true keeps navigation inside this
			// window.
			webView.loadUrl(s);
			return true;
		}
	}
}
