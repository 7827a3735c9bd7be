/*
 * Base activity that boots the game, owns the render surface and switches it between splash,
 * login, home, battle, battle-field and empty scenes. onCreate runs initActivity, which sets the
 * static instance and window flags; initialize then brings up the SDK, session, settings, content
 * view (surface, loading overlay, window host), data center and main UI panel, and starts a
 * background thread for checkPrivacy. Startup goes from checkPrivacy, through either the
 * permission dialog or a policy timestamp comparison, to continueStart and startPrivacyFlow, while
 * startLogin and resumeLogin pass this activity as the login callback. Subclasses replace the
 * create hooks such as createGameHandler, and onExitRequested. paused and stopped track the
 * lifecycle, while the static gameStarted and instance decide whether page state is reported
 * through netHandler.
 */
package com.belleria.alribex.activity;

import app.AppConfig;
import app.core.client.SdkInitializer;
import app.core.client.auth.AuthException;
import app.core.client.game.EventBus;
import app.core.client.game.SettingsManager;
import app.core.client.game.battle.BattleState;
import app.core.client.game.flow.AppEvents;
import app.event.EventDispatcher;
import app.core.client.game.flow.DataCenter;
import app.core.client.game.flow.LoginFlow;
import app.core.client.game.flow.SessionHolder;
import app.core.client.game.flow.StartListener;
import app.core.client.game.net.NetHandler;
import app.core.client.game.policy.PolicyHelper;
import app.core.client.game.scene.SceneManager;
import app.core.client.game.ui.MainUiPanel;
import app.core.client.game.ui.dialog.ActionDispatcher;
import app.activity.reward.ActivityLoader;
import app.core.client.game.ui.hud.ErrorHost;
import app.core.client.game.ui.hud.panel.HudManager;
import app.core.client.game.ui.load.ResourcePreloader;
import app.ui.account.LoginPage;
import app.ui.tab.TextWindow;
import app.core.client.game.ui.preload.Preloader;
import app.ui.tab2.TabContainerWindow;
import app.ui.tab2.WindowHost;
import app.net.request.ActivityCache;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolListener;
import app.net.request.ProtocolManager;
import app.splash.ScreenBase;
import app.splash.SplashScreen;
import app.core.client.security.lock.GesturePassword;
import app.helpshift.HelpshiftHelper;
import app.core.client.util.Analytics;
import app.core.client.util.Dialogs;
import app.core.client.util.Display;
import app.core.client.util.NetworkUtil;
import app.core.client.util.PermissionRequester;
import app.core.client.util.Permissions;
import app.core.engine.Scene;
import app.core.engine.ui.view.GameView;
import app.res.IdRes;
import app.core.res.LayoutRes;
import app.res.StringRes;
import app.res.StyleRes;
import app.core.service.account.SdkHelper;
import app.core.service.auth.login.SdkCallback;
import app.core.service.auth.login.SdkLogin;
import app.core.service.device.DeviceUtil;
import app.core.service.error.DataException;
import app.core.service.error.NetworkException;
import app.core.service.error.SdkException;
import app.core.service.error.ServerException;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.belleria.framework.ui.UIContainer;
import com.belleria.framework.view.MarsSurfaceView;
import com.belleria.alribex.game.ui.fightshow.FightShowIcon;
import com.belleria.alribex.game.ui.mainui.toolbar.AccountIcon;
import com.belleria.alribex.game.ui.mainui.toolbar.AlertIcon;
import com.belleria.alribex.game.ui.mainui.toolbar.AllianceIcon;
import com.belleria.alribex.game.ui.mainui.toolbar.MailIcon;
import com.belleria.alribex.game.ui.mainui.toolbar.PveIcon;
import com.belleria.alribex.game.ui.mainui.toolbar.RankingIcon;
import com.belleria.alribex.game.ui.mainui.toolbar.OfficerIcon;
import com.belleria.alribex.game.ui.mainui.toolbar.ShopIcon;
import com.belleria.alribex.game.ui.mainui.toolbar.StockpileIcon;
import com.belleria.alribex.game.ui.mainui.toolbar.TaskIcon;
import com.belleria.alribex.game.ui.mainui.toolbar.WheelIcon;
import com.belleria.alribex.net.protocol.activity.Prot22006;

import java.net.ConnectException;

/** 主Activity */
public abstract class GameActivity extends Activity
    implements LoginFlow.Callback, StartListener, AppEvents, SdkCallback, GameView,
        ActivityCompat.OnRequestPermissionsResultCallback {

  /** 字符串回调 */
  public interface StringCallback {
    /**
     * 回调方法
     *
     * @param str 字符串
     */
    void accept(String str);
  }

  /** 全局 Activity 对象 */
  public static GameActivity instance;

  /**
   * While false, onPause and onResume skip the page-state reports sent through netHandler.
   */
  public static boolean gameStarted;

  public static boolean debugMode;

  /** 正在退出 */
  public static boolean exiting;

  public static int initialState = 3;

  public boolean active;

  /** {@link #startLogin} 和 {@link #resumeLogin} 取得的设备标识 */
  public String deviceId;

  /** 主控制器 */
  public SceneManager mainController;

  /** 游戏数据中心。对应于 {@link #createDataCenter()} */
  public DataCenter dataCenter;

  /** 检查隐私授权版本的线程 */
  public HandlerThread privacyThread;

  /**
   * Blocking overlay looked up lazily by showNoticeView on first use; hideNoticeView tolerates it
   * still being null.
   */
  public View noticeView;

  /** 保存的 Scene 实例，在 {@link #showSplash()} 时保存，在 {@link #restoreScene()} 时还原 */
  public Scene savedScene;

  /** 加载中的提示动画 */
  public View loadingView;

  /** 加载中的提示动画的帧动画 */
  public AnimationDrawable loadingAnimation;

  /** Mars 渲染器 */
  public MarsSurfaceView surfaceView;

  /** 是否显示了 {@link #loadingView} */
  public boolean loadingShown;

  /** 隐私策略帮助类 */
  public PolicyHelper policyHelper;

  /** 主窗口容器 */
  public WindowHost uiManager;

  /**
   * Created in initActivity after initialize, only if it is still null; reportPage sends through
   * it, so it must exist before any page report.
   */
  public NetHandler netHandler;

  /**
   * Screen handler attached to the surface view by initSurfaceView; createGameHandler assigns it
   * just before, defaulting to a splash screen that subclasses can replace.
   */
  public ScreenBase gameHandler;

  /** 隐私授权检查器 */
  public LoginFlow privacyChecker;

  /** 游戏设置。对应于 {@link #createSettings()} */
  public SettingsManager settings;

  /** {@link SessionHolder} */
  public SessionHolder config;

  /** 音频管理服务 */
  public AudioManager audioManager;

  /** 主UI面板 */
  public MainUiPanel mainUiPanel;

  /**
   * Last login object passed to startLogin or resumeLogin, kept after the login call is made.
   */
  public SdkLogin loginInfo;

  /** 是否处于 onStop 之后 */
  public boolean stopped = false;

  /** 是否已交给 {@link #privacyChecker} 处理 */
  public boolean pendingStart = false;

  /**
   * Starts false and becomes true once showBattleScene runs.
   */
  public boolean tipShown = false;

  /** 初始化失败 */
  public boolean initFailed = false;

  /** 设置页面是否隐藏版本检查 */
  public boolean versionCheckHidden;

  /** 是否处于 onPause 之后 */
  public boolean paused = false;

  /**
   * Hook used by showGame and showGameAndStartTip; subclasses may override it.
   */
  public void showMainHud() {
    ErrorHost.getInstance().showResourceBar();
  }

  public void initHelpshift() {
    HelpshiftHelper.init(getApplication());
  }

  /** 初始化游戏界面 */
  public final void initSurfaceView() {
    // Reuses an existing surface view rather than creating a second one.
    if (surfaceView == null) {
      surfaceView = new MarsSurfaceView(this);
    }
    // prepare runs before the handler is attached to the surface.
    gameHandler.prepare();
    surfaceView.setScreenHandler(gameHandler);

    // game_area comes from the layout inflated in initContentView, so setContentView must already
    // have run or findViewById returns null.
    RelativeLayout layout = (RelativeLayout) findViewById(IdRes.game_area);
    layout.addView(surfaceView, UIContainer.matchParams);

    ErrorHost.getInstance().onSurfaceReady();

    // Both calls look up views in the same inflated layout; initWindowHost also binds the dialog
    // container that ActionDispatcher.show relies on.
    initLoadingView();

    initWindowHost();
  }

  /** 隐藏标题栏，设置全屏和横屏 */
  public final void setupWindow() {

    // Must precede setContentView, which Android enforces by throwing; initActivity therefore runs
    // initInstance, and thus this, before initialize inflates the layout.
    requestWindowFeature(Window.FEATURE_NO_TITLE);

    getWindow().setFlags(
        WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);

    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
  }

  /** 定位到 {@link #loadingView} 和 {@link #loadingAnimation} */
  public final void initLoadingView() {
    if (loadingView == null) {
      loadingView = findViewById(IdRes.loading_view);
        // An empty click listener plus a touch listener returning true make the overlay consume
        // every touch, so views underneath cannot be tapped while loading is shown.
        loadingView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
          }
        });
        loadingView.setOnTouchListener(new View.OnTouchListener() {
          @Override
          public boolean onTouch(View v, MotionEvent event) {
            return true;
          }
        });
    }

    if (loadingAnimation == null) {
      // The load_ani image must hold an AnimationDrawable, or this cast throws ClassCastException.
      ImageView ani = (ImageView) loadingView.findViewById(IdRes.load_ani);
      loadingAnimation = (AnimationDrawable) ani.getDrawable();
    }

  }

  /** 初始化游戏数据中心({@link #dataCenter}) */
  public void createDataCenter() {
    dataCenter = new DataCenter();
  }

  /** 完成各种需要在 {@link #onCreate(Bundle)} 中完成的事情 */
  public void initialize() {
    // Order matters: the SDK runs first so initFailed is known, settings exist before the content
    // view, and initContentView must finish before anything touches surfaceView or uiManager.
    initPlatform();
    loadSession();
    createSettings();
    initContentView();
    createDataCenter();
    mainUiPanel = createMainUiPanel();

    Analytics.getInstance().init(this);
    EventBus.getInstance().start();
    EventDispatcher.registerHandlers();

    Preloader.getInstance().load();

    // A dedicated background looper for the network fetch in checkPrivacy; since it is started
    // here, checkPrivacy must run after initialize.
    privacyThread = new HandlerThread("privacy_policy_thread");
    privacyThread.start();
  }

  public void initPlatform() {
    initSdk();
  }

  /** 初始化设置管理器({@link #settings}) */
  public void createSettings() {
    settings = new SettingsManager();
  }

  /**
   * 初始化 {@link #gameHandler}
   *
   * <p>子类可以重写该方法，以替换默认的 {@link SplashScreen}
   */
  public void createGameHandler() {
    gameHandler = new SplashScreen(this);
  }

  public void prepareStart() {
    initHelpshift();
  }

  /** 往窗口容器中加入工具栏图标 */
  public void addToolbarIcons() {
    // Icons receive the static instance, so initInstance must have set it; each call builds and
    // adds a new set of icons.
    ErrorHost.getInstance().addIcon(new TaskIcon(instance));
    ErrorHost.getInstance().addIcon(new AlertIcon(instance));
    ErrorHost.getInstance().addIcon(new MailIcon(instance));
    ErrorHost.getInstance().addIcon(new AllianceIcon(instance));
    ErrorHost.getInstance().addIcon(new RankingIcon(instance));
    ErrorHost.getInstance().addIcon(new AccountIcon(instance));
    ErrorHost.getInstance().addIcon(new ShopIcon(instance));
    ErrorHost.getInstance().addIcon(new StockpileIcon(instance));
    ErrorHost.getInstance().addIcon(new FightShowIcon(instance, ErrorHost.getInstance().fightShowButton));
    ErrorHost.getInstance().addIcon(new OfficerIcon(instance));
    // The event entries: the wheel shows once an activity list marks it available.
    ErrorHost.getInstance().rightPanel.addView(new WheelIcon(instance));
    ErrorHost.getInstance().rightPanel.addView(new PveIcon(instance));
  }

  /** 创建主UI面板 */
  public MainUiPanel createMainUiPanel() {
    return new MainUiPanel();
  }

  /** 初始化 SDK，失败时记录到 {@link #initFailed} */
  public void initSdk() {
    try {
      // Only SdkException is caught; it sets initFailed, which openSetup later turns into an error
      // message followed by exitGame.
      SdkInitializer.init(
          this,
          "China",
          "ww2_add",
          "zh_CN",
          "YOUR_APP_ID",
          "YOUR_APP_SECRET", false);
    } catch (SdkException e) {
      initFailed = true;
    }
  }

  /** 显示 {@link #noticeView} */
  public void showNoticeView() {
    // Looked up on first show only; the consuming listeners block touches to views behind the
    // notice, as in initLoadingView.
    if (noticeView == null) {
      noticeView =  findViewById(IdRes.notice_view);
        noticeView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View arg0) {}
        });
        noticeView.setOnTouchListener(new View.OnTouchListener() {
          @Override
          public boolean onTouch(View v, MotionEvent event) {
            return true;
          }
        });
    }
    noticeView.setVisibility(View.VISIBLE);
    // bringToFront raises the notice above its siblings in the same parent.
    noticeView.bringToFront();
  }

  /** 是否处于暂停状态(onPause 之后、onResume 之前) */
  public boolean isPaused() {
    return paused;
  }

  /** 是否在加载中 */
  public boolean isLoadingShown() {
    return loadingShown;
  }

  /** 初始化失败时提示并退出，否则打开设置页面 */
  public  void openSetup() {
    if (initFailed) {
      Dialogs.showMessage(
          StringRes.content_initialize_error,
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              exitGame();
            }
          });
    } else {
      settings.showSetup(this);
    }
  }

  public void startSetup() {
    openSetup();
  }

  /** 显示游戏 */
  public void showGame() {
    // Work is posted to the UI thread, so callers may invoke this from any thread; the scene
    // switches and HUD changes inside must run there.
    runOnUiThread(
        new Runnable() {
          @Override
          public void run() {
            Log.i("GameActivity", "showGame");

            // Only when the current scene reports type 3 is the scene saved by showSplash switched
            // back in; the battle scene is then shown either way.
            if (getCurrentScene().getSceneType() == 3) {
              restoreScene();
            }

            showMainHud();

            showHudIcons();

            ResourcePreloader.getInstance().load();

            ErrorHost.getInstance().onGameShown();

            // getSceneManager creates mainController on first use; the returned battle-field scene
            // is discarded.
            getSceneManager().getBattleFieldScene();

            showBattleScene();

            HudManager.getInstance().refresh();

            // Sends page byte 1, the same value onResume sends once the game has started.
            instance.reportPage((byte) 1);
          }
        });
  }

  /** 显示游戏，并显示游戏公告通知 */
  public void showGameAndStartTip() {
    // Unlike showGame, this adds the toolbar icons, skips restoring a saved scene and the
    // onGameShown hook, and ends by calling showNotice.
    runOnUiThread(
        new Runnable() {
          @Override
          public void run() {
            Log.i("GameActivity", "showGameAndStartTip");

            showMainHud();

            showHudIcons();

            addToolbarIcons();

            ResourcePreloader.getInstance().load();

            getSceneManager().getBattleFieldScene();

            showBattleScene();

            HudManager.getInstance().refresh();

            instance.reportPage((byte) 1);
            showNotice(); // 显示游戏公告通知
          }
        });
  }

  public void showHudIcons() {
    ErrorHost.getInstance().showToolbar();
    ErrorHost.getInstance().showLeftPanel();
    ErrorHost.getInstance().showRightPanel();
    ErrorHost.getInstance().showBottomPanel();
    ErrorHost.getInstance().showExtraPanel();
    ErrorHost.getInstance().showTopPanel();
  }

  /** 通过 {@link #netHandler} 发送当前页面状态 */
  public void reportPage(byte warPageId) {
    // netHandler is created in initActivity, so this must not be called before onCreate finishes;
    // this class sends 1 when shown or resumed and 2 on pause.
    netHandler.send(warPageId);
  }

  /** 还原 {@link #savedScene} */
  public void restoreScene() {
    // Reverses showSplash: reactivates the window host and switches back to the scene saved there.
    ErrorHost.getInstance().onSceneRestored();
    uiManager.setActive(true);
    surfaceView.switchScene(savedScene);
  }

  public void onLoadFinished() {
    showBattleScene();
  }

  /** 隐藏 {@link #noticeView} */
  public void hideNoticeView() {
    if (noticeView != null) {
      noticeView.setVisibility(View.GONE);
    }
  }

  /**
   * Hook called by loadSession with the shared session; empty here so subclasses can override it.
   */
  public void onSessionLoaded(SessionHolder config) {}

  /** 设置Activity的内容视图 */
  public void setGameContentView(View view) {
    setContentView(view);
  }

  public void showHomeMovedTo(int x, int y) {
    // mainController is read directly, so getSceneManager must already have created it; the move
    // runs before the home scene is switched in.
    mainController.getHomeScene().moveTo(x, y);
    showHomeScene();
  }

  /** The mark of the map cell (x, y) has changed (5060, 5061): the map shows the cell marked. */
  public void handleDetailResult(int x, int y) {
    mainController.getMap().focusOn(x, y);
  }

  public void showHomeFocusedOn(int x, int y) {
    mainController.getHomeScene().focusOn(x, y);
    showHomeScene();
  }

  /** Shows the home map on the city at (x, y), marked. */
  public void locateCity(int x, int y) {
    showHomeFocusedOn(x, y);
  }

  @Override
  public void checkPrivacy() {
    // The policy helper is created lazily and kept across calls.
    if (policyHelper == null) {
      policyHelper = new PolicyHelper();
    }
    if (!checkPermissions()) { // 权限不够时，不进行后续的启动流程
      return;
    }
    // Mode 0 is Context.MODE_PRIVATE; -1 stands for no stored stamp, so any non-negative server
    // stamp counts as newer.
    final SharedPreferences prefs = getSharedPreferences("privacy_policy", 0);
    // Posting to the privacyThread looper keeps the network fetch off the UI thread; each result
    // comes back through runOnUiThread.
    final Handler handle = new Handler(privacyThread.getLooper());
    handle.post(
        new Runnable() {
          @Override
          public void run() {
            try {
              // 声明可能抛出的受检异常，供下方 catch 使用
              if (false) {
                throw (ConnectException) null;
              }
              if (false) {
                throw (NetworkException) null;
              }
              // Example: a server stamp of 500 against no stored stamp (-1) takes the first
              // branch, storing 500 in ActivityCache.privacyTimestamp and calling
              // settings.saveSettings; a stored 500 against a server 500 calls continueStart
              // instead.
              final long serverStamp = SdkHelper.fetchPolicyTimestamp();
              final long localStamp = prefs.getLong("time_stamp", -1);
              if (serverStamp > localStamp) {
                ActivityCache.privacyTimestamp = serverStamp;
                runOnUiThread(
                    new Runnable() {
                      @Override
                      public void run() {
                        // Each outcome quits the background thread on the UI thread before going
                        // on.
                        privacyThread.quit();
                        settings.saveSettings();
                      }
                    });
              } else {
                runOnUiThread(
                    new Runnable() {
                      @Override
                      public void run() {
                        privacyThread.quit();
                        continueStart();
                      }
                    });
              }
            } catch (ConnectException e) {
              // All four handled failures share one recovery path; exceptions of other types are
              // not caught here.
              e.printStackTrace();
              continueAfterPolicyError();
            } catch (NetworkException e) {
              e.printStackTrace();
              continueAfterPolicyError();
            } catch (DataException e) {
              e.printStackTrace();
              continueAfterPolicyError();
            } catch (ServerException e) {
              e.printStackTrace();
              continueAfterPolicyError();
            }
          }
        });
  }

  /** 隐私授权版本获取失败时，结束检查线程：从未同意过时先显示隐私协议，否则继续启动流程 */
  private void continueAfterPolicyError() {
    runOnUiThread(
        new Runnable() {
          @Override
          public void run() {
            privacyThread.quit();
            // -1 is the default when no stamp was ever stored, so only a missing stamp routes to
            // settings.saveSettings.
            if (getSharedPreferences("privacy_policy", 0).getLong("time_stamp", -1) < 0) {
              settings.saveSettings();
            } else {
              continueStart();
            }
          }
        });
  }

  @Override
  public void restartSetup() {
    settings.restart();
  }

  public void continueStart() {
    // The subclass hook runs first, then startPrivacyFlow chooses between the privacy checker and
    // the setup page.
    prepareStart();
    startPrivacyFlow();
  }

  @Override
  public void startLogin(SdkLogin login) {
    // Stored before the network check, so loginInfo is set even when the offline path shows the
    // login page.
    loginInfo = login;
    if (isNetworkAvailable()) {
      try {
        // deviceId is refreshed on each attempt and handed to the login with the app id and key;
        // this activity receives the result as the SdkCallback.
        deviceId = NetworkUtil.getDeviceId(this);
        login.login(
            SdkHelper.getInstance().getAppId(),
            SdkHelper.getInstance().getAppKey(),
            deviceId,
            this);
      } catch (AuthException e) {
        e.printStackTrace();
        // On a credential failure the login page is not shown at once; it opens from the message's
        // button.
        Dialogs.showMessage(
            StringRes.login_credential_error,
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                TabContainerWindow page = new LoginPage(null, settings);
                SharedPreferences prefs = getSharedPreferences("login_way", 0);
                // A stored way_type of 2 preselects page 1 of the login window; a missing key
                // reads as -1 and keeps the default page.
                if (prefs.getInt("way_type", -1) == 2) {
                  page.selectPage(1);
                }
                uiManager.showWindow(page);
              }
            });
      }
    } else { // 网络不可用
      // The loading overlay consumes touches, so it is hidden first to keep the login window
      // usable.
      hideLoading();
      TabContainerWindow page = new LoginPage(null, settings);
      SharedPreferences prefs = getSharedPreferences("login_way", 0);
      if (prefs.getInt("way_type", -1) == 2) {
        page.selectPage(1);
      }
      uiManager.showWindow(page);
    }
  }

  @Override
  public void resumeLogin(SdkLogin login) {
    // Same steps as startLogin, including the offline and credential-error paths; both entry
    // points write the same loginInfo and deviceId.
    loginInfo = login;
    if (isNetworkAvailable()) {
      try {
        deviceId = NetworkUtil.getDeviceId(this);
        login.login(
            SdkHelper.getInstance().getAppId(),
            SdkHelper.getInstance().getAppKey(),
            deviceId,
            this);
      } catch (AuthException e) {
        e.printStackTrace();
        Dialogs.showMessage(
            StringRes.login_credential_error,
            new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                TabContainerWindow page = new LoginPage(null, settings);
                SharedPreferences prefs = getSharedPreferences("login_way", 0);
                if (prefs.getInt("way_type", -1) == 2) {
                  page.selectPage(1);
                }
                uiManager.showWindow(page);
              }
            });
      }
    } else { // 网络不可用
      hideLoading();
      TabContainerWindow page = new LoginPage(null, settings);
      SharedPreferences prefs = getSharedPreferences("login_way", 0);
      if (prefs.getInt("way_type", -1) == 2) {
        page.selectPage(1);
      }
      uiManager.showWindow(page);
    }
  }

  /** 获得当前 Scene 实例，由 MarsSurfaceView 实例.getCurrScene()获得。 */
  public Scene getCurrentScene() {
    // Reads the scene straight from surfaceView, so initSurfaceView must have run.
    return surfaceView.getCurrScene();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // All setup runs synchronously inside onCreate through initActivity.
    initActivity();
  }

  public void initActivity() {
    initHelpshift();
    // Test-server extras are read before initialize runs, so ActivityCache already holds any test
    // address during setup.
    readTestMode();

    audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

    // Must come before initialize: it sets the static instance used by toolbar icons and dialogs,
    // and it requests window features, which must precede setContentView.
    initInstance();

    initialize();

    // A subclass or initialize may already have set netHandler; only a missing one is created.
    if (netHandler == null) {
      netHandler = new NetHandler();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The privacy thread may already have quit after the check; calling quit again just returns
    // false.
    if (privacyThread != null) {
      privacyThread.quit();
    }
    // Cleared so the static reference does not outlive this activity; code that checks instance !=
    // null sees it gone.
    instance = null;
    if (false) { // 已停用
      Analytics.getInstance().release();
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Volume keys adjust the music stream with the system volume UI and a click sound, and return
    // true to consume the event; with no audio manager, or for other keys, default handling
    // applies.
    if (audioManager != null) {
      if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
        audioManager.adjustStreamVolume(
            AudioManager.STREAM_MUSIC,
            AudioManager.ADJUST_RAISE,
            AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
        Analytics.getInstance().onVolumeChanged();
        return true;
      } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
        audioManager.adjustStreamVolume(
            AudioManager.STREAM_MUSIC,
            AudioManager.ADJUST_LOWER,
            AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
        Analytics.getInstance().onVolumeChanged();
        return true;
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onPause() {
    super.onPause();
    // paused and the render pause apply even before instance exists, while page reporting and
    // analytics need a live instance.
    paused = true;
    if (surfaceView != null) {
      surfaceView.pauseRendering();
    }
    if (instance != null) {
      if (gameStarted) {
        // Page byte 2 is reported only once the game has started.
        instance.reportPage((byte) 2);
      }
      Analytics.getInstance().pause();
    }
  }

  @Override
  public void onRestart() {
    super.onRestart();
    // A loading overlay left visible when the activity was stopped is dismissed on return.
    hideLoading();
  }

  @Override
  public void onResume() {
    // Landscape is reapplied before super.onResume in case the requested orientation changed while
    // away.
    if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
    super.onResume();
    paused = false;
    stopped = false;
    if (surfaceView != null) {
      surfaceView.resumeRendering();
    }
    if (instance != null) {
      // uiManager is dereferenced without a null check, so initialize must have created the window
      // host.
      uiManager.refresh();
      if (gameStarted) {
        instance.reportPage((byte) 1);
      }
      Analytics.getInstance().resume();
    }
  }

  @Override
  public void onStart() {
    super.onStart();

    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
  }

  @Override
  public void onStop() {
    super.onStop();
    // stopped is cleared only in onResume, not in onStart or onRestart.
    stopped = true;
  }

  /**
   * 返回按钮
   *
   * <p>1. 加载中或战斗中不处理
   *
   * <p>2. 优先关闭当前对话框
   *
   * <p>3. 关闭当前窗口(若可关闭)
   *
   * <p>4. 否则请求退出游戏
   */
  @Override
  public void onBackPressed() {
    if (loadingShown || BattleState.isInBattle()) {
      return;
    }
    if (ActionDispatcher.isShowing()) {
      // A dialog that is not closable swallows the press: neither the window branch nor the exit
      // branch runs.
      if (ActionDispatcher.getCurrent().closable) {
        ActionDispatcher.dismiss();
      }
    } else if (uiManager.isShowing()) {
      if (uiManager.canCloseTop()) { // 窗口可关闭的话则关闭，否则不管
        uiManager.closeTop();
      }
    } else {
      onExitRequested();
    }
  }

  /** 通知服务器后退出进程 */
  public void exitGame() {
    exiting = true;
    // Sends request 1002 through netHandler; the one-second delay leaves time for the send before
    // finish and killProcess end the whole process.
    ProtocolManager.getInstance().send(true, netHandler, 1002);
    new Handler()
        .postDelayed(
            new Runnable() {
              @Override
              public void run() {
                finish();
                Process.killProcess(Process.myPid());
              }
            },
            1000);
  }

  /** 判断网络是否连通 */
  public boolean isNetworkAvailable() {
    return NetworkUtil.isConnected(this);
  }

  public void showSplash() {
    ErrorHost.getInstance().onSplashShown();

    // The current scene is saved before switching, so restoreScene can return to it; the window
    // host stays inactive while the splash shows.
    savedScene = surfaceView.getCurrScene();

    uiManager.setActive(false);
    surfaceView.switchScene(mainController.getSplashScene());
  }

  /** 显示空界面 */
  public void showEmptyScene() {
    ErrorHost.getInstance().onEmptyShown();

    // All windows close before the empty scene appears, and the location tip is cleared and then
    // replaced.
    uiManager.closeAll();
    surfaceView.switchScene(mainController.getEmptyScene());

    ErrorHost.getInstance().tipOverlay.clear();
    ErrorHost.getInstance().tipOverlay.show(StringRes.location_empty);
  }

  /** 显示登录 */
  public void showLoginScene(boolean showIcon) {
    uiManager.closeAll();
    surfaceView.switchScene(mainController.getLoginScene());
    ErrorHost.getInstance().onLoginShown(showIcon);

    ErrorHost.getInstance().tipOverlay.clear();
    ErrorHost.getInstance().tipOverlay.show(StringRes.location_login);
  }

  /** 显示主城 */
  public void showHomeScene() {
    ErrorHost.getInstance().onHomeShown();
    surfaceView.switchScene(mainController.getHomeScene());
    Analytics.getInstance().play(StyleRes.home);
    ErrorHost.getInstance().tipOverlay.clear();
    ErrorHost.getInstance().tipOverlay.show(StringRes.location_home);
  }

  /** 显示战场 */
  public void showBattleScene() {
    // Uses getSceneManager, so unlike the home, login and empty scene methods it works before
    // mainController exists.
    surfaceView.switchScene(getSceneManager().getBattleScene());
    ErrorHost.getInstance().onBattleShown();
    tipShown = true;
    (new Handler())
        .postDelayed(
            new Runnable() {
              @Override
              public void run() {
                // Posted with a 1500 ms delay, so the sound starts after the scene switch and tip
                // update that follow.
                Analytics.getInstance().play(StyleRes.battle);
              }
            },
            1500);
    ErrorHost.getInstance().tipOverlay.clear();
    ErrorHost.getInstance().tipOverlay.show(StringRes.location_battle);
  }

  public void showBattleFieldScene() {
    // The getSceneManager call resets the battle-field zoom to 1.0 and ensures mainController
    // exists before the direct field access below.
    getSceneManager().getBattleFieldScene().scale = 1.0F;
    surfaceView.switchScene(mainController.getBattleFieldScene());
    ErrorHost.getInstance().onBattleFieldShown();
    ErrorHost.getInstance().tipOverlay.clear();
    ErrorHost.getInstance().tipOverlay.show(StringRes.location_battle_field);
  }

  public MarsSurfaceView getSurfaceView() {
    return surfaceView;
  }

  /** 获得主控制器的实例，首次调用时创建 */
  public SceneManager getSceneManager() {
    // Lazily created and then shared; the direct mainController reads elsewhere depend on this
    // having run.
    if (mainController == null) {
      mainController = new SceneManager();
    }
    return mainController;
  }

  public void hideHudIcons() {
    ErrorHost.getInstance().hideToolbar();
    ErrorHost.getInstance().hideLeftPanel();
    ErrorHost.getInstance().hideRightPanel();
    ErrorHost.getInstance().hideBottomPanel();
    ErrorHost.getInstance().hideExtraPanel();
    ErrorHost.getInstance().hideTopPanel();
  }

  /** 隐藏加载中的动画 */
  public void hideLoading() {
    // Each part is null-checked, so this also works before initLoadingView has run; loadingShown
    // is cleared either way.
    if (loadingView != null) loadingView.setVisibility(View.GONE);
    if (loadingAnimation != null) loadingAnimation.stop();
    loadingShown = false;
  }

  /** 读取 {@link #config} */
  public final void loadSession() {
    // The session comes from its singleton, and subclasses receive it through onSessionLoaded
    // right after.
    config = SessionHolder.getInstance();

    onSessionLoaded(config);
  }

  public final void initContentView() {
    // The layout is inflated with no parent and set as content before the handler and surface are
    // created, since initSurfaceView looks up views inside it.
    setGameContentView(LayoutInflater.from(this).inflate(LayoutRes.game_main, null));
    createGameHandler();
    initSurfaceView();
  }

  /** 判断权限，权限不够时弹出申请对话框 */
  public final boolean checkPermissions() {
    // Returns false after showing the dialog, so the caller's flow stops here; the grant button
    // hands over to PermissionRequester and the exit button to exitGame.
    if (!Permissions.isGranted(this)) {
      final TextWindow dialog = new TextWindow(instance, StringRes.permission_message);
      dialog.setFirstButtonText(StringRes.permission_grant);
      dialog.setSecondButtonText(StringRes.permission_exit);
      dialog
          .getFirstView()
          .setOnClickListener(
              new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  ActionDispatcher.dismiss();
                  PermissionRequester.request(instance);
                }
              });
      dialog
          .getSecondView()
          .setOnClickListener(
              new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  ActionDispatcher.dismiss();
                  instance.exitGame();
                }
              });
      ActionDispatcher.show(instance, dialog);
      return false;
    }
    return true;
  }

  /** 设置 {@link #instance}、窗口、分辨率和版本信息 */
  public final void initInstance() {
    // instance is set first, so code running below and in initialize can use the static reference.
    instance = this;
    setupWindow();
    initDisplay();
    try {
      PackageManager manager = this.getPackageManager(); // 获取包管理器
      // AppConfig.packageName was set by GameApp.onCreate, which Android runs before any activity;
      // if the lookup fails, the version fields keep their previous values.
      PackageInfo info = manager.getPackageInfo(AppConfig.packageName, 0); // 获取包信息
      AppConfig.versionName = info.versionName;
      AppConfig.versionCode = info.versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
  }

  /** 读取屏幕分辨率 */
  public final void initDisplay() {
    DisplayMetrics mPhone = getResources().getDisplayMetrics();
    // Copies raw pixel dimensions into the shared Display, then lets it recompute from them.
    Display.width = mPhone.widthPixels;
    Display.height = mPhone.heightPixels;
    Display.update();
  }

  /** 显示加载中({@link #loadingView}) */
  public void showLoading() {
    // Mirror of hideLoading: each part is null-checked, and loadingShown is set even when the
    // views are missing, which makes onBackPressed ignore the back key.
    if (loadingView != null) {
      loadingView.setVisibility(View.VISIBLE);
      loadingView.bringToFront();
    }
    if (loadingAnimation != null) {
      loadingAnimation.start();
    }
    loadingShown = true;
  }

  /** 提示并引导玩家打开应用设置页面 */
  public void showPermissionSettings(final int resId, boolean system) {
    // With system true, a platform alert dialog is used and this activity finishes after opening
    // the settings page; with false, the in-game dialog is used and the activity keeps running.
    if (system) {
      new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert)
          .setTitle(StringRes.permission_title)
          .setMessage(resId)
          .setPositiveButton(
              StringRes.open_settings,
              new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                  Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                  // A package: URI makes the settings action open this app's details page.
                  intent.setData(Uri.fromParts("package", getPackageName(), null));
                  startActivity(intent);
                  finish();
                }
              })
          .show();
    } else {
      ActionDispatcher.show(
          this,
          Dialogs.create(getString(resId),
                  new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      ActionDispatcher.dismiss();

                      Intent intent =
                          new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                      intent.setData(Uri.fromParts("package", getPackageName(), null));
                      startActivity(intent);
                    }
          }));
    }
  }

  /** 显示游戏公告通知 */
  public void showNotice() {
    // With no battle and no dialog showing, the cached 22006 protocol decides: show types 1 and 2
    // start the activity loader, other types do nothing; otherwise 22001 is requested with a
    // listener that ignores the result.
    if (!BattleState.isInBattle() && !ActionDispatcher.isShowing()) {
      Prot22006 prot = (Prot22006) ProtocolManager.getInstance().getProtocol(22006);
      if (prot.showType == 1 || prot.showType == 2) {
        new ActivityLoader(null).start();
      }
    } else {
      ProtocolManager.getInstance().request(
          new ProtocolListener() {
            @Override
            public void onResult(BaseProtocol protocol) {
            }
          }, 22001);
    }
  }

  /** 创建主窗口容器并初始化对话框容器 */
  public final void initWindowHost() {
    // The window host wraps the mainUi frame and its extension view from the inflated layout.
    uiManager =
        new WindowHost(
                this, (FrameLayout) findViewById(IdRes.mainUi), findViewById(IdRes.mainUi_ext));

    // ActionDispatcher is bound to the toast and touch-layout views here; its show calls in this
    // class depend on this having run.
    ActionDispatcher.init(
        findViewById(IdRes.toast_5_5), (ViewGroup) findViewById(IdRes.touch_layout));
  }

  /** 有 {@link #privacyChecker} 时交给它处理，否则直接进入设置页面 */
  public void startPrivacyFlow() {
    if (privacyChecker != null) {
      // pendingStart is set before the handover, so it is already true while the checker starts.
      pendingStart = true;
      privacyChecker.start(this);
    } else {
      startSetup();
    }
  }

  /** 启动画面结束后开始登录流程 */
  @Override
  public void onSplashFinished() {
    // Login starts through the shared LoginFlow, with this activity as its callback.
    LoginFlow.getInstance().start(this);
  }

  /** 从 Intent 中读取测试服务器参数 */
  public void readTestMode() {
    Intent intent = getIntent();
    if (intent == null) {
      return;
    }
    // Extra "0" holds the test address and "1" the port; an empty or missing address leaves
    // ActivityCache untouched, and a missing port becomes 0.
    String pass = intent.getStringExtra("0");
    if (TextUtils.isEmpty(pass)) {
      return;
    }
    int port = intent.getIntExtra("1", 0);
    ActivityCache.testAddress = pass;
    ActivityCache.testPort = port;
    Toast.makeText(this, "Test Mode", Toast.LENGTH_LONG).show();
  }

  public void onExitRequested() {
    // With device checking on, a bound device id equal to this device's id shows the gesture
    // password with false, and any other id shows it with true; without the check, false is used.
    if (ActivityCache.checkDevice) {
      if (SdkHelper.getInstance().getBoundDeviceId().equals(DeviceUtil.getDeviceId(this))) {
        GesturePassword password = new GesturePassword(false);
        ActionDispatcher.show(instance, password);
      } else {
        GesturePassword password = new GesturePassword(true);
        ActionDispatcher.show(instance, password);
      }
    } else {
      GesturePassword password = new GesturePassword(false);
      ActionDispatcher.show(instance, password);
    }
  }
}
