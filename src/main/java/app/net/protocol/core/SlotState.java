/*
 * Holds the state of one slot for SlotStatusMessage. It builds the outgoing request body from
 * slotSize, and decodes a reply of x, id, count and count player records read with readFull.
 */
package app.net.protocol.core;

import app.io.packet.PacketBuffer;
import java.util.ArrayList;

public class SlotState {
    public int count;
    public int y;
    public ArrayList<PlayerRecord> entries;
    public int id;
    public int x;
    public int slotSize;

    public SlotState(int value) {
        setSlotSize(value);
    }

    public PacketBuffer createRequest(int protID, byte value) {
        // The body is built in a new buffer, not from a base command: a fixed int 10, the slot
        // size, then the given byte. The protID argument is not written.
        PacketBuffer req = new PacketBuffer();
        req.writeInt(10);
        req.writeInt(this.slotSize);
        req.writeByte(value);
        return req;
    }

    public void read(PacketBuffer data) {
        this.x = data.readInt();
        this.id = data.readInt();
        this.count = data.readInt();
        this.entries = new ArrayList<>();
        for (int i = 0; i < this.count; i++) {
            PlayerRecord entry = new PlayerRecord();
            entry.readFull(data);
            this.entries.add(entry);
        }
    }

    public void setSlotSize(int value) {
        this.slotSize = value;
    }
}
