/*
 * Covers the lucky wheel and the PvE event, each reached from an icon in the HUD's right panel.
 * The helpers script the game server's replies before toMainScreen, find the icon by its view
 * class, click it, and wait until the top window has the expected type. Each test scripts the
 * reply to a request before the click that sends it, then checks that request's body with
 * GameStart.next and the result with shows or the current dialog. The wheel tests share the
 * "skip_wheel" preferences, whose is_skip flag one test writes and another sets beforehand.
 */
package com.belleria.alribex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.client.game.ui.dialog.ActionDispatcher;
import app.core.client.game.ui.hud.ErrorHost;
import app.evvatra.EvvaTraDetailPage;
import app.evvatra.EvvaTraMainPage;
import app.evvatra.EvvaTraRewardPage;
import app.evvatra.EvvaTraTipPage;
import app.evvatra.PveArmySelectPage;
import app.evvatra.PveRuleWebPage;
import app.game.ui.reward.RewardWheelPage;
import app.io.packet.PacketBuffer;
import app.net.request.ActivityCache;
import app.popup.reward.RewardDialog;
import app.res.IdRes;
import app.stub.server.ScriptServer.Reply;
import app.stub.server.ScriptServer.Request;
import app.ui.tab.TextWindow;
import app.ui.tab2.Window;
import com.belleria.alribex.game.ui.mainui.toolbar.PveIcon;
import com.belleria.alribex.game.ui.mainui.toolbar.WheelIcon;

@RunWith(RobolectricTestRunner.class)
public class WheelAndPveTest {

    // ---- The lucky wheel ----

    /** The main screen after the activity notice, whose list (22001) holds the wheel (-37). */
    private static GameStart wheelListed(int keyRemain) {
        GameStart start = new GameStart();
        GameStart.game.reply(22031, Reply.state(1).putInt(0));
        // The list holds one entry, Wheel, with -37 among its fields; 22031 answers with nothing
        // and 22009 with an empty list.
        GameStart.game.reply(22001, Reply.state(1).putInt(1)
                .putString("Wheel").putInt(60).putString("").putByte(0).putInt(2).putByte(-37)
                .putInt(5).putInt(0).putInt(0));
        GameStart.game.reply(22009, Reply.state(1).putInt(0));
        // The wheel costs 1 Key per draw with keyRemain keys left, and 10 is the gold price shown
        // in the buy offer, for example "Buy 1 Key for 10 gold". The 14 prizes that follow get ids
        // 100 to 113 and names Prize0 to Prize13, so id 103 is Prize3 at index 3.
        Reply wheel = Reply.state(1).putString("Spin to win").putByte(0).putInt(7).putString("Key")
                .putInt(1).putInt(keyRemain).putInt(10).putByte(14);
        for (int i = 0; i < 14; i++) {
            wheel.putInt(100 + i).putString("Prize" + i).putString("").putInt(1).putInt(1).putByte(i % 4);
        }
        // The 20 here is the daily draw allowance: after five draws the page shows "Draws left
        // today: 15", that is 20 - 5.
        GameStart.game.reply(22029, wheel.putByte(0).putByte(20).putInt(0).putLong(3600000));
        GameStart.pushAfterLogin(22006, Reply.state(1).putByte(1));
        start.toMainScreen();
        // The icon only shows once the pushed notice and the list are handled, so the helper waits
        // for it before returning.
        GameStart.until(() -> hudEntry(WheelIcon.class).getVisibility() == View.VISIBLE);
        return start;
    }

    private static View hudEntry(Class<?> type) {
        // Scans the right panel's children and returns the first of the given class; without a
        // match it fails the test with the class name instead of returning null.
        ViewGroup panel = ErrorHost.getInstance().rightPanel;
        for (int i = 0; i < panel.getChildCount(); i++) {
            if (type.isInstance(panel.getChildAt(i))) {
                return panel.getChildAt(i);
            }
        }
        throw new AssertionError("no HUD entry " + type.getSimpleName());
    }

    private static <T extends Window> T opens(GameStart start, Class<T> type) {
        // Waits until the top window has the type, then casts that same window, so the returned
        // page is the one that opened.
        GameStart.until(() -> type.isInstance(start.activity.uiManager.getCurrentWindow()));
        return type.cast(start.activity.uiManager.getCurrentWindow());
    }

    private static RewardWheelPage openWheel(GameStart start) {
        hudEntry(WheelIcon.class).performClick();
        return opens(start, RewardWheelPage.class);
    }

    /** A 22030 reply that hits these reward ids, with 3 keys left. */
    private static Reply drawn(int... targets) {
        // The 3 is the key count after the draw, which becomes "3 left" on the page. The ids are
        // written first, then one reward per id named after its index, so id 103 yields "Prize3".
        Reply reply = Reply.state(1).putInt(3).putByte(targets.length);
        for (int target : targets) {
            reply.putInt(target);
        }
        reply.putByte(targets.length);
        for (int target : targets) {
            reply.putString("Prize" + (target - 100)).putString("").putInt(1).putInt(1);
        }
        return reply;
    }

    private static void clickFirstButton() {
        ((TextWindow) ActionDispatcher.getCurrent()).getFirstView().performClick();
    }

    @Test
    public void theListedWheelDrawsOneAndSpinsToItsDialog() {
        GameStart start = wheelListed(5);
        RewardWheelPage wheel = openWheel(start);
        assertTrue(start.shows("Key: 1 per draw, 5 left"));
        GameStart.game.reply(22030, drawn(103));

        wheel.rootView.findViewById(IdRes.wheelDrawOne).performClick();

        // The draw request's first byte is the number of draws: 1 for the single draw, 5 for the
        // five-draw button.
        assertEquals(1, GameStart.next(GameStart.game, 22030).body().readByte());
        GameStart.until(() -> ActionDispatcher.getCurrent() instanceof RewardDialog);
        assertTrue(start.shows("Prize3 x1"));
        // Prize id 103 is the fourth prize, so its image at index 3 is shown once the spin stops.
        assertEquals(View.VISIBLE, wheel.rewardImages[3].getVisibility());
        assertEquals(View.GONE, start.activity.findViewById(IdRes.notice_view).getVisibility());
        assertTrue(start.shows("Key: 1 per draw, 3 left"));
    }

    @Test
    public void leavingTheWheelMidSpinShowsTheDrawAndFreesTheScreen() {
        GameStart start = wheelListed(5);
        RewardWheelPage wheel = openWheel(start);
        GameStart.game.reply(22030, drawn(103));
        wheel.rootView.findViewById(IdRes.wheelDrawOne).performClick();
        View notice = start.activity.findViewById(IdRes.notice_view);
        // A visible notice view marks the spin as still running, so Back is pressed mid-spin; the
        // dialog must still come and the notice must be hidden after.
        GameStart.until(() -> notice.getVisibility() == View.VISIBLE);

        start.activity.onBackPressed();

        GameStart.until(() -> ActionDispatcher.getCurrent() instanceof RewardDialog);
        assertTrue(start.shows("Prize3 x1"));
        assertEquals(View.GONE, notice.getVisibility());
    }

    @Test
    public void skippingDrawsFiveStraightToTheirDialogAndIsKept() {
        GameStart start = wheelListed(5);
        RewardWheelPage wheel = openWheel(start);
        GameStart.game.reply(22030, drawn(100, 101, 102, 103, 104));

        // Skip is turned on before drawing five, so the rewards go straight to their dialog, and
        // the choice must be stored as is_skip.
        wheel.rootView.findViewById(IdRes.wheelSkip).performClick();
        wheel.rootView.findViewById(IdRes.wheelDrawFive).performClick();

        assertEquals(5, GameStart.next(GameStart.game, 22030).body().readByte());
        GameStart.until(() -> ActionDispatcher.getCurrent() instanceof RewardDialog);
        assertTrue(start.shows("Prize0 x1") && start.shows("Prize4 x1"));
        assertTrue(start.shows("Draws left today: 15"));
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("skip_wheel", 0)
                .getBoolean("is_skip", false));
    }

    @Test
    public void shortOfKeysTheWheelOffersToBuyThemThenDraws() {
        // commit writes the flag at once, so it is already set when the wheel page opens.
        RuntimeEnvironment.getApplication().getSharedPreferences("skip_wheel", 0).edit()
                .putBoolean("is_skip", true).commit();
        // With no keys left, a draw first offers to buy one and asks to confirm; the draw request
        // is only sent after both dialogs are accepted.
        GameStart start = wheelListed(0);
        RewardWheelPage wheel = openWheel(start);
        GameStart.game.reply(22030, drawn(105));

        wheel.rootView.findViewById(IdRes.wheelDrawOne).performClick();
        assertTrue(start.shows("Buy 1 Key for 10 gold? You have 0."));
        clickFirstButton();
        assertTrue(start.shows("Confirm the purchase?"));
        clickFirstButton();

        assertEquals(1, GameStart.next(GameStart.game, 22030).body().readByte());
        GameStart.until(() -> ActionDispatcher.getCurrent() instanceof RewardDialog);
        assertTrue(start.shows("Prize5 x1"));
        // The balance shown in the next offer is asked for again after a purchase.
        GameStart.next(GameStart.game, 1005);
    }

    @Test
    public void theWheelRuleShowsItsText() {
        GameStart start = wheelListed(5);
        RewardWheelPage wheel = openWheel(start);

        wheel.rootView.findViewById(IdRes.wheelRule).performClick();

        assertTrue(start.shows("Spin to win"));
    }

    // ---- The PvE event ----

    /** A 21008 reply: a run started an hour ago, rank 1 of score 2, with these losses, kills and deaths. */
    private static Reply pveState(int losses, int kills, int deaths, long expireTime) {
        // The three times are an hour ago, a day ago and an hour ahead of now. The 50 is the paid
        // refresh price, and four armies follow with indices 0 to 3 and names Army0 to Army3.
        // expireTime is -1 for a running event and 777 for a finished run.
        long now = System.currentTimeMillis();
        Reply reply = Reply.state(1).putLong(now - 3600000).putLong(now - 86400000).putLong(now + 3600000)
                .putInt(1).putInt(2).putInt(3).putInt(losses).putInt(kills).putInt(deaths).putInt(0)
                .putInt(2).putInt(50).putInt(80).putString("Captain").putInt(4);
        for (int i = 0; i < 4; i++) {
            reply.putByte(i).putString("Army" + i);
        }
        return reply.putLong(expireTime);
    }

    private static EvvaTraTipPage openPve(GameStart start, Reply state) {
        // The state reply is scripted before start so the icon's 21008 request is answered; that
        // request is taken here so tests only see later ones.
        GameStart.game.reply(21008, state);
        start.toMainScreen();
        hudEntry(PveIcon.class).performClick();
        GameStart.next(GameStart.game, 21008);
        return opens(start, EvvaTraTipPage.class);
    }

    /** Clicks Start: 19001, 19009 and 3007 answered, the tip page goes on. */
    private static void startRun(EvvaTraTipPage tip) {
        GameStart.game.reply(19001, Reply.state(1).putShort(5).putShort(0).putShort(0).putShort(0)
                .putShort(0).putShort(0).putByte(0).putLong(0).putString("Ann").putString("")
                .putDouble(0).putDouble(0));
        GameStart.game.reply(19009, Reply.state(1).putInt(0));
        GameStart.game.reply(3007, Reply.state(1).putInt(0).putInt(0));
        // The action button's result depends on the state reply: the main page, the army pick when
        // there are losses, or the claim for a finished run.
        tip.actionButton.performClick();
    }

    private static void scriptMainPage() {
        // The 200, 3, 4, 1, 11, 6, 2 and 3 in this reply come back in the main page's texts
        // checked by its test.
        GameStart.game.reply(21001, Reply.state(1).putInt(1).putInt(5).putInt(10).putInt(200).putInt(3)
                .putString("Ann").putInt(1).putInt(0).putString("Captain").putInt(0).putInt(0)
                .putInt(4).putInt(1).putInt(1).putInt(11).putInt(6).putInt(2).putInt(3).putInt(0)
                .putInt(0).putInt(0).putInt(0).putByte(0));
    }

    @Test
    public void theTipPageStartsTheRunOnItsMainPage() {
        GameStart start = new GameStart();
        EvvaTraTipPage tip = openPve(start, pveState(0, 0, 2, -1));
        scriptMainPage();

        startRun(tip);

        opens(start, EvvaTraMainPage.class);
        PacketBuffer state = GameStart.next(GameStart.game, 21001).body();
        // The main page asks for its state with the run's start time taken from the tip page's
        // state.
        assertEquals(tip.pveState.startTime, state.readLong());
        GameStart.until(() -> start.shows("Ann, Lv 5, Captain"));
        assertTrue(start.shows("Rank 3, gold 200, wins 4, losses 1"));
        assertTrue(start.shows("Unit 11 x6 at [2,3]"));
    }

    @Test
    public void theTipPageMenuOpensDetailsRewardsAndRules() {
        GameStart start = new GameStart();
        EvvaTraTipPage tip = openPve(start, pveState(0, 0, 2, -1));
        GameStart.game.reply(21004, Reply.state(1).putString("Best run: 12 wins"));
        GameStart.game.reply(21011, Reply.state(1).putLong(0).putInt(1).putInt(3).putInt(1)
                .putInt(1).putString("Day one").putByte(1).putInt(301).putString("Gold").putString("")
                .putInt(100).putInt(1).putByte(0).putByte(0));
        GameStart.game.reply(21012, Reply.state(1).putString("<p>Win three fights.</p>"));

        tip.detailButton.performClick();
        opens(start, EvvaTraDetailPage.class);
        // The detail page asks with the player's id, and the reward page with the run's start
        // time.
        assertEquals(ActivityCache.playerId, GameStart.next(GameStart.game, 21004).body().readLong());
        GameStart.until(() -> start.shows("Best run: 12 wins"));
        // goBack returns to the tip page so its next button can be clicked.
        start.activity.uiManager.goBack();

        tip.useButton.performClick();
        opens(start, EvvaTraRewardPage.class);
        assertEquals(tip.pveState.startTime, GameStart.next(GameStart.game, 21011).body().readLong());
        GameStart.until(() -> start.shows("Daily rewards of the event") && start.shows("Day 1"));
        start.activity.uiManager.goBack();

        tip.ruleButton.performClick();
        opens(start, PveRuleWebPage.class);
    }

    @Test
    public void aRunWithLossesPicksAnArmyFirstThenGoesToTheMainPage() {
        GameStart start = new GameStart();
        EvvaTraTipPage tip = openPve(start, pveState(1, 0, 2, -1));
        GameStart.game.reply(21009, Reply.state(1).putString("").putInt(0));
        // Later 21008 requests get a state with no losses and one kill, so after the pick the run
        // goes on to the main page.
        GameStart.game.reply(21008, pveState(0, 1, 2, -1));
        scriptMainPage();

        startRun(tip);
        PveArmySelectPage select = opens(start, PveArmySelectPage.class);
        assertTrue(start.shows("Army2") && start.shows("Free refreshes left: 2/2"));
        // Choosing the army button at index 2 must send 2 as the first byte of the 21009 request.
        select.armyButtons[2].performClick();

        assertEquals(2, GameStart.next(GameStart.game, 21009).body().readByte());
        opens(start, EvvaTraMainPage.class);
        GameStart.until(() -> start.shows("Ann, Lv 5, Captain"));
    }

    @Test
    public void aPaidRefreshAsksForThePriceThenSendsIt() {
        GameStart start = new GameStart();
        // With 2 instead of 0 in the kills field, the army page offers paid refreshes instead of
        // free ones.
        EvvaTraTipPage tip = openPve(start, pveState(1, 2, 2, -1));
        GameStart.game.reply(21010, Reply.state(1).putInt(0));
        startRun(tip);
        PveArmySelectPage select = opens(start, PveArmySelectPage.class);
        assertTrue(start.shows("Paid refreshes left: 2/2"));

        select.confirmButton.performClick();
        // The first 21010 request carries 0; after the price dialog is accepted, the request is
        // sent again carrying the price 50 from the state reply.
        assertEquals(0, GameStart.next(GameStart.game, 21010).body().readInt());
        GameStart.until(() -> ActionDispatcher.getCurrent() instanceof TextWindow);
        assertTrue(start.shows("Refresh for 50 gold? You have 0."));
        GameStart.game.reply(21010, Reply.state(1).putInt(0));
        clickFirstButton();

        assertEquals(50, GameStart.next(GameStart.game, 21010).body().readInt());
        // The paid refresh done, the page asks for the event's state again.
        GameStart.until(() -> {
            // Reads queued requests until a 21008 turns up, skipping any other request in between;
            // the loop ends when takeRequest returns null.
            for (Request r = GameStart.game.takeRequest(0); r != null; r = GameStart.game.takeRequest(0)) {
                if (r.protocolId == 21008) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void aFinishedRunClaimsItsBuff() {
        GameStart start = new GameStart();
        EvvaTraTipPage tip = openPve(start, pveState(0, 0, 2, 777));
        // The claim reply carries the buff's name and text; the text must be shown.
        GameStart.game.reply(20011, Reply.state(1).putString("Buff").putString("Attack +10%")
                .putByte(0).putByte(0).putByte(0).putInt(0));

        tip.actionButton.performClick();

        // Claiming sends back the expireTime from the state, here 777, as the first long of 20011.
        assertEquals(777, GameStart.next(GameStart.game, 20011).body().readLong());
        GameStart.until(() -> start.shows("Attack +10%"));
        // After the claim no window remains open.
        assertTrue(!start.activity.uiManager.isShowing());
    }
}
