/*
 * Drives the client through GameStart's scripted select and game servers under Robolectric and
 * checks what a user reaches: the main screen with its toolbar, the login request's fields, the
 * dialogs after refused login steps, leaving by Back, opening a window after the scene was
 * emptied, and the activity notice opening the activity list. Each test builds its own GameStart
 * and scripts replies before the step that sends the request. It then waits with GameStart.until
 * for the screen to change and reads the client's requests back with GameStart.next.
 */
package com.belleria.alribex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import android.content.DialogInterface;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.client.game.ui.hud.ErrorHost;
import app.activity.reward.ActivityListPage;
import app.io.packet.PacketBuffer;
import app.stub.server.ScriptServer.Reply;
import app.ui.account2.SettingsPage;

import com.belleria.alribex.activity.GameActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startReachesTheMainScreenWithItsToolbar() {
        GameStart start = new GameStart();
        start.toMainScreen();

        assertEquals(View.VISIBLE, ErrorHost.getInstance().toolbar.getVisibility());
        // The toolbar must hold exactly ten entries; later tests click entries 1 and 5 by index,
        // so a change in this count or order moves those clicks to other buttons.
        assertEquals(10, ErrorHost.getInstance().toolbar.getChildCount());
        assertTrue(start.activity.findViewById(app.res.IdRes.loading_view).getVisibility() != View.VISIBLE);

        // The login request 1001 is read field by field in order: a long, a string, an int, then
        // four strings. The string after them must equal the account's WST value, so any field
        // added before it shifts every read.
        PacketBuffer login = GameStart.next(GameStart.game, 1001).body();
        login.readLong();
        login.readString();
        login.readInt();
        for (int i = 0; i < 4; i++) {
            login.readString();
        }
        assertEquals(start.activity.settings.getAccountInfo().getWST(), login.readString());
    }

    @Test
    public void aRefusedLoginStepOffersToSignInAgain() {
        GameStart start = new GameStart();
        // replyOnce scripts the error for the first request only, so the request resent after OK
        // can go on instead of failing again.
        GameStart.select.replyOnce(1, Reply.error("Try another server"));
        GameStart.game.replyOnce(1001, Reply.error("Server under maintenance"));
        start.launch();

        GameStart.until(() -> start.shows("Try another server"));
        ItemsAndLogisticsTest.clickText(start, "OK");
        GameStart.until(() -> start.shows("Server under maintenance"));
        // Takes the refused login request; after the next OK the client must send 1001 once more,
        // which the final next call expects.
        GameStart.next(GameStart.game, 1001);
        ItemsAndLogisticsTest.clickText(start, "OK");
        // Both the started game and the shown tip are needed before the resent login is checked,
        // so the retry must carry the start through to the end.
        GameStart.until(() -> GameActivity.gameStarted && start.activity.tipShown);
        GameStart.next(GameStart.game, 1001);
    }

    @Test
    public void backAsksThenLeavesTellingTheServer() {
        GameStart start = new GameStart();
        start.toMainScreen();

        // Back first shows a confirmation dialog; only its positive button finishes the activity,
        // and the client must tell the game server with request 1002.
        start.activity.onBackPressed();
        GameStart.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        GameStart.until(() -> start.activity.isFinishing());

        assertEquals(1002, GameStart.next(GameStart.game, 1002).protocolId);
    }

    @Test
    public void aWindowOpensAfterTheSceneClosedAllWindows() {
        GameStart start = new GameStart();
        start.toMainScreen();
        // Opens a window from toolbar entry 1, then empties the scene, which closes all windows;
        // entry 5 must still open the settings page on top.
        ErrorHost.getInstance().toolbar.getChildAt(1).performClick();
        start.activity.showEmptyScene();

        ErrorHost.getInstance().toolbar.getChildAt(5).performClick();

        assertTrue(start.activity.uiManager.getCurrentWindow() instanceof SettingsPage);
    }

    @Test
    public void theActivityNoticeOpensTheActivityList() {
        GameStart start = new GameStart();
        // The notice path: 22031 and 22001 give one listed activity named Spring, 22009 answers
        // empty, and 22006 is pushed after login. With no click, the activity list must come up
        // showing Spring.
        GameStart.game.reply(22031, Reply.state(1).putInt(1).putInt(5).putString("Events"));
        GameStart.game.reply(22001, Reply.state(1).putInt(1)
                .putString("Spring").putInt(41).putString("").putByte(0).putInt(0).putInt(5).putInt(0).putInt(0));
        GameStart.game.reply(22009, Reply.state(1).putInt(0));
        GameStart.pushAfterLogin(22006, Reply.state(1).putByte(1));
        start.toMainScreen();

        GameStart.until(() -> start.activity.uiManager.getCurrentWindow() instanceof ActivityListPage);
        assertTrue(start.shows("Spring"));
    }
}
