/*
 * Drives taps on the map and battle scenes under Robolectric against the scripted server, and
 * checks both the requests they send and the windows they open. Each test starts its own
 * GameStart, goes to the main screen, and scripts replies with Reply builders whose field order
 * follows what the client reads. It then calls a scene method such as tapCell, pressCell, tapTeam
 * or dismissGeneral. GameStart.next takes the next request of a protocol id so its body can be
 * read in order, and text() flattens a window's views into one string for contains checks.
 */
package com.belleria.alribex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.core.client.game.ui.dialog.ActionDispatcher;
import app.game.troop.TroopDispatchCommand;
import app.scene.BattleScene;
import app.ui.battle.dialog.ConfirmPage;
import app.ui.battle.dialog.GeneralDetailPage;
import app.ui.battle.dialog.ItemListPage;
import app.ui.battle.dialog.ReportListPage;
import app.ui.battle.dialog.TroopDetailPage;
import app.ui.dialog.ItemInfoView;
import app.ui.tab.TextWindow;
import app.io.packet.PacketBuffer;
import app.scene.MapScene;
import app.stub.server.ScriptServer.Reply;
import app.ui.dialog.CreepAttackCommand;
import app.ui.dialog.PlayerAttackCommand;
import app.ui.dialog.StrongholdAttackCommand;
import app.ui.dialog.TroopAttackCommand;
import app.ui.dialog.TroopMoveCommand;
import app.ui.dialog.TroopRetreatCommand;
import app.ui.tab2.Window;

@RunWith(RobolectricTestRunner.class)
public class MapAndBattleTest {

    /**
     * Assigned at the start of every test; map(), current() and battle() all read through it.
     */
    private GameStart start;

    private MapScene map() {
        return start.activity.mainController.getMap();
    }

    private Window current() {
        return start.activity.uiManager.getCurrentWindow();
    }

    /** Taps the cell and waits for a window of this class. */
    private String tap(int x, int y, Class<? extends Window> window) {
        // A tap asks 15002 with the cell's x and then its y; the window is waited for before that
        // request is read.
        map().tapCell(x, y);
        GameStart.until(() -> window.isInstance(current()));
        PacketBuffer sent = GameStart.next(GameStart.game, 15002).body();
        assertEquals(x, sent.readInt());
        assertEquals(y, sent.readInt());
        return text(current().getContentView());
    }

    /** All text that a view and its children show. */
    private static String text(View view) {
        // Each TextView adds its text plus a newline, which lets callers match whole lines such as
        // "[3,4] Lv.1\n".
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    /** The player's info (1017), which the router asks for beside the troops of a cell. */
    private static Reply player() {
        // Zero and empty fields apart from the name Ann and two 1s, in the order the client reads
        // them.
        return Reply.state(1).putLong(0).putString("Ann").putInt(1).putInt(1).putInt(0).putInt(0).putString("")
                .putLong(0).putLong(0).putInt(0).putInt(0).putLong(0).putInt(0).putString("").putInt(0).putString("")
                .putInt(0).putByte(0).putInt(0).putLong(0).putString("").putInt(0).putInt(0).putString("").putString("")
                .putInt(0).putInt(0).putInt(0).putInt(0).putString("").putString("").putInt(0).putInt(0).putInt(0)
                .putByte(0).putLong(0).putByte(0);
    }

    private static Reply cell(int type) {
        // Every cell reply starts with state 1, the cell type and a byte; the builders below
        // append each type's own fields.
        return Reply.state(1).putInt(type).putByte(0);
    }

    private static Reply space(int level) {
        // A type-0 cell whose level is the last field, so callers choose it: 1 or 33 in these
        // tests.
        return cell(0).putByte(0).putLong(0).putInt(0).putInt(0).putByte(0).putByte(0).putInt(level);
    }

    private static Reply field(int level) {
        // A type-5 cell named Farm with owner name Bo; its level is passed in as for space.
        return cell(5).putString("Farm").putString("").putByte(0).putInt(1).putString("Bo").putInt(0).putInt(0)
                .putByte(0).putInt(level).putDouble(1).putInt(0).putInt(0).putByte(0).putInt(0).putByte(0).putByte(0);
    }

    /** A troop as readBasic reads it. */
    private static Reply troop(Reply r, long id, String name) {
        // Appends to r, so callers can write their own header first; the troop's id comes first
        // and its name after the owner Ann.
        return r.putLong(id).putString("Ann").putInt(3).putByte(0).putString(name).putInt(1).putInt(40).putByte(0);
    }

    private static Reply position(String troopName) {
        // A 15011 reply with one troop, id 31; after the recall the map centres on x 7, which
        // matches the first of these header ints.
        return troop(Reply.state(1).putByte(0).putInt(7).putInt(8).putInt(1).putByte(2).putInt(1), 31, troopName);
    }

    /** A 15016 field detail with one troop (readWithPosition) marching on it (flag 2). */
    private static Reply fieldDetail(String troopName) {
        // The troop's id, 41, is what the send-home request carries back, and its name is shown in
        // the window.
        return Reply.state(1).putString("Bo").putString("Farm").putInt(5).putInt(6).putInt(2).putInt(0).putByte(0)
                .putInt(2).putString("Farmstead").putInt(500).putInt(100).putDouble(3600000).putByte(0).putInt(0)
                .putInt(1).putLong(41).putString("Ann").putInt(3).putByte(0).putString(troopName).putInt(1).putInt(40)
                .putInt(125).putInt(100).putLong(0).putByte(2).putLong(0);
    }

    @Test
    public void aTappedCellOpensTheWindowOfItsOwnerType() {
        start = new GameStart();
        start.toMainScreen();
        GameStart.game.reply(1017, player());

        // Level 33: level 1 with the flag 0x20, which asks for the troops there.
        GameStart.game.replyOnce(15002, space(33));
        GameStart.game.reply(15011, position("Pikes"));
        String text = tap(3, 4, TroopAttackCommand.class);
        assertTrue(text, text.contains("[3,4] Lv.1\n") && text.contains("Pikes"));
        // The troop lookup 15011 sends the tapped x, 3.
        assertEquals(3, GameStart.next(GameStart.game, 15011).body().readInt());

        // A type-1 cell whose owner name Cleo and text North appear in the window.
        GameStart.game.replyOnce(15002, cell(1).putByte(0).putString("G").putLong(9).putString("").putLong(0).putLong(0)
                .putString("Cleo").putInt(5).putByte(1).putInt(2).putString("North").putByte(0).putByte(0).putByte(0)
                .putByte(0).putByte(0).putInt(5).putByte(0).putLong(0));
        text = tap(5, 6, PlayerAttackCommand.class);
        assertTrue(text, text.contains("Cleo [5,6]") && text.contains("North"));

        GameStart.game.replyOnce(15002, field(33));
        GameStart.game.reply(15016, fieldDetail("Bows"));
        text = tap(5, 6, CreepAttackCommand.class);
        assertTrue(text, text.contains("Farm [5,6] Lv.1\n") && text.contains("Bows"));

        // A type-10 cell named Fort, whose troops come from the 15018 reply.
        GameStart.game.replyOnce(15002, cell(10).putString("Fort").putInt(0).putLong(0).putLong(0).putInt(0)
                .putInt(4).putInt(0));
        GameStart.game.reply(15018, troop(Reply.state(1).putInt(1).putInt(2).putInt(3).putInt(1), 51, "Guards"));
        text = tap(8, 9, StrongholdAttackCommand.class);
        assertTrue(text, text.contains("Fort [8,9]") && text.contains("Guards"));

        // A type-6 cell named Wolf; its 70 goes out again as the first int of 15017.
        GameStart.game.replyOnce(15002, cell(6).putString("Wolf").putString("").putInt(1).putString("").putInt(70)
                .putInt(2).putByte(1).putLong(0).putInt(0).putInt(0).putInt(0));
        GameStart.game.reply(15017, Reply.state(1).putInt(1).putInt(1).putInt(1).putString("Dan").putString("Red")
                .putInt(90).putInt(0));
        // This cell type opens TroopDispatchCommand, a different window from those of the other
        // four cells.
        text = tap(1, 2, TroopDispatchCommand.class);
        assertTrue(text, text.contains("Wolf [1,2]") && text.contains("Dan"));
        assertEquals(70, GameStart.next(GameStart.game, 15017).body().readInt());
    }

    @Test
    public void troopsOnACellAreRecalled() {
        start = new GameStart();
        start.toMainScreen();
        GameStart.game.reply(15002, space(1));
        GameStart.game.reply(15011, position("Pikes"));
        GameStart.game.reply(15009, Reply.state(1).putString(""));
        tap(3, 4, TroopAttackCommand.class);

        // Clicking the menu view opens the retreat list and asks 15011 with the cell's x and y.
        current().getMenuView().performClick();
        GameStart.until(() -> current() instanceof TroopRetreatCommand);
        PacketBuffer move = GameStart.next(GameStart.game, 15011).body();
        assertEquals(3, move.readInt());
        assertEquals(4, move.readInt());

        ((ViewGroup) current().getContentView()).getChildAt(1).performClick();
        GameStart.until(() -> current() instanceof TroopAttackCommand);
        assertEquals(31, GameStart.next(GameStart.game, 15009).body().readInt());
        assertEquals(7, map().centerX);
        assertEquals("The troops were recalled.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFieldsTroopIsSentHomeAndItsMarchShown() {
        start = new GameStart();
        start.toMainScreen();
        GameStart.game.reply(15002, field(1));
        GameStart.game.reply(15016, fieldDetail("Bows"));
        GameStart.game.reply(15007, Reply.state(1));
        tap(5, 6, CreepAttackCommand.class);

        // The menu view opens the troop's move window, which asks 15016 with the field's x, 5.
        current().getMenuView().performClick();
        GameStart.until(() -> current() instanceof TroopMoveCommand);
        assertEquals(5, GameStart.next(GameStart.game, 15016).body().readInt());
        assertTrue(text(current().getContentView()).contains("Load 100, gathered 0, 900 s left"));
        // The march goes on with the march clock.
        GameStart.until(() -> app.game.troop.state.MarchDataCache.getInstance().getRemainingTime() < 900000);

        // The second child of the content is the button that sends the troop home.
        Button home = (Button) ((ViewGroup) current().getContentView()).getChildAt(1);
        assertEquals("Send Bows home", home.getText().toString());
        home.performClick();
        PacketBuffer march = GameStart.next(GameStart.game, 15007).body();
        // Skips the leading int; the troop id 41 from fieldDetail follows.
        march.readInt();
        assertEquals(41, march.readLong());
        GameStart.until(() -> "The troops are heading back.".equals(ShadowToast.getTextOfLatestToast()));
        // After the march starts the cell is asked again with x 5 and the map centres there, while
        // the move window stays open.
        assertEquals(5, GameStart.next(GameStart.game, 15002).body().readInt());
        assertEquals(5, map().centerX);
        assertTrue(current() instanceof TroopMoveCommand);
    }

    @Test
    public void aCellTheServerRefusesOpensNothing() {
        start = new GameStart();
        start.toMainScreen();
        // A standing error reply, so any 15002 request in this test is refused.
        GameStart.game.reply(15002, Reply.error("Fog of war"));

        map().tapCell(3, 4);
        GameStart.until(() -> "Fog of war".equals(ShadowToast.getTextOfLatestToast()));
        // No window opens on a refused cell; only the toast shows the server's text.
        assertEquals(null, current());
    }

    @Test
    public void aLongPressedCellsMarkIsRemovedAndRedrawn() {
        start = new GameStart();
        start.toMainScreen();
        // Removal succeeds on every 5061 request until the error reply further down replaces this
        // one.
        GameStart.game.reply(5061, Reply.state(1));

        map().pressCell(3, 4, true);
        // The long press opens the mark window; its primaryButton sends 5061 with the cell's x and
        // y and closes the window.
        current().getMenuView().findViewById(app.res.IdRes.primaryButton).performClick();
        GameStart.until(() -> current() == null);
        PacketBuffer sent = GameStart.next(GameStart.game, 5061).body();
        assertEquals(3, sent.readInt());
        assertEquals(4, sent.readInt());
        // A successful removal focuses the map on the cell, so centerX becomes 3.
        assertTrue(map().focused && map().centerX == 3);

        // While the scene is in state 2 the mark is not redrawn.
        ((app.scene.EngineScene) start.activity.getCurrentScene()).state = 2;
        map().pressCell(5, 6, true);
        current().getMenuView().findViewById(app.res.IdRes.primaryButton).performClick();
        GameStart.until(() -> current() == null);
        // centerX is still 3 from the first press, so the cell at x 5 was not centred on.
        assertEquals(3, map().centerX);

        // On an error the toast shows, and the long-press window, a TroopSelectDialog, stays open
        // instead of closing.
        GameStart.game.reply(5061, Reply.error("Not your mark"));
        map().pressCell(5, 6, true);
        current().getMenuView().findViewById(app.res.IdRes.primaryButton).performClick();
        GameStart.until(() -> "Not your mark".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(current() instanceof app.ui.dialog.TroopSelectDialog);
    }

    @Test
    public void anOwnCityShowsItsResources() {
        start = new GameStart();
        start.toMainScreen();
        // The 17007 reply carries the name Wolves and the 300 that the resource page shows.
        GameStart.game.reply(17007, Reply.state(1).putInt(2).putInt(0).putLong(0).putLong(0).putInt(1)
                .putString("Wolves").putByte(0).putByte(1).putInt(300).putInt(0).putInt(0).putInt(0).putInt(0)
                .putLong(5000));
        app.net.protocol.Item city = new app.net.protocol.Item();
        // The city's timestamp, 77, is what the 17007 request sends as its first long.
        city.timestamp = 77;

        map().tapCity(2, city);
        GameStart.until(() -> current() instanceof app.ui.resource.ResourceInfoPage);
        assertEquals(77, GameStart.next(GameStart.game, 17007).body().readLong());
        assertTrue(start.shows("Wolves"));
        assertTrue(start.shows("300"));
    }

    private BattleScene battle() {
        return start.activity.mainController.getBattleScene();
    }

    /** A general's detail (11002, as readFull reads it), named name, flag 1 when it is locked. */
    private static Reply general(long uid, int flag, String name, int... skillIds) {
        // Field order: id, flag, name, five ints, nine zero ints, three ints, six zero shorts, a
        // byte, the skill count and ids, then a byte, a byte and an int.
        Reply r = Reply.state(1).putLong(uid).putInt(flag).putString(name).putInt(0).putInt(50).putInt(1)
                .putInt(3).putInt(10);
        for (int i = 0; i < 9; i++) {
            r.putInt(0);
        }
        r.putInt(0).putInt(0).putInt(1);
        for (int i = 0; i < 6; i++) {
            r.putShort(0);
        }
        // The count is taken from the varargs length so it always matches the ids that follow;
        // with no ids it is 0.
        r.putByte(0).putInt(skillIds.length);
        for (int id : skillIds) {
            r.putInt(id);
        }
        return r.putByte(0).putByte(0).putInt(0);
    }

    /** An item of the 8007 list: price, count owned and slot. */
    private static Reply item(Reply r, int id, String name, int price, int owned, int slot) {
        // In the troop test, Drum (price 0, owned 2) shows its count and Horn (price 40, owned 0)
        // shows its price.
        return r.putInt(id).putInt(1).putString(name).putString("").putInt(price).putInt(owned).putInt(0).putByte(0)
                .putInt(slot);
    }

    private static Reply score(int score) {
        // The second int, the score, is what the buy prompt quotes as the gold the player has.
        return Reply.state(1).putInt(1).putInt(score).putLong(0).putInt(0).putInt(0).putInt(0).putInt(0)
                .putString("").putInt(0).putInt(0).putInt(0).putInt(0).putInt(0).putLong(0);
    }

    @Test
    public void theTeamListDispatchesAndShowsItsItems() {
        start = new GameStart();
        start.toMainScreen();
        // 11020 lists one item, id 12, named Scouts, whose last int, 4, shows as x4; its
        // description holds a backslash followed by n, which the info view shows as a line break.
        GameStart.game.reply(2026, Reply.state(1).putLong(0).putLong(0).putLong(0).putLong(0).putInt(6));
        GameStart.game.reply(11020, Reply.state(1).putInt(2).putInt(1)
                .putInt(12).putInt(0).putString("Scouts").putString("Fast\\nand light").putInt(4));
        GameStart.game.reply(11036, Reply.state(1));
        GameStart.game.reply(11002, general(9, 0, "Cleo"));

        battle().tapTeam(9);
        GameStart.until(() -> current() instanceof ItemListPage);
        ItemListPage page = (ItemListPage) current();
        // Builds row 1 straight from the adapter instead of from a laid-out list.
        View row = page.itemAdapter.getView(1, null, page.listView);
        assertTrue(text(row).contains("Scouts"));

        row.findViewById(app.res.IdRes.itemIcon).performClick();
        assertTrue(current() instanceof ItemInfoView);
        assertTrue(start.shows("x4"));
        assertTrue(start.shows("Fast\nand light"));
        // goBack closes the info view, so the row's action button is clicked from the list page.
        start.activity.uiManager.goBack();

        row.findViewById(app.res.IdRes.itemActionButton).performClick();
        ((TextWindow) ActionDispatcher.getCurrent()).getFirstView().performClick();
        PacketBuffer sent = GameStart.next(GameStart.game, 11036).body();
        // 11036 carries the item id 12 and then the team's general id 9.
        assertEquals(12, sent.readInt());
        assertEquals(9, sent.readLong());
        // Waits until the 11002 protocol object holds a parsed item, so the general's detail reply
        // has been read before its request is checked.
        GameStart.until(() -> ((a.c.c.m.g.store.SelectItemProtocol11002) app.net.request.ProtocolManager.getInstance()
                .getProtocol(11002)).item != null);
        assertEquals(9, GameStart.next(GameStart.game, 11002).body().readLong());
    }

    @Test
    public void aTroopsItemsAreUsedOrBoughtAtTheirPrice() {
        start = new GameStart();
        start.toMainScreen();
        GameStart.game.reply(1005, score(900));
        GameStart.game.reply(8007, item(item(Reply.state(1).putInt(2), 61, "Drum", 0, 2, 3), 62, "Horn", 40, 0, 5)
                .putInt(2));
        GameStart.game.reply(11002, general(9, 0, "Cleo"));
        GameStart.game.reply(11035, Reply.state(1));
        GameStart.game.reply(11027, Reply.state(1).putInt(0));

        battle().tapTroop(9, 0);
        GameStart.until(() -> current() instanceof TroopDetailPage);
        TroopDetailPage page = (TroopDetailPage) current();
        // Rows come from the adapter in reply order: the Drum first, then the Horn.
        View owned = page.adapter.getView(0, null, page.itemList);
        View priced = page.adapter.getView(1, null, page.itemList);
        assertTrue(text(owned).contains("Owned: 2"));
        assertTrue(text(priced).contains("Price: 40 gold"));

        // Using an owned item sends 11035 at once with the item id 61, its slot 3 and the
        // general's id 9, with no confirmation dialog.
        owned.findViewById(app.res.IdRes.tradeItemButton).performClick();
        PacketBuffer used = GameStart.next(GameStart.game, 11035).body();
        assertEquals(61, used.readInt());
        assertEquals(3, used.readInt());
        assertEquals(9, used.readLong());
        GameStart.until(() -> "Done.".equals(ShadowToast.getTextOfLatestToast()));

        // An unowned item asks first; the prompt joins the item's name, its price of 40 and the
        // 900 from score().
        priced.findViewById(app.res.IdRes.tradeItemButton).performClick();
        assertTrue(start.shows("Buy 1 Horn for 40 gold? You have 900."));
        ((TextWindow) ActionDispatcher.getCurrent()).getFirstView().performClick();
        PacketBuffer bought = GameStart.next(GameStart.game, 11035).body();
        assertEquals(62, bought.readInt());
        // The purchase request carries the Horn's id 62 and its slot 5.
        assertEquals(5, bought.readInt());
    }

    @Test
    public void aLockedGeneralIsDismissedOnlyUnderItsRetypedName() {
        start = new GameStart();
        start.toMainScreen();
        GameStart.game.reply(11002, general(9, 1, "Cleo"));

        // Flag 1 in the general reply locks it, so dismissing asks for the name to be typed again.
        battle().dismissGeneral(9);
        GameStart.until(() -> ActionDispatcher.getCurrent() instanceof ConfirmPage);
        ConfirmPage page = (ConfirmPage) ActionDispatcher.getCurrent();
        android.widget.EditText name = page.rootView.findViewById(app.res.IdRes.confirmNameInput);
        // The check is case sensitive: cleo is refused and the same page stays current.
        name.setText("cleo");
        page.getFirstView().performClick();
        assertEquals("The name does not match.", ShadowToast.getTextOfLatestToast());
        assertTrue(ActionDispatcher.getCurrent() == page);

        name.setText("Cleo");
        page.getFirstView().performClick();
        assertEquals(null, ActionDispatcher.getCurrent());
        // Only after a matching name does request 25 go out with the general's id.
        assertEquals(9, GameStart.next(GameStart.game, 25).body().readLong());
    }

    @Test
    public void aGeneralsReportListsItsSkills() {
        start = new GameStart();
        start.toMainScreen();
        // The general has one skill id, 4, which the 11045 report entry names as well.
        GameStart.game.reply(11002, general(9, 0, "Cleo", 4));
        GameStart.game.reply(11045, Reply.state(1).putInt(1).putInt(4).putString("Vanguard").putString("Ann")
                .putInt(1).putInt(1).putString("Charge").putString("+20%").putInt(1).putInt(0).putInt(0)
                .putInt(1).putLong(9).putInt(1).putString("Cleo").putInt(1));

        battle().tapReport(9);
        GameStart.until(() -> current() instanceof ReportListPage);
        ReportListPage page = (ReportListPage) current();
        // Builds the first report row from the adapter and flattens its text; the skill line joins
        // the name and the value with a colon.
        String text = text(page.reportAdapter.getView(0, null, (ViewGroup) page.getContentView()));
        assertTrue(text, text.contains("Charge: +20%"));
    }

    @Test
    public void aGeneralIsGivenAnOwnedItem() {
        start = new GameStart();
        start.toMainScreen();
        GameStart.game.reply(1005, score(900));
        // One owned Drum in slot 3; the general is flagged, so its name is shown with the
        // flaggedSuffix string.
        GameStart.game.reply(8007, item(Reply.state(1).putInt(1), 61, "Drum", 0, 2, 3).putInt(1));
        GameStart.game.reply(11002, general(9, 1, "Cleo"));
        // The give request is refused, and the refusal text has to reach a toast.
        GameStart.game.reply(11043, Reply.error("Too many items"));

        battle().tapGeneral(9, 1);
        GameStart.until(() -> current() instanceof GeneralDetailPage);
        assertTrue(start.shows("Cleo" + start.activity.getString(app.res.StringRes.flaggedSuffix)));
        assertTrue(start.shows("900"));

        GeneralDetailPage page = (GeneralDetailPage) current();
        page.adapter.getView(0, null, page.itemList).findViewById(app.res.IdRes.tradeItemButton).performClick();
        PacketBuffer sent = GameStart.next(GameStart.game, 11043).body();
        // 11043 carries the item id 61 and then the general's id 9.
        assertEquals(61, sent.readInt());
        assertEquals(9, sent.readLong());
        GameStart.until(() -> "Too many items".equals(ShadowToast.getTextOfLatestToast()));
    }
}
