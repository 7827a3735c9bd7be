/*
 * Parses one list record as id, name, level, description and time; SortedListProtocol reads these
 * records and orders them by time.
 */
package app.net.protocol.extra;

import app.io.packet.PacketBuffer;

public class ListEntry {

    public long id;
    public String name;
    public int level;
    public String desc;
    public long time;

    public void read(PacketBuffer pData) {
        id = pData.readLong();
        name = pData.readString();
        level = pData.readInt();
        desc = pData.readString();
        time = pData.readLong();
    }
}
