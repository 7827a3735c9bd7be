/*
 * Tests the item card, the stage dispatch and its panels, the logistics centre, the cool-down, the
 * alliance tech and the tasks by driving the UI from the main screen as a player does. Each test
 * starts a new GameStart, sets the game server's replies by protocol id before the click that
 * sends the request, then clicks toolbar children, views by id or views found by their text. A
 * reply set with reply answers every request of that id, while replyOnce entries answer the next
 * requests in the order they were set, after which the reply setting answers again. Checks read
 * the sent request bodies field by field through GameStart.next, and read the screen text or the
 * latest toast.
 */
package com.belleria.alribex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.core.client.game.ui.dialog.ActionDispatcher;
import app.core.client.game.ui.hud.ErrorHost;
import app.client.core.game.city.CityInfo;
import app.client.core.game.ui.army.ArmyWindow;
import app.core.game.ui.screens.items.PanelWindow;
import app.core.game.ui.screens.items.RewardPanelWindow;
import app.io.packet.PacketBuffer;
import app.res.IdRes;
import app.scene.MapScene;
import app.stub.server.ScriptServer.Reply;
import app.ui.alliance.tech.AllianceTechDetail;
import app.ui.alliance.tech.AllianceTechList;
import app.ui.logistics.CoolDownWindow;
import app.ui.logistics.LogisticsCenterWindow;
import app.ui.logistics.TransportWindow;
import app.ui.task.TaskSwitchPage;
import app.ui.trade.CardDetailDialog;
import com.belleria.alribex.game.ui.widget.GameSeekBar;

/**
 * The item card, the stage dispatch and its panels, the logistics centre with its cool-down, the
 * alliance tech and the tasks, each reached from the main screen as a player reaches it.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemsAndLogisticsTest {

    /**
     * Indices of the toolbar's children that open the tasks, the alliance tech and the stockpile.
     */
    private static final int TASK = 0;
    private static final int ALLIANCE = 3;
    private static final int STOCKPILE = 7;

    @Test
    public void theCardOpensFromTheStockpileAndUsesItsItemAfterAsking() {
        // Leaves the CardDetailDialog of the potion (id 501, two held) open.
        GameStart start = openCard();
        assertTrue(start.shows("Potion"));
        assertTrue(start.shows("x2"));
        // Set before the click so the use request (8001) finds its answer; "Gold" with 100 becomes
        // the reward text "Gold x100".
        GameStart.game.reply(8001, Reply.state(1).putByte(0).putInt(1)
                .putInt(4).putString("7").putString("Gold").putInt(100));

        start.activity.findViewById(IdRes.proceedButton).performClick();
        // The proceed button only asks; the request goes out after OK.
        assertTrue(start.shows("Use one Potion?"));
        clickText(start, "OK");

        // The use body is the item id 501 as an int, then the count 1.
        PacketBuffer use = GameStart.next(GameStart.game, 8001).body();
        assertEquals(501, use.readInt());
        assertEquals(1, use.readInt());
        GameStart.until(() -> start.shows("Gold x100"));
    }

    @Test
    public void aUseReplyOffersToBuyWhatIsMissingOrShowsTheServersError() {
        GameStart start = openCard();
        // The two one-time replies answer the two uses in order: the first with state 2, which the
        // client turns into an offer to buy what is missing, the second with an error.
        GameStart.game.replyOnce(8001, Reply.state(2).putInt(3).putString("gems").putInt(50).putInt(9).putInt(0));
        GameStart.game.replyOnce(8001, Reply.error("No uses left"));

        start.activity.findViewById(IdRes.proceedButton).performClick();
        clickText(start, "OK");
        GameStart.until(() -> start.shows("Spend 150 gems to exchange?"));
        // Cancel closes the offer; the second use then gets the error reply.
        clickText(start, "Cancel");
        start.activity.findViewById(IdRes.proceedButton).performClick();
        clickText(start, "OK");
        // The server's error text comes out as a toast.
        GameStart.until(() -> "No uses left".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aPackIsExchangedForTheRewardsTaken() {
        // The pack 601's bag reply lists two rewards, Sword and Shield, to choose from; keyed
        // items stay empty.
        GameStart start = openCard(601, "Pack", Reply.state(1).putInt(1).putInt(1)
                .putByte(3).putByte(0).putInt(601).putByte(5).putInt(1).putInt(2)
                .putInt(601).putInt(1).putString("Sword").putInt(1)
                .putInt(601).putInt(2).putString("Shield").putInt(1)
                .putInt(2).putString("Pack").putString("").putString("").putInt(5).putByte(0)
                .putInt(0).putString("").putByte(1).putString(""), noItems());
        GameStart.game.reply(8001, Reply.state(1).putByte(0).putInt(0));

        // The exchange button asks first, then OK opens the list of rewards.
        start.activity.findViewById(IdRes.exchangeButton).performClick();
        clickText(start, "OK");
        GameStart.until(() -> start.shows("Sword x1"));
        ((View) GameStart.find(start.activity.getWindow().getDecorView(), "Shield x1").getParent()).performClick();
        clickText(start, "OK");

        // The exchange body starts with the pack id 601, then three ints, each 1.
        PacketBuffer open = GameStart.next(GameStart.game, 8001).body();
        assertEquals(601, open.readInt());
        assertEquals(1, open.readInt());
        assertEquals(1, open.readInt());
        assertEquals(1, open.readInt());
    }

    @Test
    public void aKeyedCardTogglesAndIsQueriedAndItsHolderKicked() {
        // Opens the room card of key 9001; the three replies answer toggle (12047), query (12007)
        // and kick (12008).
        GameStart start = openKeyedCard();
        GameStart.game.reply(12047, Reply.state(1));
        GameStart.game.reply(12007, Reply.state(1).putString("12").putString("host").putString("80").putString("9"));
        GameStart.game.reply(12008, Reply.state(1));

        start.activity.findViewById(IdRes.toggleButton).performClick();
        PacketBuffer toggle = GameStart.next(GameStart.game, 12047).body();
        // The toggle body is two bytes, each 1, then the key 9001 as a long.
        assertEquals(1, toggle.readByte());
        assertEquals(1, toggle.readByte());
        assertEquals(9001, toggle.readLong());
        // The toggle icon shows only once the reply has come in.
        GameStart.until(() -> start.activity.findViewById(IdRes.toggleIcon).getVisibility() == View.VISIBLE);
        start.activity.findViewById(IdRes.queryButton).performClick();
        assertEquals(9001, GameStart.next(GameStart.game, 12007).body().readLong());
        // The query reply opens the ActionDispatcher dialog, whose OK sends the kick.
        GameStart.until(() -> ActionDispatcher.isShowing());
        clickText(start, "OK");

        assertEquals(9001, GameStart.next(GameStart.game, 12008).body().readLong());
        // The kick's success shows as this toast.
        GameStart.until(() -> "The player was removed.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aDiscardedItemGivesBackWhatTheServerSendsAndItsCardThenClaims() {
        GameStart start = openCard();
        // The discard reply's "Scrap" with 4 becomes "Scrap x4"; later bag requests (8005) now get
        // this reply, not the potion list.
        GameStart.game.reply(12006, Reply.state(1).putInt(1).putString("Scrap").putInt(3).putInt(4));
        GameStart.game.reply(8005, Reply.state(1).putInt(2).putInt(0).putString(""));
        // Held before the discard so the test can watch its card field become null.
        CardDetailDialog card = (CardDetailDialog) start.activity.uiManager.getCurrentWindow();

        start.activity.findViewById(IdRes.discardButton).performClick();
        assertTrue(start.shows("Discard Potion?"));
        clickText(start, "OK");

        PacketBuffer discard = GameStart.next(GameStart.game, 12006).body();
        // The discard body is an int 1, then the item id 501 as a long.
        assertEquals(1, discard.readInt());
        assertEquals(501, discard.readLong());
        GameStart.until(() -> start.shows("Scrap x4"));
        GameStart.until(() -> card.card == null);
        // With the card's item gone, the proceed button claims instead and ends in the "Claimed."
        // toast.
        start.activity.findViewById(IdRes.proceedButton).performClick();
        GameStart.until(() -> "Claimed.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aKeyedCardIsUsedWithoutAskingAndExchangedOnceTheServerAllows() {
        // Uses (8001) and the exchange check (12010) each get a success reply.
        GameStart start = openKeyedCard();
        GameStart.game.reply(8001, Reply.state(1).putByte(0).putInt(0));
        GameStart.game.reply(12010, Reply.state(1).putString("").putString("").putString("").putInt(0)
                .putByte(0).putString("").putByte(0));

        start.activity.findViewById(IdRes.useButton).performClick();
        clickText(start, "OK");
        PacketBuffer use = GameStart.next(GameStart.game, 8001).body();
        // Here the key 9001 is sent as an int, in the same layout as the potion's use.
        assertEquals(9001, use.readInt());
        assertEquals(1, use.readInt());
        start.activity.findViewById(IdRes.exchangeConfirmButton).performClick();
        // The exchange check carries the key as a long; its reply brings up the "Exchange Room?"
        // question.
        assertEquals(9001, GameStart.next(GameStart.game, 12010).body().readLong());
        GameStart.until(() -> start.shows("Exchange Room?"));
        clickText(start, "OK");

        // Confirming sends a second use of the same key.
        assertEquals(9001, GameStart.next(GameStart.game, 8001).body().readInt());
    }

    /** Opens the card of a keyed item (12005), a room card of key 9001. */
    private static GameStart openKeyedCard() {
        // The bag reply is minimal; the keyed page (12005) holds one entry, the room of key 9001.
        return openCard(9001, "Room", Reply.state(1).putInt(1).putInt(0).putString(""),
                Reply.state(1).putInt(0).putInt(0).putInt(0).putInt(0).putInt(1)
                        .putLong(9001).putInt(0).putString("Room").putString("").putString("").putInt(3).putByte(0)
                        .putInt(0).putString("").putString("").putByte(0).putByte(0).putString(""));
    }

    /** Opens the stockpile and taps its one item, a potion (id 501, 2 held) of the bag (8005). */
    private static GameStart openCard() {
        // The potion's bag entry (id 501) with the name, text "Heals" and 2 held; keyed items
        // empty.
        return openCard(501, "Potion", Reply.state(1).putInt(1).putInt(1)
                .putByte(3).putByte(0).putInt(501).putByte(0)
                .putInt(2).putString("Potion").putString("Heals").putString("").putInt(5).putByte(0)
                .putInt(0).putString("").putByte(1).putString(""), noItems());
    }

    /** Opens the stockpile, whose one item is key/name, and taps it; the bag replies as given. */
    private static GameStart openCard(long key, String name, Reply bag, Reply keyedItems) {
        // Each caller gets its own fresh run to the main screen before the stockpile is scripted.
        GameStart start = new GameStart();
        start.toMainScreen();
        // The stockpile list (19008) has one entry of this key and name with 2 held, which is the
        // "x2" waited for below.
        GameStart.game.reply(19008, Reply.state(1).putInt(1).putInt(1).putInt(1)
                .putLong(key).putByte(0).putByte(-10).putString(name).putInt(2).putInt(0).putInt(0)
                .putString("").putString("").putInt(0).putInt(0).putLong(0).putLong(0).putLong(0));
        GameStart.game.reply(8005, bag);
        GameStart.game.reply(12001, noItems());
        GameStart.game.reply(12005, keyedItems);
        // The stockpile's list, bag and keyed pages must all be scripted before this click.
        ErrorHost.getInstance().toolbar.getChildAt(STOCKPILE).performClick();
        GameStart.until(() -> start.shows(name + " x2"));
        // performItemClick with no view and position 0 taps the list's first and only row.
        find(start, ListView.class).performItemClick(null, 0, 0);
        GameStart.until(() -> start.activity.uiManager.getCurrentWindow() instanceof CardDetailDialog);
        return start;
    }

    /** A 12001 or 12005 page with no items. */
    private static Reply noItems() {
        // Used for both the 12001 and the 12005 page, so only their shared layout with no entries
        // is needed.
        return Reply.state(1).putInt(0).putInt(0).putInt(0).putInt(0).putInt(0).putString("");
    }

    @Test
    public void allianceTechUpgradesByTheChosenAmountAndShowsTheResult() {
        GameStart start = new GameStart();
        start.toMainScreen();
        // One tech of id 77 named "Walls", listed in the alliance tech window.
        GameStart.game.reply(14014, Reply.state(1).putInt(5).putInt(1).putInt(1).putInt(1)
                .putInt(77).putString("Walls").putInt(1).putInt(0).putInt(0)
                .putString("Stronger walls").putString("+5%").putString("1h").putInt(3).putInt(10).putInt(0));
        GameStart.game.reply(14015, Reply.state(1).putString("Walls upgraded"));

        ErrorHost.getInstance().toolbar.getChildAt(ALLIANCE).performClick();
        GameStart.until(() -> start.activity.uiManager.getCurrentWindow() instanceof AllianceTechList);
        assertTrue(start.shows("Walls"));
        assertTrue(start.shows("Lv.3"));
        ListView list = find(start, ListView.class);
        list.performItemClick(null, 0, 0);
        GameStart.until(() -> start.activity.uiManager.getCurrentWindow() instanceof AllianceTechDetail);
        // Progress 2 on the detail's seek bar is the amount the upgrade sends.
        find(start, GameSeekBar.class).setProgress(2);
        start.activity.findViewById(IdRes.upgradeButton).performClick();

        PacketBuffer upgrade = GameStart.next(GameStart.game, 14015).body();
        // The upgrade body is the tech id 77, then the chosen amount 2.
        assertEquals(77, upgrade.readInt());
        assertEquals(2, upgrade.readInt());
        // The reply's text comes out as the toast.
        GameStart.until(() -> "Walls upgraded".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aFinishedTaskIsClaimedAndItsRewardShown() {
        GameStart start = new GameStart();
        start.toMainScreen();
        // The task list (5055) holds one finished task of id 9 with a reward of "Wood" 50.
        GameStart.game.reply(22001, Reply.state(1).putInt(0));
        GameStart.game.reply(5055, Reply.state(1).putShort(0).putShort(0).putShort(1)
                .putInt(9).putString("Gather wood").putByte(1)
                .putString("Wood").putString("").putInt(0).putInt(50)
                .putInt(10).putInt(10).putByte(0)
                .putString("").putString("").putString(""));
        GameStart.game.reply(5056, Reply.state(1));

        ErrorHost.getInstance().toolbar.getChildAt(TASK).performClick();
        GameStart.until(() -> start.activity.uiManager.getCurrentWindow() instanceof TaskSwitchPage);
        assertTrue(start.shows("Gather wood"));
        assertTrue(start.shows("10/10"));
        View claim = start.activity.findViewById(IdRes.claimButton);
        claim.performClick();

        // The claim body is the task id 9.
        assertEquals(9, GameStart.next(GameStart.game, 5056).body().readInt());
        GameStart.until(() -> start.shows("Wood x50"));
        // After the claim its button is hidden but keeps its space (INVISIBLE, not GONE).
        assertEquals(View.INVISIBLE, claim.getVisibility());
    }

    @Test
    public void theLogisticsCentreSendsToTheSelectedTargetAndListsItsNewFigures() {
        GameStart start = logisticsScript();

        // Tapping the logistics centre on the home scene sends the stats request.
        home(start).tapLogisticsCenter();
        GameStart.until(() -> start.activity.uiManager.getCurrentWindow() instanceof LogisticsCenterWindow);
        // 42 is the id the 14008 reply gave, which the stats request (14021) carries.
        assertEquals(42, GameStart.next(GameStart.game, 14021).body().readInt());
        // 111 is the food of the first, one-time stats reply.
        assertTrue(start.shows("111"));
        clickText(start, "Load");
        GameStart.until(() -> start.activity.uiManager.getCurrentWindow() instanceof TransportWindow);
        // Progress 30 on the transport's bar is the amount sent.
        find(start, GameSeekBar.class).setProgress(30);
        clickText(start, "Send");

        PacketBuffer transfer = GameStart.next(GameStart.game, 14020).body();
        // The transfer body is the id 42, then a long 0, then the amount 30.
        assertEquals(42, transfer.readInt());
        assertEquals(0, transfer.readLong());
        assertEquals(30, transfer.readLong());
        GameStart.until(() -> "Sent".equals(ShadowToast.getTextOfLatestToast()));
        GameStart.until(() -> start.activity.uiManager.getCurrentWindow() instanceof LogisticsCenterWindow);
        // Back in the centre the stats are asked again and this time the lasting reply answers,
        // showing 777.
        assertTrue(start.shows("777"));
    }

    @Test
    public void anEmptyTransportIsRefusedAndATypedAmountStopsAtTheBarsMaximum() {
        GameStart start = logisticsScript();
        home(start).tapLogisticsCenter();
        GameStart.until(() -> start.activity.uiManager.getCurrentWindow() instanceof LogisticsCenterWindow);
        clickText(start, "Load");
        GameStart.until(() -> start.activity.uiManager.getCurrentWindow() instanceof TransportWindow);

        // Sending with nothing chosen sends no request; it only shows this toast.
        clickText(start, "Send");
        GameStart.until(() -> "Choose an amount to send.".equals(ShadowToast.getTextOfLatestToast()));
        start.activity.findViewById(IdRes.slot1_icon).performClick();
        // The typed 99999 is more than the bar allows.
        find(start, EditText.class).setText("99999");
        clickText(start, "OK");
        clickText(start, "Send");

        PacketBuffer transfer = GameStart.next(GameStart.game, 14020).body();
        // The id and the first long are skipped; only the amount is checked.
        transfer.readInt();
        transfer.readLong();
        // The amount stops at 500, the figure the scripted 2026 and 1005 replies give.
        assertEquals(500, transfer.readLong());
    }

    @Test
    public void theCoolDownShowsTheArmysCellAndReleasesThatArmy() {
        GameStart start = new GameStart();
        start.toMainScreen();
        GameStart.game.reply(14010, Reply.state(1).putString("Ann").putInt(1).putInt(2).putInt(0)
                .putInt(2).putString("Garrison").putString("Ready").putInt(30));
        GameStart.game.reply(14016, Reply.state(1));

        // Tapping army 5 at [12,34] sends the cool-down request (14010) with the army id.
        home(start).tapArmy(5, 12, 34);
        GameStart.until(() -> start.activity.uiManager.getCurrentWindow() instanceof CoolDownWindow);
        assertEquals(5, GameStart.next(GameStart.game, 14010).body().readInt());
        // The location text comes from the tapped cell, not from the reply.
        assertTrue(start.shows("Location: [12,34]"));
        start.activity.findViewById(IdRes.cooldown_button).performClick();
        // The 30 in the question is the troop count at the end of the 14010 reply.
        assertTrue(start.shows("Release 30 troops?"));
        clickText(start, "OK");

        // Releasing sends the same army id 5.
        assertEquals(5, GameStart.next(GameStart.game, 14016).body().readInt());
        GameStart.until(() -> start.shows("Ready again in 0 hours."));
    }

    @Test
    public void aTappedBuildingOpensTheStageOfItsAction() {
        GameStart start = new GameStart();
        start.toMainScreen();
        // The 3006 reply lets the army action (11) open its window.
        GameStart.game.reply(3006, Reply.state(0));
        CityInfo city = new CityInfo();
        city.posX = 12;
        city.posY = 34;

        home(start).tapBuilding(city, 7);
        // Action 7 takes effect on the tap itself: the home scene focuses and centres on the
        // city's [12,34].
        assertTrue(home(start).focused && home(start).centerX == 12 && home(start).centerY == 34);
        home(start).tapBuilding(city, 9);
        // Action 9 switches the current scene to the battle scene at once.
        assertTrue(start.activity.getCurrentScene() == start.activity.getSceneManager().getBattleScene());
        home(start).tapBuilding(city, 11);
        // Action 11 opens the army window only after the request is answered, so it is waited for.
        GameStart.until(() -> start.activity.uiManager.getCurrentWindow() instanceof ArmyWindow);
    }

    @Test
    public void theFieldPanelSendsTheCheckedFieldsAndDrawsTheReloadedList() {
        // The panel first lists the field at level 1; any later listing shows level 2.
        GameStart start = fieldPanel(fields(4, "North", 1), fields(4, "North", 2));
        GameStart.game.reply(15010, Reply.state(1).putByte(1).putString("North is yours"));

        // Clicking the row's text checks the field before Apply.
        clickText(start, "North [1,2] Lv.1");
        clickText(start, "Apply");
        PacketBuffer sent = GameStart.next(GameStart.game, 15010).body();
        // The apply body is a byte 0, an int 1, then the checked field's index 4.
        assertEquals(0, sent.readByte());
        assertEquals(1, sent.readInt());
        assertEquals(4, sent.readInt());
        // The reload after the apply draws the level 2 listing.
        GameStart.until(() -> start.shows("North [1,2] Lv.2"));
        assertEquals("North is yours", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedFieldChoiceShowsTheServersErrorAndChoiceZeroItsOwnWords() {
        GameStart start = fieldPanel(fields(4, "North", 1), fields(4, "North", 1));
        // The first apply gets the error, the second state 1 with a choice byte 0.
        GameStart.game.replyOnce(15010, Reply.error("Not your field"));
        GameStart.game.replyOnce(15010, Reply.state(1).putByte(0));

        clickText(start, "Apply");
        GameStart.until(() -> "Not your field".equals(ShadowToast.getTextOfLatestToast()));
        clickText(start, "Apply");
        // For choice 0 the toast is the client's own string resource, not text from the server.
        GameStart.until(() -> start.activity.getString(app.res.StringRes.choiceResultMessage).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theRewardPanelSendsItsTextAndShowsTheAnswer() {
        GameStart start = new GameStart();
        start.toMainScreen();
        GameStart.game.reply(2014, Reply.state(1));
        GameStart.game.reply(2021, Reply.state(1).putString("noted"));
        GameStart.game.reply(2001, Reply.state(1).putInt(0));

        // Building action 12 opens the reward panel, which sends 2014 on the way.
        home(start).tapBuilding(new CityInfo(), 12);
        GameStart.until(() -> start.activity.uiManager.getCurrentWindow() instanceof RewardPanelWindow);
        find(start, EditText.class).setText("SPRING");
        clickText(start, "Send");
        // The typed text goes out as the 2021 body's one string.
        assertEquals("SPRING", GameStart.next(GameStart.game, 2021).body().readString());
        // The toast joins "Sent: " with the reply's string.
        GameStart.until(() -> "Sent: noted".equals(ShadowToast.getTextOfLatestToast()));
        // A 2001 request has to follow; next fails after 5 s if it does not.
        GameStart.next(GameStart.game, 2001);
    }

    /** The field panel opened from a tapped building, its first 15006 listing first, later ones then. */
    private static GameStart fieldPanel(Reply first, Reply then) {
        // Each field panel test starts its own run before the panel's replies are set.
        GameStart start = new GameStart();
        start.toMainScreen();
        GameStart.game.reply(2027, Reply.state(1));
        // The one-time reply answers the first listing; the lasting one answers every later
        // listing.
        GameStart.game.replyOnce(15006, first);
        GameStart.game.reply(15006, then);
        GameStart.game.reply(19005, Reply.state(0));
        GameStart.game.reply(23002, Reply.state(0));
        // Building action 1 opens the field panel.
        home(start).tapBuilding(new CityInfo(), 1);
        GameStart.until(() -> start.activity.uiManager.getCurrentWindow() instanceof PanelWindow);
        return start;
    }

    /** A 15006 reply with one full field at [1,2]. */
    private static Reply fields(int index, String name, int level) {
        // The ints 1 and 2 after the index are the place shown as "[1,2]", and level is the "Lv."
        // figure, so fields(4, "North", 1) shows "North [1,2] Lv.1".
        return Reply.state(1).putInt(1).putInt(index).putInt(1).putInt(2).putByte(-1).putString(name)
                .putString("").putInt(0).putInt(level).putByte(0);
    }

    private static GameStart logisticsScript() {
        GameStart start = new GameStart();
        start.toMainScreen();
        // The 14008 reply gives id 42, which the stats and transfer requests carry.
        GameStart.game.reply(14008, Reply.state(1).putInt(42));
        // Only the first stats request sees food 111; every later one sees 777.
        GameStart.game.replyOnce(14021, cityStats(111));
        GameStart.game.reply(14021, cityStats(777));
        GameStart.game.reply(2026, Reply.state(1).putLong(500).putLong(500).putLong(500).putLong(500).putInt(0));
        GameStart.game.reply(1005, Reply.state(1).putInt(1).putInt(0).putLong(0).putInt(0).putInt(0).putInt(0)
                .putInt(0).putString("").putInt(500).putInt(0).putInt(0).putInt(0).putInt(0).putLong(0));
        GameStart.game.reply(14020, Reply.state(1).putString("Sent"));
        return start;
    }

    /** A 14021 reply whose food is {@code food}, the other figures 0, with no buildings. */
    private static Reply cityStats(long food) {
        // Ten longs in all: the food first, then nine zeros, then an int 0 for no buildings.
        Reply reply = Reply.state(1).putLong(food);
        for (int i = 0; i < 9; i++) {
            reply.putLong(0);
        }
        return reply.putInt(0);
    }

    private static MapScene home(GameStart start) {
        // The map scene that building, army and logistics centre taps go through.
        return start.activity.getSceneManager().getHomeScene();
    }

    /** Clicks the view on the screen that shows this text. */
    static void clickText(GameStart start, String text) {
        // Takes the first visible match in depth-first order, searching only below visible views.
        View view = GameStart.find(start.activity.getWindow().getDecorView(), text);
        if (view == null) {
            // Fails with the text so a missing label is named in the test's output.
            throw new AssertionError("nothing shows " + text);
        }
        view.performClick();
    }

    /** The first view of this type on the screen. */
    static <T extends View> T find(GameStart start, Class<T> type) {
        T found = find(start.activity.getWindow().getDecorView(), type);
        if (found == null) {
            // Fails naming the type rather than returning null to the test.
            throw new AssertionError("no " + type.getSimpleName() + " on the screen");
        }
        return found;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Visibility is checked only on a matching view, so a hidden non-matching group is still
        // searched and a visible view inside it can be returned.
        if (type.isInstance(view) && view.getVisibility() == View.VISIBLE) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when no visible view of the type is under view.
        return null;
    }
}
