/*
 * Robolectric tests of two protocol classes at the byte level, without a server. Each test builds
 * the outgoing command and reads it back field by field with PacketBuffer. It then writes a reply
 * by hand, sets stateCode, passes the reply to doProtocol and checks the fields it fills.
 */
package app.net.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.AppConfig;
import app.io.packet.PacketBuffer;
import app.net.protocol.extra.AddItemRequest;
import app.net.protocol.shop2.GroupProtocol;
import sdk.account.AccountInfo;

@RunWith(RobolectricTestRunner.class)
public class ProtocolLayerTest {

    @Test
    public void loginRequestIsEncodedAndItsReplyDecoded() {
        // These static settings feed the first three fields of the encoded command, which are
        // checked below in the same order.
        ActivityCache.activityId = 77L;
        ActivityCache.channel = "3";
        ActivityCache.useAccountInfo = true;
        AppConfig.versionCode = 12;
        AccountInfo account = new AccountInfo();
        account.setWST("token-1");
        AddItemRequest login = new AddItemRequest();
        login.setAccountInfo(account);

        PacketBuffer body = new PacketBuffer(login.getCommand().toBytes());
        assertEquals(77L, body.readLong());
        assertEquals("3", body.readString());
        assertEquals(12, body.readInt());
        assertEquals("add", body.readString());
        // Fields read without an assertion still have to be consumed so that the following reads
        // line up.
        body.readString();
        assertEquals(login.getLanguage(), body.readString());
        body.readString();
        assertEquals("token-1", body.readString());
        assertEquals(login.getInstallID(), body.readString());
        // Nothing may follow the install id; an extra or missing field in the encoding fails here.
        assertEquals(0, body.remaining());

        PacketBuffer reply = new PacketBuffer();
        reply.writeByte((byte) 2);
        reply.writeLong(1L);
        reply.writeByte((byte) 4);
        reply.writeLong(900L);
        reply.writeString("k");
        // stateCode is set before each doProtocol because the reply layout depends on it: under 1
        // the reply is byte, long, byte, long, string, and under -5 it is a single string that
        // lands in extra.
        login.stateCode = 1;
        login.doProtocol(new PacketBuffer(reply.toBytes()));
        assertEquals(2, login.platform);
        assertEquals(4, login.mode);
        assertEquals(900L, login.value);
        assertEquals("k", login.key);

        PacketBuffer refused = new PacketBuffer();
        refused.writeString("banned");
        login.stateCode = -5;
        login.doProtocol(new PacketBuffer(refused.toBytes()));
        assertEquals("banned", login.extra);
    }

    @Test
    public void groupProtocolSendsOneCommandPerGroupAndFillsOnlyTheRepliedGroup() {
        GroupProtocol groups = new GroupProtocol();
        groups.setGroupValue((byte) 1, 5);

        // This protocol has no single command; getCommands gives one per group, three here, and
        // the second carries the group value set above.
        assertNull(groups.getCommand());
        ArrayList<PacketBuffer> commands = groups.getCommands();
        assertEquals(3, commands.size());
        PacketBuffer second = new PacketBuffer(commands.get(1).toBytes());
        assertEquals(1, second.readByte());
        assertEquals(5, second.readInt());
        assertEquals(10, second.readByte());

        PacketBuffer reply = new PacketBuffer();
        reply.writeByte((byte) 1);
        reply.writeInt(20);
        reply.writeInt(1);
        reply.writeInt(1);
        reply.writeLong(42L);
        reply.writeString("Captain");
        reply.writeString("Ann");
        reply.writeLong(1000L);
        reply.writeByte((byte) 2);
        reply.writeInt(300);
        reply.writeByte((byte) 1);
        groups.stateCode = 1;
        groups.doProtocol(new PacketBuffer(reply.toBytes()));

        // Only group 1, named in the reply's first byte, gets members; group 0 keeps null members.
        assertEquals("Ann", groups.groups.get((byte) 1).findMember(42L).memberName);
        assertNull(groups.groups.get((byte) 0).members);
    }
}
