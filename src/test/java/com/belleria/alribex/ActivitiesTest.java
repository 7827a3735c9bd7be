package com.belleria.alribex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.activity.reward.ActivityListPage;
import app.activity.reward.ActivityListPanel;
import app.core.client.game.ui.dialog.ActionDispatcher;
import app.core.client.platform.GameDataCenter;
import app.game.ui.reward.ItemListPage;
import app.popup.reward.RewardDialog;
import app.stub.server.ScriptServer.Reply;

/** The activity centre's pages, the recharge packs and the offers, reached as a player does. */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesTest {

    private final GameStart start = new GameStart();

    /** Appends an activity of type 2 (group 5, no red dot) to a 22001 reply; time 0 for none. */
    private static Reply activity(Reply list, String name, int id, int turnType, long time) {
        list.putString(name).putInt(id).putString("").putByte(time > 0 ? 1 : 0);
        if (time > 0) {
            list.putLong(time);
        }
        return list.putInt(2).putByte(turnType).putInt(5).putInt(0).putInt(0);
    }

    /** Pushes the activity notice with this 22001 list, starts, and waits for the centre. */
    private ActivityListPanel openCentre(Reply list) {
        GameStart.game.reply(22031, Reply.state(1).putInt(1).putInt(5).putString("Events"));
        GameStart.game.reply(22001, list);
        GameStart.game.reply(22009, Reply.state(1).putInt(0));
        GameStart.pushAfterLogin(22006, Reply.state(1).putByte(1));
        start.toMainScreen();
        GameStart.until(() -> start.activity.uiManager.getCurrentWindow() instanceof ActivityListPage);
        return (ActivityListPanel) ((ActivityListPage) start.activity.uiManager.getCurrentWindow()).getCurrentPage();
    }

    /** The first view on the screen showing this text, once there is one. */
    private View find(String text) {
        return waitFor(start.activity.getWindow().getDecorView(), text);
    }

    /** The first view under root showing this text, once there is one. */
    private static View waitFor(View root, String text) {
        View[] found = new View[1];
        GameStart.until(() -> (found[0] = GameStart.find(root, text)) != null);
        return found[0];
    }

    private void click(String text) {
        find(text).performClick();
    }

    private static RewardDialog shownRewards() {
        GameStart.until(() -> ActionDispatcher.getCurrent() instanceof RewardDialog);
        return (RewardDialog) ActionDispatcher.getCurrent();
    }

    @Test
    public void aRefusedTaskClaimHoldsBackNoLaterRewardDialog() {
        Reply list = Reply.state(1).putInt(2);
        activity(list, "Daily pay", 41, -23, 0);
        activity(list, "Sign in", 42, -28, 0);
        // 22012: no text, one day of one item, unclaimed, one day logged in.
        GameStart.game.reply(22012, Reply.state(1).putString("").putByte(1).putByte(1)
                .putString("Bread").putString("").putInt(3).putInt(2).putByte(0).putByte(1));
        // 22007: one task, done (status 0), with one reward.
        GameStart.game.reply(22007, Reply.state(1).putString("Pay daily").putInt(1)
                .putInt(7).putString("Pay 10").putInt(10).putInt(10).putByte(0)
                .putInt(1).putInt(4).putString("301").putString("Ore").putInt(4).putString(""));
        GameStart.game.reply(22008, Reply.error("Already claimed"));
        GameStart.game.reply(22013, Reply.state(1));
        ActivityListPanel centre = openCentre(list);

        click("Claim");
        assertEquals(7, GameStart.next(GameStart.game, 22008).body().readInt());
        GameStart.until(() -> "Already claimed".equals(ShadowToast.getTextOfLatestToast()));

        centre.tabStrip.getChildAt(1).performClick();
        waitFor(centre.getCurrentPage().getContentView(), "Claim").performClick();
        assertEquals("Bread", shownRewards().items.get(0).name);
    }

    @Test
    public void anExchangeCountsTheMaterialsInTheBag() {
        Reply list = Reply.state(1).putInt(1);
        activity(list, "Trade", 43, -29, 0);
        // 8005: item 301, 4 held.
        GameStart.game.reply(8005, Reply.state(1).putInt(1).putInt(1)
                .putByte(7).putByte(0).putInt(301).putByte(0).putInt(4).putString("Ore").putString("")
                .putString("").putInt(0).putByte(0).putInt(0).putString("").putByte(1).putString(""));
        // 22014: exchange 9 takes 4 of item 301 for 2 of item 500, none exchanged of 3.
        GameStart.game.reply(22014, Reply.state(1).putString("Trade ore").putByte(1)
                .putInt(9).putByte(1).putInt(301).putString("Ore").putString("").putInt(1).putInt(4).putByte(0)
                .putInt(500).putString("Gem").putString("").putInt(2).putInt(2).putInt(3).putInt(0)
                .putInt(43));
        GameStart.game.reply(22015, Reply.state(1));
        openCentre(list);

        find("4/4");
        View exchange = start.activity.findViewById(app.res.IdRes.exchangeButton);
        assertTrue(exchange.isEnabled());
        exchange.performClick();
        app.io.packet.PacketBuffer sent = GameStart.next(GameStart.game, 22015).body();
        assertEquals(43, sent.readInt());
        assertEquals(9, sent.readInt());
        assertEquals("Gem", shownRewards().items.get(0).name);
    }

    @Test
    public void topUpOpensThePacksWhoseBuyIsAnsweredUnpaidAndWhoseTimeRunsOut() {
        Reply list = Reply.state(1).putInt(1);
        activity(list, "Daily pay", 44, -23, 0);
        // 22007: one task not reached yet (status -1): its button opens the recharge.
        GameStart.game.reply(22007, Reply.state(1).putString("Pay daily").putInt(1)
                .putInt(7).putString("Pay 10").putInt(0).putInt(10).putByte(-1).putInt(0));
        // 1036: group 3 "Packs" holding pack 77 (price 6, one reward), on sale until a second ago,
        // 2 left of 5.
        GameStart.game.reply(1036, Reply.state(1).putInt(1).putInt(3).putString("Packs").putInt(1)
                .putString("77").putString("").putString("Gold pack").putInt(3)
                .putLong(System.currentTimeMillis() - 1000).putInt(0).putInt(1).putString("6").putInt(0)
                .putInt(1).putInt(1).putString("Gold").putString("2").putInt(100).putInt(0)
                .putInt(3).putInt(5));
        GameStart.game.reply(1037, Reply.state(1).putLong(600));
        openCentre(list);
        int payments = GameDataCenter.payments;

        click("Top up");
        GameStart.until(() -> start.activity.uiManager.getCurrentWindow() instanceof ItemListPage);
        assertTrue(start.shows("Gold pack"));
        find("Expired");
        click("Buy for 6");

        assertEquals("77", GameStart.next(GameStart.game, 1037).body().readString());
        GameStart.until(() -> GameDataCenter.payments == payments + 1);
        assertEquals(600, GameDataCenter.lastValue);
        assertFalse(start.activity.uiManager.getCurrentWindow() instanceof ItemListPage);
    }
}
