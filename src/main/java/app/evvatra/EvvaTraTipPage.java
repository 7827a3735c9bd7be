/*
 * Shows a status window with a countdown or progress line, one action button and three menu
 * buttons, all driven by the cached protocol 21008 state. The constructor registers the page on
 * the EventBus for CLOCK_TICK, so update refreshes the time text on each tick until onHide removes
 * it. The action button claims through BuffRequestTask when expireTime is not -1, and otherwise
 * sends protocols 19001, 19009 and 3007. The reward and rule menu buttons send 21011 and 21012.
 * onResult handles successful 3007, 21011 and 21012 replies by calling showDailyTip or by opening
 * the reward or rule page.
 */
package app.evvatra;

import app.core.game.logic.module.buff.task.BuffRequestTask;
import app.core.client.game.EventBus;
import app.event.EventType;
import app.ui.main.ServerClock;
import app.core.game.logic.model.buff.PveBuffClaimData;
import app.core.client.util.Dialogs;
import app.util.NumberFormatter;
import app.net.request.ActivityCache;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolListener;
import app.net.request.ProtocolManager;
import app.protocol.game.ListPacket;
import app.protocol.game.ResultDetail;
import app.res.IdRes;
import app.res.ResourceIds;
import app.res.StringRes;
import app.ui.tab2.Window;
import app.ui.tab2.WindowHost;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.belleria.alribex.activity.GameActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Observable;
import java.util.Observer;

public class EvvaTraTipPage extends Window implements ProtocolListener, Observer {

    // ========== Widgets ==========
    public Button actionButton;
    public TextView timeText;
    public Button detailButton;
    public Button useButton;
    public Button ruleButton;

    // ========== Data ==========
    public ResultDetail pveState;

    public EvvaTraTipPage(GameActivity activity) {
        super(activity);
        pveState = (ResultDetail) ProtocolManager.getInstance().getProtocol(21008);
        // The matching deleteObserver call is in onHide. update checks timeText because a tick can
        // arrive before createContentView runs.
        EventBus.getInstance().register(EventType.CLOCK_TICK, this);
    }

    // Shows the army selection tip at most once a day, otherwise opens the main page directly
    public void showDailyTip() {
        // Today is taken from the server clock and formatted as yyyyMMdd, then compared with the
        // date stored for this player.
        final String today = new SimpleDateFormat("yyyyMMdd").format(new Date(ServerClock.now()));
        final SharedPreferences prefs = activity.getSharedPreferences("pve_buff_tip", Context.MODE_PRIVATE);
        // The key includes the player id, so each account on the device keeps its own stored date.
        boolean lastTime = prefs.getString("last_tip_date_" + ActivityCache.playerId, "").equals(today);
        if (!lastTime) {
            ResultDetail state = (ResultDetail) ProtocolManager.getInstance().getProtocol(21008);
            // When losses are above zero the army selection page comes first. Otherwise the main
            // page opens and no date is stored.
            if(state.losses>0) {
                PveArmySelectPage selectPage = new PveArmySelectPage(activity, EvvaTraTipPage.this);
                // returnOnEnd makes the select page open EvvaTraMainPage itself when a refresh
                // finds losses at zero.
                selectPage.returnOnEnd = true;
                // Closing the select page asks for confirmation. Today is stored only on confirm,
                // then the select page is left with goBack and the main page opens. If the dialog
                // is dismissed, the tip can show again the same day.
                selectPage.setCloseListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Dialogs.showConfirm(StringRes.evvaTraTipConfirm, new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Editor editor = prefs.edit();
                                editor.putString("last_tip_date_" + ActivityCache.playerId, today);
                                editor.commit();
                                pageManagerForClaim(EvvaTraTipPage.this).goBack();
                                pageManagerForRetry(EvvaTraTipPage.this).showWindow(new EvvaTraMainPage(activityForRetry(EvvaTraTipPage.this), EvvaTraTipPage.this));
                            }
                        });
                    }
                });
                host.showWindow(selectPage);
                return;
            }else{
                host.showWindow(new EvvaTraMainPage(activity, EvvaTraTipPage.this));
                return;
            }
        }
        // Reached when today's date was already stored for this player.
        host.showWindow(new EvvaTraMainPage(activity, EvvaTraTipPage.this));
    }

    @Override
    public View createContentView() {
        View contentView = View.inflate(activity, ResourceIds.evvaTraTip, null);
        actionButton = (Button) contentView.findViewById(IdRes.pveActionButton);
        timeText = (TextView) contentView.findViewById(IdRes.pveTimeText);

        // The remaining value is duration minus the server clock's now, and
        // NumberFormatter.formatTime formats it.
        long durationSec = pveState.duration - ServerClock.now();
        // A rank above score shows only the time left; otherwise the progress text shows rank,
        // score and time. Example: rank 2 and score 5 pick the progress text.
        if (pveState.rank > pveState.score) {
            timeText.setText(String.format(activity.getString(StringRes.evvaTraTimeLeft), NumberFormatter.formatTime(durationSec)));
        } else {
            timeText.setText(String.format(activity.getString(StringRes.evvaTraProgress), pveState.rank, pveState.score, NumberFormatter.formatTime(durationSec)));
        }
        // An expireTime of -1 selects the start button. Any other value is sent as the claim id.
        if (pveState.expireTime != -1L) {
            actionButton.setText(StringRes.evvaTraClaim);
            actionButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    activityForTip(EvvaTraTipPage.this).showLoading();
                    PveBuffClaimData req = new PveBuffClaimData();
                    req.id=pveStateOf(EvvaTraTipPage.this).expireTime;
                    // All windows are closed before the claim task runs.
                    GameActivity.instance.uiManager.closeAll();
                    new BuffRequestTask(req).execute();
                }
            });
        } else {
            actionButton.setText(StringRes.start);
            actionButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    activityForClaim(EvvaTraTipPage.this).showLoading();
                    // Three protocols are sent in one call. onResult acts only on the 3007 reply,
                    // which leads to showDailyTip.
                    ProtocolManager.getInstance().send(EvvaTraTipPage.this, 19001, 19009, 3007);
                }
            });
        }

        return contentView;
    }

    @Override
    public View createMenuView() {
        View menuView = View.inflate(activity, ResourceIds.evvaTraTipMenu, null);
        detailButton = (Button) menuView.findViewById(IdRes.pveDetailButton);
        detailButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail page opens directly, with no request.
                activityForUse(EvvaTraTipPage.this).uiManager.showWindow(new EvvaTraDetailPage(EvvaTraTipPage.this));
            }
        });
        useButton = (Button) menuView.findViewById(IdRes.pveRewardButton);
        useButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activityForClose(EvvaTraTipPage.this).showLoading();
                // The uid is set on the cached 21011 packet before it is sent, and
                // EvvaTraRewardPage later reads that same cached packet.
                ListPacket msg = (ListPacket) ProtocolManager.getInstance().getProtocol( 21011);
                msg.setUid(pveStateOf(EvvaTraTipPage.this).startTime);
                ProtocolManager.getInstance().send(EvvaTraTipPage.this, 21011);
            }
        });

        ruleButton = (Button) menuView.findViewById(IdRes.pveRuleButton);
        ruleButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activityForRefresh(EvvaTraTipPage.this).showLoading();
                ProtocolManager.getInstance().send(EvvaTraTipPage.this, 21012);
            }
        });

        return menuView;
    }

    @Override
    public void onShow() {
        // While visible the page uses the special background and hides the title bar. onPause and
        // onHide restore the title background and the bar.
        host.setSpecialBackground();
        host.clearBackground();
        host.hideTitleBar();
    }

    @Override
    public void onPause() {
        host.setTitleBackground();
        host.showTitleBar();
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onHide() {
        // Stops clock updates. onPause leaves the observer registered, so ticks still update the
        // text while paused.
        EventBus.getInstance().deleteObserver(this);
        host.setTitleBackground();
        host.showTitleBar();
    }

    @Override
    public void onResult(BaseProtocol msg) {
        // Only replies with stateCode 1 hide the loading indicator and continue. Other codes and
        // other protocol ids do nothing here.
        switch (msg.protID) {
        case 3007:
            if (msg.stateCode == 1) {
                activity.hideLoading();
                showDailyTip();
            }
            break;
        case 21011:
            if (msg.stateCode == 1) {
                activity.hideLoading();
                activity.uiManager.showWindow(new EvvaTraRewardPage(activity, EvvaTraTipPage.this));
            }
            break;
        case 21012:
            if (msg.stateCode == 1) {
                activity.hideLoading();
                activity.uiManager.showWindow(new PveRuleWebPage(activity, EvvaTraTipPage.this));
            }
            break;
        default:
            break;
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // timeText stays null until createContentView runs.
        if (timeText != null) {
            long durationSec = pveState.duration - ServerClock.now();
            // Once the remaining value reaches zero or below, the timeOver text replaces the
            // countdown.
            if (durationSec > 0L) {
                if (pveState.rank > pveState.score) {
                    timeText.setText(String.format(activity.getString(StringRes.evvaTraTimeLeft), NumberFormatter.formatTime(durationSec)));
                } else {
                    timeText.setText(String.format(activity.getString(StringRes.evvaTraProgress), pveState.rank, pveState.score, NumberFormatter.formatTime(durationSec)));
                }
            } else {
                timeText.setText(StringRes.timeOver);
            }
        }
    }

    /**
     * Static accessors that return the page's activity, host or state for the anonymous listeners.
     */
    public static GameActivity activityForTip(EvvaTraTipPage page) {
        return page.activity;
    }
    public static ResultDetail pveStateOf(EvvaTraTipPage page) {
        return page.pveState;
    }
    public static GameActivity activityForClaim(EvvaTraTipPage page) {
        return page.activity;
    }
    public static WindowHost pageManagerForClaim(EvvaTraTipPage page) {
        return page.host;
    }
    public static GameActivity activityForRetry(EvvaTraTipPage page) {
        return page.activity;
    }
    public static WindowHost pageManagerForRetry(EvvaTraTipPage page) {
        return page.host;
    }
    public static GameActivity activityForUse(EvvaTraTipPage page) {
        return page.activity;
    }
    public static GameActivity activityForClose(EvvaTraTipPage page) {
        return page.activity;
    }
    public static GameActivity activityForRefresh(EvvaTraTipPage page) {
        return page.activity;
    }

}
