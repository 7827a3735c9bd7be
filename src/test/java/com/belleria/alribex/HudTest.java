/*
 * Drives the main screen's HUD end to end: each test builds a new GameStart, which resets the
 * static client state and sets the login replies, runs to the main screen, then has the game
 * server push frames (20012 notices, 26001 slot events, 26005 city records) and runs the main
 * looper until the HUD reacts. Checks read HUD views through the ErrorHost singleton or find them
 * by their text, and read the requests the client sent through GameStart.next. The notification
 * tests write setting "7" before startup, copy it into NotificationHelper.enabled, and stop the
 * activity before the push, so the notice arrives while nothing is on screen.
 */
package com.belleria.alribex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.client.game.ui.hud.ErrorHost;
import app.core.client.ui.window.alert.AlertWindow;
import app.core.game.logic.ui.fightshow.ShowRequest;
import app.notify.NotificationHelper;
import app.res.DrawableRes;
import app.res.IdRes;
import app.stub.server.ScriptServer.Reply;
import app.ui.tab2.Window;
import app.ui.main.ServerClock;
import com.belleria.alribex.game.ui.mainui.building.CityCountdownViewGroup;
import com.belleria.alribex.layout.view.AnimMenuItem;

/** The main screen's HUD: the battle bulletin, the fight-show icon, the flashing icons, the city timers, notifications. */
@RunWith(RobolectricTestRunner.class)
public class HudTest {

    /** A 20012 notice of type 1: a name at a place. */
    private static Reply located(long timestamp, String name) {
        // The tests expect this to read "Tiger appeared at [3,4].", so the two ints are the place;
        // the timestamp is what a claim (20011) sends back, 111 in the first test.
        return Reply.state(1).putByte(1).putLong(timestamp).putString(name).putInt(3).putInt(4);
    }

    /** The bulletin line showing this text. */
    private static View bulletinLine(String text) {
        // Returns the whole line, not its text view, so that performClick reaches the line's own
        // click handling.
        ViewGroup lines = ErrorHost.getInstance().fightBulletin.container;
        for (int i = 0; i < lines.getChildCount(); i++) {
            TextView line = lines.getChildAt(i).findViewById(IdRes.fight_bulletin_text);
            if (text.equals(line.getText().toString())) {
                return lines.getChildAt(i);
            }
        }
        // Null when no line matches yet, which lets GameStart.until keep polling for it.
        return null;
    }

    @Test
    public void aPushedNoticeShowsInTheBulletinAndItsClickClaimsTheBuffUnlessItsStatusIs5() {
        GameStart start = new GameStart();
        start.toMainScreen();

        GameStart.game.push(0, 20012, located(111L, "Tiger"));
        GameStart.until(() -> start.shows("Tiger appeared at [3,4]."));
        // A type 3 notice of status 5, with a name and a place.
        GameStart.game.push(0, 20012,
                Reply.state(1).putByte(3).putLong(222L).putByte(5).putByte(1).putString("Fort").putInt(1).putInt(2));
        // Waits for the line itself, since the test goes on to click it.
        GameStart.until(() -> bulletinLine("Fort at [1,2]: .") != null);

        // The status 5 line is clicked first: if it sent a claim, that claim would be the first
        // 20011 that next returns and its timestamp would be 222, not 111.
        bulletinLine("Fort at [1,2]: .").performClick();
        bulletinLine("Tiger appeared at [3,4].").performClick();

        // The first claim sent is the one for the Tiger notice.
        assertEquals(111L, GameStart.next(GameStart.game, 20011).body().readLong());
    }

    @Test
    public void theFightShowIconShowsItsBadgeOn26001AndOpensItsList() {
        GameStart start = new GameStart();
        start.toMainScreen();
        // The same view is kept so that its background can be compared before and after the click.
        View button = ErrorHost.getInstance().fightShowButton;
        // Pushed before the badge so the list opened by the click has an entry to show.
        GameStart.game.push(0, 20012, located(111L, "Tiger"));

        GameStart.game.push(0, 26001, Reply.state(1).putInt(0).putByte(2));
        // Compares the background's source drawable id through the Robolectric shadow, as the view
        // gives no other sign of its badge level.
        GameStart.until(() -> shadowOf(button.getBackground()).getCreatedFromResId() == DrawableRes.fight_show_level_two);

        button.performClick();
        // Checked right after the click with no wait, so the window has to open on the click
        // itself.
        assertTrue(start.activity.uiManager.getCurrentWindow() instanceof ShowRequest);
        GameStart.until(() -> start.shows("Tiger appeared at [3,4]."));
        // Opening the list puts the badge back to the normal drawable.
        assertEquals(DrawableRes.fight_show_normal, shadowOf(button.getBackground()).getCreatedFromResId());
    }

    @Test
    public void theAlertIconFlashesOnItsSlot() {
        GameStart start = new GameStart();
        start.toMainScreen();
        // Toolbar child 1 is the alert item; child 5 is clicked first so another window is open
        // when the alert is tapped.
        AnimMenuItem alert = (AnimMenuItem) ErrorHost.getInstance().toolbar.getChildAt(1);
        ErrorHost.getInstance().toolbar.getChildAt(5).performClick();

        GameStart.game.push(0, 26001, Reply.state(1).putInt(5).putByte(1));
        // Flashing shows only as a non-null animation on the item's icon view.
        GameStart.until(() -> alert.iconView.getAnimation() != null);

        // A click stops the flashing, hides the settings and opens the alerts alone.
        alert.performClick();
        assertTrue(alert.iconView.getAnimation() == null);
        Window shown = start.activity.uiManager.getCurrentWindow();
        // No parent window means the alerts opened on their own rather than inside the window that
        // was open.
        assertTrue(shown instanceof AlertWindow && shown.getParentWindow() == null);
    }

    /** A 26005 record of the player's city (the role is player 7), or of another's. */
    private static Reply record(long owner, int kind, long endsIn, int level, String label) {
        // Times come from ServerClock, set at login from the 1017 reply's current time, so endsIn
        // is milliseconds from now: 60000 ends one minute later.
        long now = ServerClock.currentTime();
        return Reply.state(1).putLong(owner).putByte(kind).putLong(now).putLong(now + endsIn).putByte(level).putString(label);
    }

    private static String row(CityCountdownViewGroup rows, int i, int viewId) {
        return ((TextView) rows.getChildAt(i).findViewById(viewId)).getText().toString();
    }

    @Test
    public void cityCountdownsCountDownAndResortOn26005() {
        GameStart start = new GameStart();
        start.toMainScreen();
        CityCountdownViewGroup rows = ErrorHost.getInstance().cityCountdowns;

        GameStart.game.push(0, 26005, record(7L, 1, 60000L, 2, "Barracks"));
        GameStart.game.push(0, 26005, record(8L, 3, 10000L, 1, "Mine"));
        GameStart.game.push(0, 26005, record(7L, 2, 120000L, 3, "Farm"));
        // Two rows, not three: the Mine record's owner is 8, not the player.
        GameStart.until(() -> rows.getChildCount() == 2);
        // Rows run by end time: the barracks ends in 60 s, before the farm's 120 s, so it is row
        // 0, its label "Barracks Lv.2".
        assertEquals("Barracks Lv.2", row(rows, 0, IdRes.cityCountdownLabel));
        assertFalse(start.shows("Mine Lv.1"));

        // A speed-up brings the farm's end before the barracks'.
        GameStart.game.push(0, 26005, record(7L, 2, 20000L, 3, "Farm"));
        // The new farm record ends in 20 s, before the barracks' 60 s, so the farm moves to row 0.
        GameStart.until(() -> row(rows, 0, IdRes.cityCountdownLabel).equals("Farm Lv.3"));

        String left = row(rows, 0, IdRes.cityCountdownTime);
        // The remaining time text changes only if the countdown ticks as until lets real time
        // pass.
        GameStart.until(() -> !row(rows, 0, IdRes.cityCountdownTime).equals(left));
    }

    /** Runs to the main screen with the notification setting, then stops the activity and pushes a notice. */
    private static NotificationManager noticeWhileStopped(boolean settingOn) {
        // Written before GameStart so the client sees the setting from its first start.
        RuntimeEnvironment.getApplication().getSharedPreferences("setting", 0).edit().putBoolean("7", settingOn).commit();
        GameStart start = new GameStart();
        start.toMainScreen();
        // The helper reads the setting once, as a new process does.
        NotificationHelper.enabled = start.activity.getSharedPreferences("setting", 0).getBoolean("7", false);
        // Pausing and stopping the activity makes the next notice arrive while it is not in the
        // foreground.
        start.controller.pause().stop();

        GameStart.game.push(0, 20012, located(111L, "Tiger"));
        // Waiting for the bulletin line ensures the push has been handled before the notifications
        // are read.
        GameStart.until(() -> ErrorHost.getInstance().fightBulletin.container.getChildCount() > 0);
        return (NotificationManager) start.activity.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void aNoticeWhileStoppedIsANotificationWithTheSettingOn() {
        NotificationManager manager = noticeWhileStopped(true);
        // Exactly one notification, whose text is the same line the bulletin shows.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        assertEquals("Tiger appeared at [3,4].",
                shadowOf(manager).getAllNotifications().get(0).extras.getCharSequence("android.text").toString());
    }

    @Test
    public void aNoticeWhileStoppedIsNoNotificationWithTheSettingOff() {
        // The notice still reaches the bulletin, but with the setting off no notification is
        // posted.
        assertEquals(0, shadowOf(noticeWhileStopped(false)).getAllNotifications().size());
    }
}
