/*
 * Drives the activity centre, the recharge packs and the offers through the real screens, with a
 * scripted server supplying each reply. Each test first registers replies by message id on
 * GameStart.game, then calls openCentre (or toMainScreen for the offers). These replies must exist
 * before the client starts, because the requests go out during startup and page loading. The test
 * then clicks views found by their text or id, reads the request body it expects with
 * GameStart.next, and waits with GameStart.until for the toast, window or RewardDialog that the
 * reply chain ends in.
 */
package com.belleria.alribex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.activity.reward.ActivityListPage;
import app.activity.reward.ActivityListPanel;
import app.core.client.game.ui.dialog.ActionDispatcher;
import app.core.client.game.ui.hud.ErrorHost;
import app.core.client.platform.GameDataCenter;
import app.core.client.ui.session.ShopWindow;
import app.game.ui.reward.RewardOrderPage;
import app.io.packet.PacketBuffer;
import app.game.ui.reward.ItemListPage;
import app.popup.reward.RewardDialog;
import app.stub.server.ScriptServer.Reply;

/** The activity centre's pages, the recharge packs and the offers, reached as a player does. */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesTest {

    /**
     * JUnit builds a new instance for each test method, so every test gets its own GameStart. The
     * scripted replies, though, live on the shared GameStart.game.
     */
    private final GameStart start = new GameStart();

    /** Appends an activity of type 2 (group 5, no time limit, no red dot) to a 22001 reply. */
    private static Reply activity(Reply list, String name, int id, int turnType) {
        // Fields go in the order the 22001 list reads them: name, id, an empty string, a zero
        // byte, type 2, the turn type, group 5, then two zero ints. turnType is the negative page
        // code that picks which page the centre builds. For example, -23 gives the daily pay task
        // page and -29 gives the exchange page.
        return list.putString(name).putInt(id).putString("").putByte(0)
                .putInt(2).putByte(turnType).putInt(5).putInt(0).putInt(0);
    }

    /** A 22001 list of this one activity. */
    private static Reply one(String name, int id, int turnType) {
        // The leading putInt(1) is the entry count, so exactly one activity() entry must follow
        // it.
        return activity(Reply.state(1).putInt(1), name, id, turnType);
    }

    /** Pushes the activity notice with this 22001 list, starts, and waits for the centre. */
    private ActivityListPanel openCentre(Reply list) {
        // The notice names group 5, the same group every activity() entry carries, so the centre
        // has a heading for the listed activities.
        GameStart.game.reply(22031, Reply.state(1).putInt(1).putInt(5).putString("Events"));
        GameStart.game.reply(22001, list);
        GameStart.game.reply(22009, Reply.state(1).putInt(0));
        // pushAfterLogin delivers 22006 unasked, after the login completes. It is the push that
        // makes the centre open, while the three replies above only answer its requests.
        GameStart.pushAfterLogin(22006, Reply.state(1).putByte(1));
        start.toMainScreen();
        // The cast below is only valid once the current window is an ActivityListPage, so this
        // wait must come first.
        GameStart.until(() -> start.activity.uiManager.getCurrentWindow() instanceof ActivityListPage);
        return (ActivityListPanel) ((ActivityListPage) start.activity.uiManager.getCurrentWindow()).getCurrentPage();
    }

    /** The first view on the screen showing this text, once there is one. */
    private View find(String text) {
        return waitFor(start.activity.getWindow().getDecorView(), text);
    }

    /** The first view under root showing this text, once there is one. */
    private static View waitFor(View root, String text) {
        // A lambda can't assign a local variable, so a one-slot array keeps the view found by the
        // last poll. The wait stops on the first poll that returns non-null.
        View[] found = new View[1];
        GameStart.until(() -> (found[0] = GameStart.find(root, text)) != null);
        return found[0];
    }

    private void click(String text) {
        find(text).performClick();
    }

    /** The rows show prefix1 on the first page, and prefix11 once its next button is clicked. */
    private void turnsToTheSecondPage(int nextButton, String prefix) {
        // This waits until the first row is drawn before clicking, because a click on a page that
        // hasn't loaded yet would be lost. After the click, the eleventh row shows that the list
        // has moved on.
        find(prefix + "1");
        start.activity.findViewById(nextButton).performClick();
        find(prefix + "11");
    }

    private static RewardDialog shownRewards() {
        // The cast is safe only after this wait confirms the dispatcher's current dialog is a
        // RewardDialog.
        GameStart.until(() -> ActionDispatcher.getCurrent() instanceof RewardDialog);
        return (RewardDialog) ActionDispatcher.getCurrent();
    }

    @Test
    public void aRefusedTaskClaimHoldsBackNoLaterRewardDialogAndAGoodOneShowsItsRewards() {
        // putInt(2) is the count for the two activity() calls that follow. Tab 0 is "Daily pay"
        // and tab 1 is "Sign in", in that order.
        Reply list = Reply.state(1).putInt(2);
        activity(list, "Daily pay", 41, -23);
        activity(list, "Sign in", 42, -28);
        // 22012: no text, one day of one item, unclaimed, one day logged in.
        GameStart.game.reply(22012, Reply.state(1).putString("").putByte(1).putByte(1)
                .putString("Bread").putString("").putInt(3).putInt(2).putByte(0).putByte(1));
        // 22007: one task, done (status 0), with one reward.
        GameStart.game.reply(22007, Reply.state(1).putString("Pay daily").putInt(1)
                .putInt(7).putString("Pay 10").putInt(10).putInt(10).putByte(0)
                .putInt(1).putInt(4).putString("301").putString("Ore").putInt(4).putString(""));
        // This standing 22008 reply succeeds with Ore. The one-shot error registered next answers
        // the first claim, so only the second 22008 reaches this reply.
        GameStart.game.reply(22008, Reply.state(1).putInt(1).putInt(301).putString("Ore").putString("301").putInt(4));
        GameStart.game.replyOnce(22008, Reply.error("Already claimed"));
        GameStart.game.reply(22013, Reply.state(1));
        ActivityListPanel centre = openCentre(list);

        click("Claim");
        // 7 is the task id that the 22007 reply put right after the task count.
        assertEquals(7, GameStart.next(GameStart.game, 22008).body().readInt());
        GameStart.until(() -> "Already claimed".equals(ShadowToast.getTextOfLatestToast()));

        // Claiming on the other tab after the refusal shows that the error left nothing that would
        // stop a later RewardDialog from opening.
        centre.tabStrip.getChildAt(1).performClick();
        waitFor(centre.getCurrentPage().getContentView(), "Claim").performClick();
        assertEquals("Bread", shownRewards().items.get(0).name);
        // OK closes the Bread dialog, so the dialog checked next has to be a new one.
        click("OK");

        centre.tabStrip.getChildAt(0).performClick();
        // This second claim of task 7 gets the standing success reply, whose item is Ore.
        waitFor(centre.getCurrentPage().getContentView(), "Claim").performClick();
        assertEquals("Ore", shownRewards().items.get(0).name);
    }

    @Test
    public void anExchangeCountsTheMaterialsInTheBag() {
        // 8005: item 301, 4 held.
        GameStart.game.reply(8005, Reply.state(1).putInt(1).putInt(1)
                .putByte(7).putByte(0).putInt(301).putByte(0).putInt(4).putString("Ore").putString("")
                .putString("").putInt(0).putByte(0).putInt(0).putString("").putByte(1).putString(""));
        // 22014: exchange 9 takes 4 of item 301 for 2 of item 500, none exchanged of 3.
        GameStart.game.reply(22014, Reply.state(1).putString("Trade ore").putByte(1)
                .putInt(9).putByte(1).putInt(301).putString("Ore").putString("").putInt(1).putInt(4).putByte(0)
                .putInt(500).putString("Gem").putString("").putInt(2).putInt(2).putInt(3).putInt(0)
                .putInt(43));
        // The standing success reply for the exchange. The refusal queued below takes only the
        // first request.
        GameStart.game.reply(22015, Reply.state(1));
        openCentre(one("Trade", 43, -29));

        // "4/4" pairs the 4 held from the 8005 bag with the 4 required by exchange 9. Because the
        // requirement is met, the button below is enabled.
        find("4/4");
        View exchange = start.activity.findViewById(app.res.IdRes.exchangeButton);
        assertTrue(exchange.isEnabled());
        // A refused exchange lets go of the screen.
        GameStart.game.replyOnce(22015, Reply.state(0));
        exchange.performClick();
        GameStart.next(GameStart.game, 22015);
        // After the refused exchange, the loading cover must drop, or the second click below could
        // not get through.
        GameStart.until(() -> !start.activity.loadingShown);

        exchange.performClick();
        PacketBuffer sent = GameStart.next(GameStart.game, 22015).body();
        // The request carries the activity id (43, echoed at the end of the 22014 reply) first and
        // then the exchange id 9.
        assertEquals(43, sent.readInt());
        assertEquals(9, sent.readInt());
        assertEquals("Gem", shownRewards().items.get(0).name);
    }

    @Test
    public void topUpOpensThePacksWhoseBuyIsAnsweredUnpaidAndWhoseTimeRunsOut() {
        // 22007: one task not reached yet (status -1): its button opens the recharge.
        GameStart.game.reply(22007, Reply.state(1).putString("Pay daily").putInt(1)
                .putInt(7).putString("Pay 10").putInt(0).putInt(10).putByte(-1).putInt(0));
        // 1036: group 3 "Packs" holding the pack "Spring" (price 6, one reward), on sale until a
        // second ago, 2 left of 5.
        GameStart.game.reply(1036, Reply.state(1).putInt(1).putInt(3).putString("Packs").putInt(1)
                .putString("Spring").putString("").putString("Gold pack").putInt(3)
                .putLong(System.currentTimeMillis() - 1000).putInt(0).putInt(1).putString("6").putInt(0)
                .putInt(1).putInt(1).putString("Gold").putString("2").putInt(100).putInt(0)
                .putInt(3).putInt(5));
        // 1037 answers the buy with the value 600, which the payment counter records in lastValue.
        GameStart.game.reply(1037, Reply.state(1).putLong(600));
        openCentre(one("Daily pay", 44, -23));
        // payments is static and shared across tests, so the test keeps its value now and later
        // checks for exactly one more.
        int payments = GameDataCenter.payments;

        // Task 7 has status -1 (not reached), so its button reads "Top up" and opens the pack list
        // instead of claiming.
        click("Top up");
        GameStart.until(() -> start.activity.uiManager.getCurrentWindow() instanceof ItemListPage);
        assertTrue(start.shows("Gold pack"));
        // The pack's end time was set one second in the past, so its row shows "Expired" and not a
        // countdown.
        find("Expired");
        click("Buy for 6");

        GameStart.next(GameStart.game, 1037);
        // One payment is counted for the answered buy. The last assertion checks that the pack
        // list has also closed.
        GameStart.until(() -> GameDataCenter.payments == payments + 1);
        assertEquals(600, GameDataCenter.lastValue);
        assertFalse(start.activity.uiManager.getCurrentWindow() instanceof ItemListPage);
    }
    @Test
    public void aDetailPageShowsTheServersTextAndItsGoOpensTheShopOverTheCentre() {
        GameStart.game.reply(22002, Reply.state(1).putInt(45).putInt(2).putString("<b>All half price</b>"));
        ActivityListPanel centre = openCentre(one("Shop week", 45, -21));

        // Opening a detail page (turn type -21) asks 22002 for the activity's text, with the
        // activity id 45 as the first field.
        assertEquals(45, GameStart.next(GameStart.game, 22002).body().readInt());
        click("Go");
        GameStart.until(() -> start.activity.uiManager.getCurrentWindow() instanceof ShopWindow);
        // The shop opens as a child of the centre's tab window, so closing it returns to the
        // centre.
        assertSame(centre.getTabParent(), start.activity.uiManager.getCurrentWindow().getParentWindow());
    }

    @Test
    public void theSevenDayCalendarClaimsTheDayReached() {
        // 22010: two days of one item each, none claimed, one day logged in.
        Reply days = Reply.state(1).putString("Log in daily").putByte(2);
        for (String item : new String[] {"Wood", "Iron"}) {
            // Each day holds one item and is unclaimed. The final putByte(1) on the 22010 reply
            // says one day is logged in, so only day 1 can be claimed.
            days.putByte(1).putInt(1).putString(item).putString("").putInt(3).putInt(5).putByte(0).putByte(0);
        }
        GameStart.game.reply(22010, days.putByte(1));
        GameStart.game.reply(22011, Reply.state(1));
        openCentre(one("Seven days", 46, -27));

        click("Claim");
        // The claim sends the day number as a single byte: day 1, whose item is Wood.
        assertEquals(1, GameStart.next(GameStart.game, 22011).body().readByte());
        assertEquals("Wood", shownRewards().items.get(0).name);
    }

    @Test
    public void thePlayerRankingTurnsToItsSecondPage() {
        // 22016: one band (ranks 1-3, one reward), then 11 players.
        Reply ranking = Reply.state(1).putString("Most power").putByte(1).putByte(3).putByte(1)
                .putString("Gem").putString("").putInt(2).putInt(1).putShort(11);
        for (int i = 1; i <= 11; i++) {
            // Players 1 to 11 get scores 49 down to 39, so P1 ranks first and P11 is the eleventh
            // row, the one that needs the second page.
            ranking.putLong(100 + i).putString("P" + i).putInt(0).putString("").putByte(0).putInt(0).putInt(0).putLong(50 - i);
        }
        GameStart.game.reply(22016, ranking.putInt(47));
        openCentre(one("Top lords", 47, -30));

        turnsToTheSecondPage(app.res.IdRes.nextPageButton, "P");
        // The single band (byte 1 to byte 3) is shown as this range text.
        assertTrue(start.shows("Rank 1–3"));
    }

    @Test
    public void aReachedTargetClaimsItsReward() {
        // 22017: target 3 "Win 5" reached (5/5), not collected, one reward.
        GameStart.game.reply(22017, Reply.state(1).putString("Win battles").putByte(1)
                .putInt(3).putString("Win 5").putByte(1).putString("Horn").putString("").putInt(6).putInt(1)
                .putLong(5).putLong(5).putByte(0).putInt(48));
        GameStart.game.reply(22018, Reply.state(1));
        openCentre(one("Targets", 48, -31));

        // "5/5" is the two progress longs of target 3 (5 done of 5).
        find("5/5");
        click("Claim");
        PacketBuffer sent = GameStart.next(GameStart.game, 22018).body();
        assertEquals(48, sent.readInt());
        // The claim sends the activity id 48 and then the target id 3.
        assertEquals(3, sent.readInt());
        assertEquals("Horn", shownRewards().items.get(0).name);
    }

    @Test
    public void theInvitePageGetsAndCopiesItsCodeAndBindsAnotherWithinTheFirstWeek() {
        // The player's account is one day old, inside the first week that the test's name gives
        // for binding another player's code.
        GameStart.game.reply(1017, GameStart.playerInfo(System.currentTimeMillis() - 86400000L));
        // 22019: no code bound (one reward for binding), no own code yet, no invite rewards.
        GameStart.game.reply(22019, Reply.state(1).putByte(0).putByte(1)
                .putString("Flag").putString("").putInt(4).putInt(1)
                .putString("").putString("Bring friends").putInt(0).putInt(5).putInt(0));
        // The own code comes from 22021 when myCodeButton is pressed, since the 22019 reply had an
        // empty own code.
        GameStart.game.reply(22021, Reply.state(1).putString("XYZ"));
        GameStart.game.reply(22020, Reply.state(1));
        openCentre(one("Invite", 49, -32));

        start.activity.findViewById(app.res.IdRes.myCodeButton).performClick();
        click("Copy");
        ClipboardManager clipboard = (ClipboardManager) start.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("XYZ", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        ((EditText) start.activity.findViewById(app.res.IdRes.bindCodeEdit)).setText("ABC");
        start.activity.findViewById(app.res.IdRes.bindButton).performClick();
        // The bound code is the only field read. The reward shown next is the binding reward from
        // the 22019 reply.
        assertEquals("ABC", GameStart.next(GameStart.game, 22020).body().readString());
        assertEquals("Flag", shownRewards().items.get(0).name);
    }

    @Test
    public void theNewInvitePageBindsACodeAndClaimsAnInviteReward() {
        // 22023: no code bound, own code "MINE", one invite reward (id 8) reached and unclaimed.
        GameStart.game.reply(22023, Reply.state(1).putString("Invite").putByte(0).putString("MINE")
                .putString("Bring friends").putInt(1).putInt(5).putInt(1)
                .putInt(8).putByte(0).putByte(0).putString("First friend").putLong(1).putLong(1)
                .putByte(1).putString("Banner").putString("").putInt(2).putInt(1));
        GameStart.game.reply(22025, Reply.state(1));
        GameStart.game.reply(22024, Reply.state(1));
        // Turn type -33 selects the newer invite page. Unlike the older page above, it reads its
        // own code and rewards from 22023.
        openCentre(one("Invite and return", 50, -33));

        ((EditText) start.activity.findViewById(app.res.IdRes.input_code_edit)).setText("ABC");
        start.activity.findViewById(app.res.IdRes.bind_code_button).performClick();
        assertEquals("ABC", GameStart.next(GameStart.game, 22025).body().readString());
        GameStart.until(() -> "The invite code is bound.".equals(ShadowToast.getTextOfLatestToast()));

        start.activity.findViewById(app.res.IdRes.invite_rewards_button).performClick();
        click("Claim");
        // The claim sends invite reward id 8 from the 22023 reply.
        assertEquals(8, GameStart.next(GameStart.game, 22024).body().readInt());
        assertEquals("Banner", shownRewards().items.get(0).name);
    }

    @Test
    public void theAllianceRankingShowsItsBandsAndTurnsToItsSecondPage() {
        // 22028: bands 1-3 and 4, one reward each, then 11 alliances.
        Reply ranking = Reply.state(1).putString("Most land").putByte(2)
                .putByte(3).putByte(1).putString("Gem").putString("").putInt(2).putInt(1)
                .putByte(4).putByte(1).putString("Ore").putString("").putInt(3).putInt(1).putShort(11);
        for (int i = 1; i <= 11; i++) {
            // Alliances 1 to 11 get scores 49 down to 39, so L11 falls on the second page.
            ranking.putInt(i).putString("L" + i).putByte(0).putInt(0).putLong(50 - i);
        }
        GameStart.game.reply(22028, ranking.putInt(51));
        openCentre(one("Top alliances", 51, -34));

        turnsToTheSecondPage(app.res.IdRes.Pu, "L");
        // These are the texts the two bands are expected to render as, the first for ranks 1 to 3
        // and the second for rank 4.
        assertTrue(start.shows("Wi 1 3"));
        assertTrue(start.shows("Vi 4"));
    }

    @Test
    public void theTargetDisplayShowsEachTargetsProgress() {
        GameStart.game.reply(22027, Reply.state(1).putString("Grow").putByte(1)
                .putInt(1).putString("Build 10").putByte(0).putLong(3).putLong(10).putInt(52));
        openCentre(one("Milestones", 52, -35));

        find("Build 10");
        // "3/10" comes from the two progress longs (3 and 10) of the target "Build 10".
        assertTrue(start.shows("3/10"));
    }

    @Test
    public void theOffersOpenFromTheMainScreenAndTheirBuyIsAnsweredUnpaid() {
        // 1035: offer 21 "Starter offer", price 3, one reward, ending in a day.
        GameStart.game.reply(1035, Reply.state(1).putInt(1)
                .putLong(21).putString("").putString("Starter offer").putString("Troops and gold").putLong(0)
                .putLong(System.currentTimeMillis() + 86400000L).putInt(0).putInt(0).putString("3").putInt(0)
                .putInt(1).putInt(1).putString("Gold").putString("2").putInt(100).putInt(0));
        // The offers need no activity centre, so the test starts straight at the main screen.
        start.toMainScreen();
        int payments = GameDataCenter.payments;

        // The offers are reached through the HUD's reward view, the main-screen entry point.
        ErrorHost.getInstance().rewardView.performClick();
        GameStart.until(() -> start.activity.uiManager.getCurrentWindow() instanceof RewardOrderPage);
        assertTrue(start.shows("Troops and gold"));
        click("Buy for 3");

        GameStart.until(() -> GameDataCenter.payments == payments + 1);
        // lastItem is the offer that was paid for: id 21, from the first long of the 1035 offer.
        assertEquals(21, GameDataCenter.lastItem.id);
    }
}
