/*
 * One decoded item: a long uid, a name, a short slot and a description, read in that order.
 */
package app.net.protocol.game;

import app.io.packet.PacketBuffer;

public class ItemEntry {
    public short slot;
    public String name;
    public long uid;
    public String desc;


    public void read(PacketBuffer buf) {
        uid = buf.readLong();
        name = buf.readString();
        slot = buf.readShort();
        desc = buf.readString();
    }

}
