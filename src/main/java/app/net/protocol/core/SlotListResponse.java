/*
 * Decodes the protocol 5030 reply when the state code is 1: slot index, slot count, a type byte,
 * an item id and name, then an int count followed by that many ints collected into items.
 */
package app.net.protocol.core;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import java.util.ArrayList;

public class SlotListResponse extends BaseProtocol {
    public int slotIndex;
    public int slotCount;
    public byte slotType;
    public int itemId;
    public String itemName;
    public int listSize;
    public ArrayList<Integer> items;

    public SlotListResponse() {
        this.protID = 5030;
    }

    @Override
    public void doProtocol(PacketBuffer data) {
        if (this.stateCode == 1) {
            this.slotIndex = data.readInt();
            this.slotCount = data.readInt();
            this.slotType = data.readByte();
            this.itemId = data.readInt();
            this.itemName = data.readString();
            this.listSize = data.readInt();
            // Each successful reply creates a new list; other state codes leave every field
            // unchanged.
            this.items = new ArrayList<>();
            for (int i = 0; i < this.listSize; i++) {
                int val = data.readInt();
                this.items.add(val);
            }
        }
    }
}
