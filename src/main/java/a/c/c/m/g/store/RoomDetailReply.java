/*
 * Builds protocol 11057. It sends a room id and reads back that id and a result code; only when
 * the result is 1 does it go on to read the room settings and its member slots.
 */
package a.c.c.m.g.store;

import app.net.request.BaseProtocol;
import a.c.c.m.g.query.ItemSlot;
import app.io.packet.PacketBuffer;
import java.util.ArrayList;

public class RoomDetailReply extends BaseProtocol {
    public int result;
    public long roomId;
    public String roomName;
    public ArrayList<ItemSlot> members = new ArrayList();
    public int memberCount;
    public String password;
    public int maxPlayers;
    public int hostId;
    public int mapId;

    public void setRoomId(long id) {
        this.roomId = id;
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer pkt = super.getCommand();
        pkt.writeLong(this.roomId);
        return pkt;
    }

    @Override
    public void doProtocol(PacketBuffer pkt) {
        this.roomId = pkt.readLong();
        this.result = pkt.readInt();
        // Any other result stops after the code, leaving the settings and members from an earlier
        // reply untouched.
        if (this.result == 1) {
            this.hostId = pkt.readInt();
            this.maxPlayers = pkt.readInt();
            this.mapId = pkt.readInt();
            this.roomName = pkt.readString();
            this.password = pkt.readString();
            this.memberCount = pkt.readInt();
            this.members.clear();
            for (int i = 0; i < this.memberCount; i++) {
                ItemSlot m = new ItemSlot();
                // The slot index arrives as an int but is narrowed to a byte, which keeps only the
                // low 8 bits, so 300 is stored as 44.
                m.slotIndex = (byte) pkt.readInt();
                m.name = pkt.readString();
                m.slotLevel = pkt.readInt();
                m.slotFlag = pkt.readInt();
                this.members.add(m);
            }
        }
    }

    public RoomDetailReply() {
        this.protID = 11057;
    }
}
