/*
 * Checks that game events and messages posted on the home scene reach their handlers and run their
 * request chains to the end. Each test registers scripted replies by message id, reaches the main
 * screen and then posts events one after another. Each event sends its request, which the test
 * reads field by field with GameStart.next. The test then waits for the window, toast, dialog or
 * state change that the reply leads to. Later events depend on what earlier ones left on screen,
 * such as the detail window that the recall and move use, so the order of posts within a test
 * matters.
 */
package com.belleria.alribex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.client.core.game.city.CityInfo;
import app.client.core.game.model.request.ArmyMoveEvent;
import app.client.core.game.model.request.CommandEvent;
import app.client.core.game.model.request.RecallEvent;
import app.client.core.game.model.request.ServerStateEvent;
import app.client.core.game.model.request.SupplyEvent;
import app.client.core.game.model.request.TaskEvent;
import app.client.core.game.model.request.TroopOrderEvent;
import app.client.core.game.ui.army.ArmyWindow;
import app.client.core.game.ui.dialog.ServerStateDialog;
import app.client.core.game.ui.task.ArmyGroupDetailWindow;
import app.client.core.game.ui.task.ArmyGroupWindow;
import app.client.core.game.ui.task.PersonalTaskWindow;
import app.client.game.data.server.ServerInfo;
import app.core.client.game.ui.dialog.ActionDispatcher;
import app.core.client.game.ui.hud.ErrorHost;
import app.game.core.client.message.model.BattleMessage;
import app.game.core.client.message.model.BuildMessage;
import app.game.core.client.message.model.ExchangeMessage;
import app.game.core.client.message.model.GarrisonMessage;
import app.game.core.client.message.model.HeroMessage;
import app.game.core.client.message.model.ItemMessage;
import app.game.core.client.message.model.MarchMessage;
import app.game.core.client.message.model.RecruitMessage;
import app.game.core.client.message.model.ReinforceMessage;
import app.game.core.client.message.model.RewardMessage;
import app.game.core.client.message.model.TransferMessage;
import app.game.core.client.view.dialog.ConfirmDialog;
import app.game.core.client.view.map.MapPanel;
import app.game.core.net.protocol.Session;
import app.game.core.net.protocol.city.BuildingData;
import app.game.core.util.EffectPlayer;
import app.io.packet.PacketBuffer;
import app.mail.window.TroopSpeedupCommand;
import app.model.army.ArmyOrder;
import app.net.protocol.army.ArmyEntry;
import app.net.request.GameData;
import app.popup.reward.RewardDialog;
import app.scene.EngineScene;
import app.scene.MapScene;
import app.stub.server.ScriptServer.Reply;
import app.ui.account2.SettingsPage;
import app.ui.model.RewardOption;
import app.ui.tab2.Window;

/**
 * The game events and messages, as the scenes post them: each reaches its handler, whose requests
 * go out and whose reply chain ends in its window, dialog or message.
 */
@RunWith(RobolectricTestRunner.class)
public class GameEventsTest {

    /**
     * Assigned at the start of every test, after which replies may be registered.
     */
    private GameStart start;

    private EngineScene scene() {
        // The scene the events are posted on. Its handlers send the requests that the tests read.
        return start.activity.getSceneManager().getHomeScene();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void armyGroupEventsOpenTheGroupAndItsDetail() {
        start = new GameStart();
        GameStart.game.reply(5011, Reply.state(1));
        GameStart.game.reply(1005, Reply.state(0));
        GameStart.game.reply(5001, Reply.state(1).putByte(1)
                .putInt(0).putString("").putString("").putString("").putInt(0).putInt(5).putByte(0).putByte(0)
                .putLong(0).putLong(0).putInt(0).putLong(0).putString("").putString("Ann").putInt(0)
                .putInt(0).putByte(0).putByte(0).putByte(0));
        GameStart.game.reply(5016, Reply.state(0));
        GameStart.game.reply(5003, Reply.state(1).putByte(1)
                .putLong(1).putString("Pike").putInt(0).putInt(12).putLong(0).putString("").putLong(0));
        GameStart.game.reply(5025, Reply.error("No supplies"));
        GameStart.game.reply(24002, Reply.state(1).putInt(3).putString("Cy").putByte(0).putInt(0).putLong(0)
                .putByte(0).putInt(0).putByte(0).putByte(0).putInt(0).putInt(0).putString("").putByte(0)
                .putLong(0).putByte(0).putLong(0));
        GameStart.game.reply(5019, Reply.state(1));
        GameStart.game.reply(5008, Reply.state(0));
        start.toMainScreen();

        // post returns true here, meaning a handler took the event. The request carries group id
        // 9.
        assertTrue(scene().post(new CommandEvent(9)));
        assertEquals(9, GameStart.next(GameStart.game, 5011).body().readInt());
        GameStart.until(() -> start.activity.uiManager.getCurrentWindow() instanceof ArmyGroupWindow);
        // "Ann Lv.5" combines the name and the level 5 from the 5001 reply.
        assertTrue(start.shows("Ann Lv.5"));

        scene().post(new TaskEvent(4, 2));
        GameStart.until(() -> start.activity.uiManager.getCurrentWindow() instanceof ArmyGroupDetailWindow);
        // "Pike x12" is the unit name and the count 12 from the 5003 reply.
        assertTrue(start.shows("Pike x12"));

        // A player's profile (74) opens over the detail; a move (77) steps back from it.
        Window detail = start.activity.uiManager.getCurrentWindow();
        scene().post(new RecallEvent(55, detail, (byte) 3));
        // The recall sends the player id 55 as a long.
        assertEquals(55, GameStart.next(GameStart.game, 24002).body().readLong());
        GameStart.until(() -> start.activity.uiManager.getCurrentWindow() instanceof TroopSpeedupCommand);
        assertTrue(start.shows("Cy"));

        scene().post(new ArmyMoveEvent("North", (byte) 1));
        PacketBuffer move = GameStart.next(GameStart.game, 5019).body();
        assertEquals("North", move.readString());
        assertEquals(1, move.readByte());
        GameStart.until(() -> start.activity.getString(app.res.StringRes.moveDone).equals(toast()));
        // After the move's toast, the detail window is current again, the same instance as before.
        assertSame(detail, start.activity.uiManager.getCurrentWindow());

        // A failing reply shows the server's text and ends the chain.
        scene().post(new SupplyEvent(30L, 30));
        // The supply request sends the first argument, 30, as a long. The reply is an error, so
        // its text becomes the toast.
        assertEquals(30L, GameStart.next(GameStart.game, 5025).body().readLong());
        GameStart.until(() -> "No supplies".equals(toast()));
        // Even though the chain failed, the loading view must be hidden afterwards.
        assertTrue(start.activity.findViewById(app.res.IdRes.loading_view).getVisibility() != View.VISIBLE);
    }

    @Test
    public void troopOrdersAndItemUsesRunTheirChains() {
        start = new GameStart();
        GameStart.game.reply(3001, Reply.state(1));
        GameStart.game.reply(3005, Reply.state(0));
        GameStart.game.reply(3006, Reply.state(0));
        GameStart.game.reply(1005, Reply.state(0));
        GameStart.game.reply(2026, Reply.state(0));
        GameStart.game.reply(8019, Reply.state(-2));
        GameStart.game.reply(4001, Reply.state(1));
        GameStart.game.reply(2003, Reply.state(1));
        start.toMainScreen();

        CityInfo city = new CityInfo();
        city.building = new BuildingData();
        city.building.type = 14;
        ArmyOrder order = new ArmyOrder();
        order.targetId = 42;
        order.armyType = 2;
        order.count = 30;
        // A refused order lets go of the screen.
        GameStart.game.replyOnce(3001, Reply.state(0));
        // The city's building type 14 and the order are passed in. The last argument is null.
        scene().post(new TroopOrderEvent(3, city, order, null));
        GameStart.next(GameStart.game, 3001);
        // After the refused order, the loading cover must drop before the second post.
        GameStart.until(() -> !start.activity.loadingShown);

        scene().post(new TroopOrderEvent(3, city, order, null));
        PacketBuffer sent = GameStart.next(GameStart.game, 3001).body();
        // The order is sent as target id (long 42), army type (int 2) and count (int 30).
        assertEquals(42, sent.readLong());
        assertEquals(2, sent.readInt());
        assertEquals(30, sent.readInt());
        GameStart.until(() -> start.activity.getString(app.res.StringRes.armyOrderDone).equals(toast()));
        // Only the accepted order updates the city, so the count is exactly 1 after two posts.
        assertEquals(1, start.activity.getSceneManager().getUiController().cityUpdates);

        // Item uses: region 101 opens the army (4001), region 2 asks for 2003 and applies the item;
        // one the server wants confirmed first opens the server-state dialog.
        // The army window that 4001 opens loads the troops itself (3006).
        GameStart.game.replyOnce(8019, itemUsed(101)).replyOnce(8019, itemUsed(2));
        SparseArray<ArmyEntry> types = new SparseArray<>();
        types.put(2, new ArmyEntry());
        // Army type 2 has an entry, so the troop row from 3006 can be labelled "Type 2 Lv.3 x30".
        GameData.setArmyEntries(0, types);
        GameStart.game.replyOnce(3006, Reply.state(1).putInt(0).putInt(0).putInt(1)
                .putInt(2).putInt(0).putInt(0).putInt(3).putInt(0).putInt(30).putInt(0)
                .putInt(0).putInt(0).putInt(0).putLong(0).putInt(0));
        ServerInfo item = new ServerInfo();
        item.regionId = 101;
        scene().post(new ServerStateEvent(17, item));
        // The item-use request sends the region id (101) first.
        assertEquals(101, GameStart.next(GameStart.game, 8019).body().readInt());
        GameStart.until(() -> start.activity.uiManager.getCurrentWindow() instanceof ArmyWindow);
        GameStart.until(() -> start.shows("Type 2 Lv.3 x30"));
        GameStart.next(GameStart.game, 4001);
        // Opening the army window updated the army state once.
        assertEquals(1, start.activity.getSceneManager().getUiController().armyUpdates);

        ServerInfo resources = new ServerInfo();
        resources.regionId = 2;
        scene().post(new ServerStateEvent(34, resources));
        // The region 2 item reaches the effect player as the same ServerInfo instance.
        GameStart.until(() -> EffectPlayer.lastItem == resources);
        GameStart.next(GameStart.game, 2003);

        scene().post(new ServerStateEvent(17, item));
        GameStart.next(GameStart.game, 8019);
        // When 8019 is answered with state -2, the handler opens ServerStateDialog and doesn't use
        // the item.
        GameStart.until(() -> ActionDispatcher.getCurrent() instanceof ServerStateDialog);
    }

    /** An 8019 reply: the item use in this region went through. */
    private static Reply itemUsed(int region) {
        // The region comes first, echoing the region the item was used in. The fields after it are
        // constants that the tests don't inspect.
        return Reply.state(1).putInt(region).putInt(0).putInt(0).putLong(0).putInt(1).putString("").putInt(0);
    }

    @Test
    public void officerMessagesEndTheirChains() {
        start = new GameStart();
        GameStart.game.reply(11012, Reply.state(0));
        GameStart.game.reply(11015, Reply.state(1).putLong(5).putString("Bo"));
        GameStart.game.reply(11027, Reply.state(0));
        GameStart.game.reply(3013, Reply.state(2));
        GameStart.game.reply(11004, Reply.state(0));
        GameStart.game.reply(2026, Reply.state(0));
        GameStart.game.reply(11001, Reply.state(0));
        start.toMainScreen();
        // Toolbar child 5 opens the settings page, which the garrison message should close.
        ErrorHost.getInstance().toolbar.getChildAt(5).performClick();
        assertTrue(start.activity.uiManager.getCurrentWindow() instanceof SettingsPage);

        scene().post(new GarrisonMessage(77));
        assertEquals(77, GameStart.next(GameStart.game, 11012).body().readLong());
        // The garrison reply of state 0 ends its chain with no window left open.
        GameStart.until(() -> start.activity.uiManager.getCurrentWindow() == null);

        scene().post(new HeroMessage(27, 5));
        assertEquals(5, GameStart.next(GameStart.game, 11015).body().readLong());
        // The toast shows the name "Bo" taken from the 11015 reply, after the request sent hero id
        // 5.
        GameStart.until(() -> "Bo".equals(toast()));

        scene().post(new MarchMessage(8));
        assertEquals(8, GameStart.next(GameStart.game, 11004).body().readLong());
        // The march request sends id 8 as a long, and its state 0 reply ends in the marchFinished
        // toast.
        GameStart.until(() -> start.activity.getString(app.res.StringRes.marchFinished).equals(toast()));

        scene().post(new BattleMessage(3, (byte) 1, 120, 1));
        // This battle message ends in the battleBuyFailed toast.
        GameStart.until(() -> start.activity.getString(app.res.StringRes.battleBuyFailed).equals(toast()));
    }

    @Test
    public void reinforceMessagesShowTheServersAnswer() {
        start = new GameStart();
        GameStart.game.reply(2020, Reply.error("No troops"));
        GameStart.game.reply(2027, Reply.state(1));
        GameStart.game.reply(2026, Reply.state(1).putLong(0).putLong(0).putLong(0).putLong(0).putInt(0));
        GameStart.game.reply(8019, Reply.state(-2));
        start.toMainScreen();

        scene().post(new ReinforceMessage((byte) 2, 10));
        // The reinforce request sends the message's first argument (2) as a byte, and the error
        // reply's text becomes the toast.
        assertEquals(2, GameStart.next(GameStart.game, 2020).body().readByte());
        GameStart.until(() -> "No troops".equals(toast()));

        // Registering 2020 again makes the next reinforce succeed, and the test expects this reply
        // to replace the error.
        GameStart.game.reply(2020, Reply.state(1));
        scene().post(new ReinforceMessage((byte) 2, 10));
        // The toast shows the count 10 passed in the message. After it, 2027 goes out.
        GameStart.until(() -> "Reinforced by 10.".equals(toast()));
        GameStart.next(GameStart.game, 2027);

        scene().post(new RecruitMessage(new ServerInfo()));
        GameStart.next(GameStart.game, 8019);
        // Here state -2 from 8019 leads to a ConfirmDialog, unlike the ServerStateDialog that
        // ServerStateEvent opens.
        GameStart.until(() -> ActionDispatcher.getCurrent() instanceof ConfirmDialog);
    }

    @Test
    public void treasureMessagesOpenTheMapDispatchOrLocateTheCity() {
        start = new GameStart();
        GameStart.game.reply(16006, Reply.state(0));
        GameStart.game.reply(2004, Reply.state(1));
        // The 2001 reply places the player's own city (Session.cityId) at 12,34, which the
        // transfer later centres the map on.
        GameStart.game.reply(2001, Reply.state(1).putInt(1).putInt(Session.cityId).putInt(12).putInt(34));
        for (int id : new int[] {2016, 2027, 2003, 2019, 2012}) {
            GameStart.game.reply(id, Reply.state(1));
        }
        // Every 8019 is answered as used in region 17, which opens the treasure map.
        GameStart.game.reply(8019, itemUsed(17));
        GameStart.game.reply(2026, Reply.state(0));
        GameStart.game.reply(16001, Reply.state(1).putByte(0).putByte(1)
                .putLong(0).putByte(0).putByte(0).putByte(0).putInt(3).putString("Gold").putInt(0).putLong(0).putLong(77));
        GameStart.game.reply(16007, Reply.state(0));
        GameStart.game.reply(8003, Reply.state(1).putString("Gem").putInt(5).putInt(2));
        start.toMainScreen();

        // An item used on the map (region 17) opens the treasure map; a tap on a treasure
        // dispatches to it, and the map opens again.
        scene().post(new ItemMessage(50, new ServerInfo(), 1));
        GameStart.until(() -> start.activity.uiManager.getCurrentWindow() instanceof MapPanel);
        Window map = start.activity.uiManager.getCurrentWindow();
        // "Gold Lv.3" is the treasure name and level 3 from the 16001 reply.
        assertTrue(start.shows("Gold Lv.3"));
        ((ViewGroup) map.getContentView()).getChildAt(0).performClick();
        // Tapping the first treasure row sends its id 77, the last long in the 16001 entry.
        assertEquals(77, GameStart.next(GameStart.game, 16007).body().readLong());
        // The map must reopen as a new MapPanel, not stay as the earlier instance.
        GameStart.until(() -> start.activity.uiManager.getCurrentWindow() instanceof MapPanel
                && start.activity.uiManager.getCurrentWindow() != map);

        MapPanel target = new MapPanel();
        target.setArea(1, 2, 3, 4);
        scene().post(new RewardMessage((byte) 1, 5, 6, 1, "gold", target));
        GameStart.next(GameStart.game, 16006);
        // The area set on the target (1,2 to 3,4) is shown once 16006 has gone out.
        GameStart.until(() -> start.shows("Area [1,2] to [3,4]"));

        scene().post(new TransferMessage(3, 8, 2));
        PacketBuffer sent = GameStart.next(GameStart.game, 2004).body();
        assertEquals(3, sent.readInt());
        assertEquals(8, sent.readInt());
        // The transfer sends the message's three ints unchanged: 3, 8 and 2.
        assertEquals(2, sent.readInt());
        MapScene home = start.activity.getSceneManager().getHomeScene();
        GameStart.until(() -> home.focused && home.centerX == 12 && home.centerY == 34);
        // After the transfer, the home scene is focused on the city at 12,34 and no window is
        // open.
        assertNull(start.activity.uiManager.getCurrentWindow());

        scene().post(new ItemMessage(52, new ServerInfo(), 1));
        GameStart.next(GameStart.game, 2016);
        GameStart.until(() -> start.activity.getString(app.res.StringRes.treasureReturned).equals(toast()));

        scene().post(new ExchangeMessage((byte) 3));
        assertEquals(3, GameStart.next(GameStart.game, 2019).body().readByte());
        // The exchange sends the count 3 as a byte and shows it in the toast.
        GameStart.until(() -> "Exchanged 3 times.".equals(toast()));

        // A reward taken for a building (12) lowers what it has left and shows the reward.
        RewardOption option = new RewardOption();
        option.amount = 1;
        BuildingData building = new BuildingData();
        building.remaining = 3;
        scene().post(new BuildMessage(option, building));
        GameStart.next(GameStart.game, 8003);
        GameStart.until(() -> ActionDispatcher.getCurrent() instanceof RewardDialog);
        // The building had 3 left and the option's amount is 1, so after the reward 3 - 1 leaves
        // 2.
        assertEquals(2, building.remaining);
    }

    @Test
    public void theTaskIconOpensThePersonalTaskWindow() {
        start = new GameStart();
        // An empty 22001 list (count 0) means startup loads no activities.
        GameStart.game.reply(22001, Reply.state(1).putInt(0));
        GameStart.game.reply(5055, Reply.state(1).putShort(0).putShort(0).putShort(0)
                .putString("").putString("").putString(""));
        start.toMainScreen();

        ErrorHost.getInstance().toolbar.getChildAt(0).performClick();
        // The task icon is toolbar child 0. Its 5055 request starts with the byte -1.
        assertEquals(-1, GameStart.next(GameStart.game, 5055).body().readByte());
        GameStart.until(() -> start.activity.uiManager.getCurrentWindow() instanceof PersonalTaskWindow);
    }
}
