package com.belleria.alribex;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.core.client.game.EventBus;
import app.event.EventBus2;
import app.net.request.ProtocolManager;
import app.stub.server.ScriptServer;
import app.stub.server.ScriptServer.Reply;
import com.belleria.alribex.activity.GameActivity;

/**
 * Starts the program as a player does, against the stand-in select and game servers on this
 * machine (launch extras "0"/"1", the test mode): splash, privacy agreement, sign-in, select
 * server, game server, main screen. The servers live as long as the JVM, as the select server's
 * address is taken once.
 */
public final class GameStart {

    public static final ScriptServer select = new ScriptServer(0);
    public static final ScriptServer game = new ScriptServer(0);

    public ActivityController<GameActivityBelleria> controller;
    public GameActivityBelleria activity;

    public GameStart() {
        // A new process: the activity's static state starts fresh.
        GameActivity.gameStarted = false;
        GameActivity.exiting = false;
        ProtocolManager.getInstance().protocols.clear();
        // Nor a request out: a late reply to an earlier run's request finds no listener.
        ProtocolManager.getInstance().clearPending();
        // A new process: no clock ticks yet and no one listens to the clocks or the slot events.
        for (EventBus clock : new EventBus[] {EventBus.getInstance(), EventBus2.getInstance()}) {
            clock.started = false;
            clock.deleteObservers();
            clock.registered.clear();
        }
        EventBus2.getInstance().start();
        app.core.client.ui.EventBus.getInstance().listeners.clear();
        select.reply(1, Reply.state(1).putLong(0).putInt(3).putString("Ann").putString("").putInt(0).putString("en"));
        select.reply(2, Reply.state(1).putInt(1)
                .putInt(7).putString("Ann").putString(game.getHost() + ":" + game.getPort()).putInt(0));
        game.reply(1001, Reply.state(1).putByte(1).putLong(0).putByte(0).putLong(0).putString(""));
        game.reply(1017, playerInfo(0));
    }

    /** The player's info (1017): the server time now and the registration time given. */
    public static Reply playerInfo(long registered) {
        return Reply.state(1).putLong(System.currentTimeMillis()).putString("Ann").putInt(7).putInt(1).putInt(0)
                .putInt(1).putString("").putLong(0).putLong(0).putInt(0).putInt(0).putLong(0).putInt(0)
                .putString("").putInt(0).putString("").putInt(0).putByte(0).putInt(0).putLong(registered)
                .putString("").putInt(0).putInt(0).putString("Ann").putString("").putInt(0).putInt(0).putInt(0)
                .putInt(0).putString("").putString("").putInt(0).putInt(0).putInt(0).putByte(0).putLong(0).putByte(0);
    }

    /** Launches the activity and runs it until the main screen shows. */
    public GameActivityBelleria toMainScreen() {
        launch();
        until(() -> GameActivity.gameStarted && activity.tipShown);
        return activity;
    }

    /** Launches the activity and runs it until the player has closed the privacy agreement. */
    public GameActivityBelleria launch() {
        // The host has no hardware canvas: the renderer's setting 22 selects the software one.
        RuntimeEnvironment.getApplication().getSharedPreferences("setting", 0).edit().putBoolean("22", false).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivityBelleria.class)
                .putExtra("0", select.getHost()).putExtra("1", select.getPort());
        controller = Robolectric.buildActivity(GameActivityBelleria.class, intent).setup();
        activity = controller.get();
        // A fresh install shows the privacy agreement first; the player closes it.
        until(() -> activity.uiManager.isShowing());
        activity.uiManager.closeWindow();
        return activity;
    }

    /** Has the game server push this frame once the game login (1001) has come in. */
    public static void pushAfterLogin(int protocolId, Reply reply) {
        Thread pusher = new Thread(() -> {
            next(game, 1001, 30000);
            game.push(0, protocolId, reply);
        });
        pusher.setDaemon(true);
        pusher.start();
    }

    /** Whether a view on the screen shows this text. */
    public boolean shows(String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    /** The first visible view under view that shows this text, or null. */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View hit = find(group.getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /** The next request with this id that the server got, skipping others; fails after 5 s. */
    public static ScriptServer.Request next(ScriptServer server, int protocolId) {
        return next(server, protocolId, 5000);
    }

    private static ScriptServer.Request next(ScriptServer server, int protocolId, long waitMs) {
        for (ScriptServer.Request r = server.takeRequest(waitMs); r != null; r = server.takeRequest(waitMs)) {
            if (r.protocolId == protocolId) {
                return r;
            }
        }
        throw new AssertionError("no request " + protocolId);
    }

    /** Runs the main looper, giving the sockets and the render thread real time, until done. */
    public static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
