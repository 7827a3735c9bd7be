package app.core.client.game.ui.dialog;

import app.ui.dialog.BaseDialog;
import app.ui.dialog.DialogButton;

import com.belleria.alribex.activity.GameActivity;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows the game's modal dialogs, one at a time, in the touch layer of the main layout: a titled
 * frame around the dialog's view with its buttons in a row below, over a shade.
 */
public class ActionDispatcher {

  /** Laid under the dialog while one shows. */
  public static View shade;

  /** The layer the dialog frame goes into; it takes every touch while a dialog shows. */
  public static ViewGroup touchLayout;

  private static BaseDialog current;

  private static View frame;

  public static void init(View toast, ViewGroup touchLayout) {
    shade = toast;
    ActionDispatcher.touchLayout = touchLayout;
    current = null;
    frame = null;
    shade.setVisibility(View.GONE);
    touchLayout.setVisibility(View.GONE);
  }

  /** Shows the dialog in place of the one showing, if any. */
  public static void show(Context context, final BaseDialog dialog) {
    dismiss();
    current = dialog;

    LinearLayout box = new LinearLayout(context);
    box.setOrientation(LinearLayout.VERTICAL);
    box.setBackgroundColor(0xff2b2b2b);
    if (dialog.title != null) {
      TextView title = new TextView(context);
      title.setText(dialog.title);
      title.setTextColor(0xffffffff);
      title.setGravity(Gravity.CENTER);
      box.addView(title);
    }
    box.addView(
        dialog.rootView,
        new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            dialog.fixedHeight ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT,
            dialog.fixedHeight ? 1 : 0));
    LinearLayout buttonRow = new LinearLayout(context);
    for (DialogButton button : dialog.buttons) {
      buttonRow.addView(
          button.getView(),
          new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }
    box.addView(buttonRow);

    // Small, normal and large frames take 40, 60 and 80 percent of the screen's width; a fixed
    // height takes 80 percent of its height.
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    float part = 0.4f + 0.2f * dialog.size.ordinal();
    FrameLayout layer = new FrameLayout(context);
    layer.setClickable(true);
    // The dialog has the focus, so the back key comes to it first: it closes when the dialog
    // lets it (BaseDialog.onBackPressed), and goes no further.
    layer.setFocusableInTouchMode(true);
    layer.setOnKeyListener(
        new View.OnKeyListener() {
          @Override
          public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode != KeyEvent.KEYCODE_BACK) {
              return false;
            }
            if (event.getAction() == KeyEvent.ACTION_UP && current == dialog && dialog.onBackPressed()) {
              dismiss();
            }
            return true;
          }
        });
    layer.addView(
        box,
        new FrameLayout.LayoutParams(
            (int) (metrics.widthPixels * part),
            dialog.fixedHeight
                ? (int) (metrics.heightPixels * 0.8f)
                : ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER));
    frame = layer;

    touchLayout.addView(
        layer,
        new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    shade.setVisibility(View.VISIBLE);
    touchLayout.setVisibility(View.VISIBLE);
    touchLayout.bringToFront();
    layer.requestFocus();
  }

  /** Takes the showing dialog off the screen, then tells it. */
  public static void dismiss() {
    if (current == null) {
      return;
    }
    BaseDialog dialog = current;
    current = null;
    touchLayout.removeView(frame);
    frame = null;
    shade.setVisibility(View.GONE);
    touchLayout.setVisibility(View.GONE);
    dialog.onDismiss();
  }

  /**
   * A dialog's countdown has run out (the account form's wait for the binding's confirmation):
   * the dialog goes and the SDK signs in again, to the account as it now stands.
   */
  public static void onCountdownEnd() {
    dismiss();
    GameActivity.instance.restartSetup();
  }

  public static boolean isShowing() {
    return current != null;
  }

  /** The dialog showing, or null. */
  public static BaseDialog getCurrent() {
    return current;
  }
}
