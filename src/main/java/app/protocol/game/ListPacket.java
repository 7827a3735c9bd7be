/*
 * Sends a uid with protID 21011. It reads back uid, level, vip and a count of ItemGroup records
 * without a stateCode check, and the reply overwrites uid.
 */
package app.protocol.game;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import java.util.ArrayList;

public class ListPacket extends BaseProtocol {

    public long uid;
    public int level;
    public int vip;
    public int count;
    public ArrayList<ItemGroup> items;

    public ListPacket() {
        protID = 21011;
    }

    public void setUid(long id) {
        uid = id;
    }

    @Override
    public void doProtocol(PacketBuffer buf) {
        uid = buf.readLong();
        this.level = buf.readInt();
        this.vip = buf.readInt();
        count = buf.readInt();

        // Reuses the existing list, so callers holding it see the new groups, and a count of zero
        // leaves it empty.
        if (items != null) {
            items.clear();
        } else {
            items = new ArrayList<>();
        }

        for (int i =0; i<count; i++) {
            ItemGroup group = new ItemGroup();
            group.readFrom(buf);
            items.add(group);
        }
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer buf = super.getCommand();
        buf.writeLong(uid);
        return buf;
    }
}
