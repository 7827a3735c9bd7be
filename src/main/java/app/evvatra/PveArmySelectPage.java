/*
 * Shows four army slots, a chance counter and a confirm button, all driven by the cached protocol
 * 21008 state. Each army button sends 21009 with its index. A successful reply triggers a fresh
 * 21008 request, and that reply sends 1005 and calls refreshView. The confirm button sends 21010
 * with -1 when free chances remain and 0 otherwise. A mode 0 reply shows a price dialog and
 * resends 21010 with that price, while any other mode refetches 21008. refreshView leaves the page
 * when losses reach zero or the icons are missing.
 */
package app.evvatra;

import app.image.ImageKeys;
import app.net.ImageLoader;
import app.net.ImageType;
import app.core.client.util.Dialogs;
import app.net.protocol.extra.ProgressInfo;
import app.net.request.ActivityCache;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolListener;
import app.net.request.ProtocolManager;
import app.protocol.game.ByteArgsRequest;
import app.protocol.game.IntArgsRequest;
import app.protocol.game.ResultDetail;
import app.res.IdRes;
import app.res.ResourceIds;
import app.res.StringRes;
import app.ui.tab2.Window;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belleria.alribex.activity.GameActivity;

public class PveArmySelectPage extends Window implements ProtocolListener {

    // ========== Widgets ==========
    public Button confirmButton;
    public TextView countText;
    public ImageView[] iconViews;
    public TextView[] countViews;
    public Button[] armyButtons;

    // ========== State ==========
    public boolean returnOnEnd = false;

    public PveArmySelectPage(GameActivity activity, Window parent) {
        super(activity, parent);
        setTitleRes(StringRes.pveArmySelectTitle);
    }

    @Override
    public View createContentView() {
        View view = View.inflate(activity, ResourceIds.pveArmySelect, null);
        // This snapshot is final so the confirm listener can read it, while refreshView rereads
        // the cache each time.
        final ResultDetail state = (ResultDetail) ProtocolManager.getInstance().getProtocol(21008);
        confirmButton = (Button) view.findViewById(IdRes.pveConfirmButton);
        countText = (TextView) view.findViewById(IdRes.pveCountText);

        // Setup army icons & buttons
        iconViews = new ImageView[4];
        countViews = new TextView[4];
        armyButtons = new Button[4];
        iconViews[0] = (ImageView) view.findViewById(IdRes.pveArmyIcon0);
        iconViews[1] = (ImageView) view.findViewById(IdRes.pveArmyIcon1);
        iconViews[2] = (ImageView) view.findViewById(IdRes.pveArmyIcon2);
        iconViews[3] = (ImageView) view.findViewById(IdRes.pveArmyIcon3);
        countViews[0] = (TextView) view.findViewById(IdRes.pveArmyLabel0);
        countViews[1] = (TextView) view.findViewById(IdRes.pveArmyLabel1);
        countViews[2] = (TextView) view.findViewById(IdRes.pveArmyLabel2);
        countViews[3] = (TextView) view.findViewById(IdRes.pveArmyLabel3);
        armyButtons[0] = (Button) view.findViewById(IdRes.pveArmyButton0);
        armyButtons[1] = (Button) view.findViewById(IdRes.pveArmyButton1);
        armyButtons[2] = (Button) view.findViewById(IdRes.pveArmyButton2);
        armyButtons[3] = (Button) view.findViewById(IdRes.pveArmyButton3);

        // state.icons and state.labels must hold at least four entries. Each icon key combines the
        // icon value with the player's nation id.
        for (int i = 0; i < 4; i++) {
            ImageLoader.load(ImageKeys.getKey(state.icons[i], ActivityCache.nationId), ImageType.army, iconViews[i]);
            countViews[i].setText(state.labels[i]);

            // The index is captured per iteration as a byte, because the 21009 request takes byte
            // arguments.
            final byte index = (byte) i;
            armyButtons[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    activityForArmy(PveArmySelectPage.this).showLoading();
                    ((ByteArgsRequest) ProtocolManager.getInstance().getProtocol(21009)).setArgs(index);
                    ProtocolManager.getInstance().send(PveArmySelectPage.this, 21009);
                }
            });
        }
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activityForConfirm(PveArmySelectPage.this).showLoading();
                IntArgsRequest req = (IntArgsRequest) ProtocolManager.getInstance().getProtocol(21010);
                // Kills below deaths sends -1. Otherwise 0 is sent, and the reply's mode decides
                // the next step in onResult.
                if (state.kills < state.deaths) {
                    req.setArgs(-1);
                } else {
                    req.setArgs(0);
                }
                ProtocolManager.getInstance().send(PveArmySelectPage.this, 21010);
            }
        });

        // Free chances left are deaths minus kills, so deaths 3 and kills 1 show 2 of 3. Bought
        // chances left are buffs.length minus assists. At 0, for example five buffs and five
        // assists, confirm is disabled.
        if (state.kills < state.deaths) {
            countText.setText(String.format(activity.getString(StringRes.pveFreeChances), state.deaths - state.kills, state.deaths));
        } else {
            countText.setText(String.format(activity.getString(StringRes.pveBuyChances), state.buffs.length - state.assists, state.buffs.length));
            if (state.buffs.length - state.assists == 0) {
                confirmButton.setEnabled(false);
            }
        }

        return view;
    }

    @Override
    public View createMenuView() {
        // Empty menu view
        LinearLayout menuView = new LinearLayout(GameActivity.instance);
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        menuView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        return menuView;
    }

    @Override
    public void onShow() {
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
    public void onDestroy() {
    }

    @Override
    public void onResult(BaseProtocol msg) {
        // Every branch requires stateCode 1, and failed replies are ignored.
        if (msg.stateCode == 1) {
            switch (msg.protID) {
            case 21008:
                activity.hideLoading();
                // After new state arrives, 1005 is requested and the view is redrawn. The price
                // dialog reads the score from the 1005 packet.
                ProtocolManager.getInstance().send(this, 1005);
                refreshView();
                break;
            case 21009:
                ProtocolManager.getInstance().send(this, 21008);
                break;
            case 21010:
                final IntArgsRequest reply = (IntArgsRequest) msg;
                // Mode 0 shows the price buffs[assists] with the cached 1005 score. Example: buffs
                // {10, 20, 50} and assists 1 show 20. On confirm, the same request object is
                // resent with that price as its argument.
                if (reply.mode == 0) {
                    activity.hideLoading();
                    final ResultDetail state1 = (ResultDetail) ProtocolManager.getInstance().getProtocol(21008);
                    final ProgressInfo msg2 = (ProgressInfo) ProtocolManager.getInstance().getProtocol(1005);
                    Dialogs.showConfirm(String.format(activity.getString(StringRes.pveBuyConfirm), state1.buffs[state1.assists], msg2.score),
                            new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    activityForSelect(PveArmySelectPage.this).showLoading();
                                    reply.setArgs(state1.buffs[state1.assists]);
                                    ProtocolManager.getInstance().send(PveArmySelectPage.this, 21010);
                                }
                            });
                } else {
                    // Any other mode refetches 21008, and that reply redraws the view.
                    ProtocolManager.getInstance().send(this, 21008);
                }
                break;
            default:
                break;
            }
        }
    }

    public void refreshView() {
        ResultDetail state = (ResultDetail) ProtocolManager.getInstance().getProtocol(21008);
        if (state.losses == 0) {
            // The parent is read before goBack, so the new main page gets the same parent as this
            // page.
            Window parentPage = getParentWindow();
            host.goBack();
            if (returnOnEnd) {
                host.showWindow(new EvvaTraMainPage(activity, parentPage));
            }
        } else if (state.icons != null) {
            for (int i = 0; i < 4; i++) {
                ImageLoader.load(ImageKeys.getKey(state.icons[i], ActivityCache.nationId), ImageType.army, iconViews[i]);
                countViews[i].setText(state.labels[i]);
            }
            if (state.kills < state.deaths) {
                countText.setText(String.format(activity.getString(StringRes.pveFreeChances), state.deaths - state.kills, state.deaths));
            } else {
                countText.setText(String.format(activity.getString(StringRes.pveBuyChances), state.buffs.length - state.assists, state.buffs.length));
                if (state.buffs.length - state.assists == 0) {
                    confirmButton.setEnabled(false);
                }
            }
        } else {
            // Missing icons also close the page, but without opening the main page.
            host.goBack();
        }
    }

    /**
     * Static accessors that return the page's activity for the anonymous listeners.
     */
    public static GameActivity activityForArmy(PveArmySelectPage page) {
        return page.activity;
    }
    public static GameActivity activityForConfirm(PveArmySelectPage page) {
        return page.activity;
    }
    public static GameActivity activityForSelect(PveArmySelectPage page) {
        return page.activity;
    }

}
