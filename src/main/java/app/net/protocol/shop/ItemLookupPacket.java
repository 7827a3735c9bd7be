/*
 * Handles protocol id 10006. getCommand appends the byte 4, and doProtocol proceeds only when
 * stateCode is 1 and the first byte read is also 4. The item list is reused and cleared before
 * refilling.
 */
package app.net.protocol.shop;

import app.io.packet.PacketBuffer;

import app.net.request.BaseProtocol;

import java.util.ArrayList;

public class ItemLookupPacket extends BaseProtocol {
    public int count;
    public String name;
    public ArrayList<ItemInfo> items;

    public ItemLookupPacket() {
        this.protID = 10006;
        this.items = new ArrayList<>();
    }

    @Override
    public void doProtocol(PacketBuffer buffer) {
        // Short-circuiting means the byte is consumed only when stateCode is 1.
        if (this.stateCode != 1 || 4 != buffer.readByte()) { return; }
        this.count = buffer.readInt();
        this.items.clear();
        for (int i = 0; i < this.count; i++) {
            ItemInfo itemInfo = new ItemInfo(buffer);
            this.items.add(itemInfo);
        }
        // The name comes after all the items in the wire order.
        this.name = buffer.readString();
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer command = super.getCommand();
        command.writeByte((byte) 4);
        return command;
    }
}
