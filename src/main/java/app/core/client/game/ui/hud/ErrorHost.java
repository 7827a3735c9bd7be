package app.core.client.game.ui.hud;

import app.core.client.game.EventBus;
import app.core.client.widget.menu.MenuFlashListener;
import app.game.ui.reward.RewardOrderPage;
import app.net.protocol.extra.RankingResponse;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolListener;
import app.net.request.ProtocolManager;
import app.res.DrawableRes;
import app.res.IdRes;
import app.res.StringRes;
import app.util.Logger;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Observable;
import java.util.Observer;

import com.belleria.alribex.activity.GameActivity;
import com.belleria.alribex.game.ui.fightshow.FightBulletin;
import com.belleria.alribex.game.ui.mainui.building.CityCountdownViewGroup;
import com.belleria.alribex.game.ui.mainui.toolbar.ToolBarIcon;

/**
 * The HUD over the game scene: the toolbar of icons, the resource bar and the side panels, the
 * location tip, and the messages (errors and notices) shown to the player.
 */
public class ErrorHost implements MenuFlashListener {

  /** A HUD window that is refreshed when its data changes. */
  public interface Panel {
    boolean isShowing();

    void refresh();
  }

  /** Shows short messages to the player, one at a time. */
  public static class Messenger {
    public Toast current;

    /** How many messages have been shown. */
    public int shown;

    public void show(final String text) {
      // A refusal other than -1 carries no message of its own: nothing is shown for it.
      if (text == null) {
        return;
      }
      shown++;
      final GameActivity activity = GameActivity.instance;
      activity.runOnUiThread(
          new Runnable() {
            @Override
            public void run() {
              cancel();
              current = Toast.makeText(activity, text, Toast.LENGTH_SHORT);
              current.show();
            }
          });
    }

    public void show(int resId) {
      show(GameActivity.instance.getString(resId));
    }

    public void cancel() {
      if (current != null) {
        current.cancel();
        current = null;
      }
    }
  }

  /** Writes what is not for the player to the log. */
  public static class ErrorLog {
    public void error(String text) {
      Logger.error("ErrorHost", text);
    }
  }

  /** The name of the place shown, over the scene. */
  public static class TipOverlay {
    public TextView view;

    public void show(int resId) {
      view.setText(resId);
      view.setVisibility(View.VISIBLE);
    }

    public void clear() {
      view.setText("");
      view.setVisibility(View.GONE);
    }
  }

  private static ErrorHost instance;

  public static ErrorHost getInstance() {
    if (instance == null) {
      instance = new ErrorHost();
    }
    return instance;
  }

  public final Messenger toast = new Messenger();

  public final ErrorLog logger = new ErrorLog();

  public final TipOverlay tipOverlay = new TipOverlay();

  /** The battle bulletin ticker, where the layout has one. */
  public FightBulletin fightBulletin;

  /** The city timers, counted down each second. */
  public CityCountdownViewGroup cityCountdowns;

  /** The quick battle replay entry, on the right panel; its background shows the alert level. */
  public ImageButton fightShowButton;

  /** The quick battle replay panel, while it is open. */
  public Panel fightShowPanel;

  /** The task window, while it is open. */
  public Panel taskWindow;

  public int rewardState;

  /** The reward entry on the right panel: it opens the offers. */
  public View rewardView;

  /** Holds the whole HUD, over the game surface. */
  public FrameLayout root;

  public LinearLayout toolbar;

  public LinearLayout resourceBar;

  public LinearLayout leftPanel;

  public LinearLayout rightPanel;

  public LinearLayout bottomPanel;

  public LinearLayout extraPanel;

  public LinearLayout topPanel;

  /** Lays the HUD and the tip over the game surface; all but the HUD's root start hidden. */
  public void onSurfaceReady() {
    GameActivity activity = GameActivity.instance;
    root = new FrameLayout(activity);
    resourceBar = addPanel(activity, Gravity.TOP | Gravity.LEFT, LinearLayout.HORIZONTAL);
    topPanel = addPanel(activity, Gravity.TOP | Gravity.RIGHT, LinearLayout.HORIZONTAL);
    leftPanel = addPanel(activity, Gravity.LEFT | Gravity.CENTER_VERTICAL, LinearLayout.VERTICAL);
    rightPanel = addPanel(activity, Gravity.RIGHT | Gravity.CENTER_VERTICAL, LinearLayout.VERTICAL);
    bottomPanel = addPanel(activity, Gravity.BOTTOM | Gravity.LEFT, LinearLayout.HORIZONTAL);
    extraPanel =
        addPanel(activity, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, LinearLayout.HORIZONTAL);
    toolbar = addPanel(activity, Gravity.BOTTOM | Gravity.RIGHT, LinearLayout.HORIZONTAL);

    Button offers = new Button(activity);
    offers.setText(StringRes.rewardEntry);
    offers.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            openOffers();
          }
        });
    rewardView = offers;
    rightPanel.addView(rewardView);
    fightShowButton = new ImageButton(activity);
    fightShowButton.setBackgroundResource(DrawableRes.fight_show_normal);
    rightPanel.addView(fightShowButton);

    // The bulletin and the city timers stand in the main layout.
    fightBulletin = (FightBulletin) activity.findViewById(IdRes.fight_bulletin_view);
    cityCountdowns = (CityCountdownViewGroup) activity.findViewById(IdRes.city_countdowns);
    EventBus.getInstance()
        .addObserver(
            new Observer() {
              @Override
              public void update(Observable clock, Object arg) {
                cityCountdowns.updateAll();
                cityCountdowns.removeFinished();
              }
            });

    ViewGroup area = (ViewGroup) activity.findViewById(IdRes.game_area);
    area.addView(
        root,
        new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

    // The tip sits beside the HUD, so it shows over the scenes that hide the HUD too.
    FrameLayout tipLayer = new FrameLayout(activity);
    tipOverlay.view = new TextView(activity);
    tipOverlay.view.setTextColor(0xffffffff);
    tipOverlay.view.setVisibility(View.GONE);
    tipLayer.addView(
        tipOverlay.view,
        new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    area.addView(
        tipLayer,
        new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
  }

  /** Opens the offers (1035); with none on offer, the entry goes (state 8). */
  public void openOffers() {
    ProtocolManager.getInstance()
        .request(
            new ProtocolListener() {
              @Override
              public void onResult(BaseProtocol protocol) {
                if (((RankingResponse) protocol).count > 0) {
                  GameActivity.instance.uiManager.showWindow(new RewardOrderPage(null));
                } else {
                  rewardState = 8;
                  rewardView.setVisibility(View.GONE);
                  toast.show(StringRes.rewardUnavailable);
                }
              }
            },
            1035);
  }

  private LinearLayout addPanel(Context context, int gravity, int orientation) {
    LinearLayout panel = new LinearLayout(context);
    panel.setOrientation(orientation);
    panel.setVisibility(View.GONE);
    root.addView(
        panel,
        new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
    return panel;
  }

  /**
   * Adds an icon at the end of the toolbar and tells it its place; the toolbar hears when it
   * flashes.
   */
  public void addIcon(ToolBarIcon icon) {
    toolbar.addView(icon);
    icon.setIndex(toolbar.getChildCount() - 1);
    icon.setMenuFlashListener(this);
  }

  /** An icon that starts flashing shows the toolbar, so that the player sees it. */
  @Override
  public void onFlashChanged(int index, boolean flashing, int state) {
    if (flashing) {
      showToolbar();
    }
  }

  public void showResourceBar() {
    resourceBar.setVisibility(View.VISIBLE);
  }

  public void showToolbar() {
    toolbar.setVisibility(View.VISIBLE);
  }

  public void hideToolbar() {
    toolbar.setVisibility(View.GONE);
  }

  public void showLeftPanel() {
    leftPanel.setVisibility(View.VISIBLE);
  }

  public void hideLeftPanel() {
    leftPanel.setVisibility(View.GONE);
  }

  public void showRightPanel() {
    rightPanel.setVisibility(View.VISIBLE);
  }

  public void hideRightPanel() {
    rightPanel.setVisibility(View.GONE);
  }

  public void showBottomPanel() {
    bottomPanel.setVisibility(View.VISIBLE);
  }

  public void hideBottomPanel() {
    bottomPanel.setVisibility(View.GONE);
  }

  public void showExtraPanel() {
    extraPanel.setVisibility(View.VISIBLE);
  }

  public void hideExtraPanel() {
    extraPanel.setVisibility(View.GONE);
  }

  public void showTopPanel() {
    topPanel.setVisibility(View.VISIBLE);
  }

  public void hideTopPanel() {
    topPanel.setVisibility(View.GONE);
  }

  /** Refreshes the HUD windows that are open. */
  public void refresh() {
    if (taskWindow != null) {
      taskWindow.refresh();
    }
    if (fightShowPanel != null && fightShowPanel.isShowing()) {
      fightShowPanel.refresh();
    }
  }

  /** Takes away the message shown. */
  public void dismissAll() {
    toast.cancel();
  }

  // The HUD shows over the game scenes and hides over the splash, empty and login scenes.

  public void onGameShown() {
    root.setVisibility(View.VISIBLE);
  }

  public void onSceneRestored() {
    root.setVisibility(View.VISIBLE);
  }

  public void onSplashShown() {
    root.setVisibility(View.GONE);
    tipOverlay.clear();
  }

  public void onEmptyShown() {
    root.setVisibility(View.GONE);
  }

  /** The login scene shows the HUD only when it shows its icons. */
  public void onLoginShown(boolean showIcon) {
    root.setVisibility(showIcon ? View.VISIBLE : View.GONE);
  }

  public void onHomeShown() {
    root.setVisibility(View.VISIBLE);
  }

  public void onBattleShown() {
    root.setVisibility(View.VISIBLE);
  }

  public void onBattleFieldShown() {
    root.setVisibility(View.VISIBLE);
  }
}
