/*
 * Parses the 16001 reply, only when stateCode is 1, into a list of ItemEntry records read with
 * readEntry; on any other state the previous list and counts stay as they were.
 */
package a.c.c.m.g.combat;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

import java.util.ArrayList;

public class ItemListProtocol extends BaseProtocol {
    public ArrayList<ItemEntry> items = new ArrayList<>();

    public byte flag;
    public byte count;

    public ItemListProtocol() {
        this.protID = 16001;
    }

    @Override
    public void doProtocol(PacketBuffer buffer) {
        if (this.stateCode == 1) {
            ItemEntry itemEntry;
            this.items.clear();
            this.flag = buffer.readByte();
            this.count = buffer.readByte();
            // count is read as a signed byte, so at most 127 entries are read, and a negative
            // count reads none.
            for (byte i = 0; i < this.count; i = (byte)(i + 1)) {
                itemEntry = new ItemEntry();
                itemEntry.readEntry(buffer);
                this.items.add(itemEntry);
            }
        }
    }
}
