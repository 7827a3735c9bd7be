/*
 * Robolectric tests of ProtocolManager against GameStart's scripted game server. They cover a
 * request round trip, reassembly of frames split across socket reads, how error replies reach the
 * player or the listener, and the resending of an unanswered batch. Each test records the reply
 * its listener gets in result.
 */
package app.net.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.time.Duration;
import java.util.Arrays;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import app.io.packet.PacketBuffer;
import app.res.StringRes;
import app.stub.server.ScriptServer;
import app.stub.server.ScriptServer.Reply;
import com.belleria.alribex.GameStart;
import com.belleria.alribex.net.protocol.activity.Prot22006;

@RunWith(RobolectricTestRunner.class)
public class ProtocolManagerTest {

    private GameStart start;
    private BaseProtocol result;
    private final ProtocolListener listener = prot -> result = prot;

    @Before
    public void startGame() {
        start = new GameStart();
        start.toMainScreen();
        // Takes and discards every request the startup sent, so GameStart.next in a test sees only
        // that test's own requests.
        while (GameStart.game.takeRequest(0) != null) {
        }
    }

    @Test
    public void batchGetsItsReplyOverTheSocket() {
        // The scripted reply is state 1, then a byte, the id 41 and the name, the same body the
        // frames test writes by hand.
        GameStart.game.replyOnce(22006, Reply.state(1).putByte(2).putInt(41).putString("Spring"));

        ProtocolManager.getInstance().request(listener, 22006);
        GameStart.until(() -> result != null);

        Prot22006 notice = (Prot22006) result;
        assertEquals(41, notice.activitiesID);
        assertEquals("Spring", notice.activitiesName);
        assertEquals(22006, GameStart.next(GameStart.game, 22006).protocolId);
    }

    @Test
    public void framesSplitOrJoinedAcrossReadsAreEachReadWhole() {
        PacketBuffer frames = new PacketBuffer();
        for (int id : new int[] {41, 42}) {
            frames.writeBytes("WIST".getBytes());
            frames.writeInt(7);
            // The length of the body that follows, 18, is added up per field: the protocol id int,
            // the state byte, a byte, the id int, and the string as 2 plus 6 bytes. Each frame is
            // therefore 4 + 4 + 4 + 18 = 30 bytes, 60 for both.
            frames.writeInt(4 + 1 + 1 + 4 + 2 + 6);
            frames.writeInt(22006);
            frames.writeByte((byte) 1);
            frames.writeByte((byte) 2);
            frames.writeInt(id);
            frames.writeString("Spring");
        }
        byte[] bytes = frames.toBytes();
        ProtocolManager manager = ProtocolManager.getInstance();
        Prot22006 notice = (Prot22006) manager.getProtocol(22006);

        // The first 20 bytes hold less than one 30-byte frame, so nothing is decoded and the id
        // stays 0.
        manager.onReceive(manager.connection, Arrays.copyOf(bytes, 20), 20);
        assertEquals(0, notice.activitiesID);
        byte[] rest = Arrays.copyOfRange(bytes, 20, bytes.length);
        // The remaining 40 bytes end the first frame and hold all of the second. Both frames are
        // decoded in order, so 42 wins and the manager's buffer is left empty.
        manager.onReceive(manager.connection, rest, rest.length);
        assertEquals(42, notice.activitiesID);
        assertEquals(0, manager.buffer.size());
    }

    @Test
    public void errorRepliesShowTheirMessageInsteadOfTheCallback() {
        GameStart.game.replyOnce(22006, Reply.error("Server busy"));
        ProtocolManager.getInstance().request(listener, 22006);
        GameStart.until(() -> "Server busy".equals(ShadowToast.getTextOfLatestToast()));

        // A -10 state shows the login conflict text instead of any callback, so result stays null.
        GameStart.game.replyOnce(22006, Reply.state(-10));
        ProtocolManager.getInstance().request(listener, 22006);
        String conflict = start.activity.getString(StringRes.MSG_LOGIN_CONFLICT);
        GameStart.until(() -> start.shows(conflict));
        assertEquals(null, result);

        GameStart.game.replyOnce(22006, Reply.error("Server busy"));
        // send with true hands the error to the listener instead, as stateCode -1 with the
        // server's text in errInfo.
        ProtocolManager.getInstance().send(true, listener, 22006);
        GameStart.until(() -> result != null);
        assertEquals(-1, result.stateCode);
        assertEquals("Server busy", result.errInfo);
    }

    @Test
    public void unansweredBatchIsSentOnceMoreThenFails() {
        GameStart.game.forget(22006);
        ProtocolManager.getInstance().send(true, listener, 22006);
        ScriptServer.Request first = GameStart.next(GameStart.game, 22006);

        // Thirty idle seconds bring the same batch again with the same batchId. Another thirty end
        // it with stateCode -1 and the request-failed text.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        ScriptServer.Request again = GameStart.next(GameStart.game, 22006);
        assertEquals(first.batchId, again.batchId);

        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        GameStart.until(() -> result != null);
        assertEquals(-1, result.stateCode);
        assertTrue(result.errInfo.equals(start.activity.getString(StringRes.ERROR_REQUEST_FAILED)));
    }
}
