/*
 * Window with a title, a scroll layout inflated as its content, and no menu. Each resume scrolls
 * back to the top. `createContentView` must run before `onResume`, since `scrollView` is only set
 * there.
 */
package app.ui.officer.list;

import app.res.LayoutRes;
import app.res.StringRes;
import app.ui.tab2.Window;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;

import com.belleria.alribex.activity.GameActivity;

public class ScrollPage extends Window {

  public ScrollView scrollView;

  public ScrollPage(Context context, Window parent) {
    super(GameActivity.instance, parent);

    setTitleRes(StringRes.scroll_page_title);
  }

  @Override
  public void onResume() {
    // Scrolling to (0, 0) on every resume shows the content from the top.
    scrollView.scrollTo(0, 0);
  }

  @Override
  public View createContentView() {
    scrollView = (ScrollView) View.inflate(activity, LayoutRes.scroll_page, null);
    return scrollView;
  }

  @Override
  public View createMenuView() {
    return null;
  }

  @Override
  public void onShow() {

  }

  @Override
  public void onHide() {

  }

  @Override
  public void onDestroy() {

  }

  @Override
  public void onPause() {

  }
}
