/*
 * Item record with two ways to build it. The no-arg constructor leaves fields for ItemDetailPacket
 * to fill. The buffer constructor reads id, label, typeD, typeE, value and kind in that wire
 * order.
 */
package app.net.protocol.shop;

import app.io.packet.PacketBuffer;

import java.util.List;

public class ItemInfo {
    public byte typeD;
    public byte typeE;
    public int value;

    public int id;
    public String label;
    public String nameH;
    public String nameF;
    public byte kind;

    public List<ItemTag> tags;
    public List<ItemEntry> groupsA;


    public ItemInfo() {
    }

    public ItemInfo(PacketBuffer buffer) {
        this.id = buffer.readInt();
        this.label = buffer.readString();
        this.typeD = buffer.readByte();
        this.typeE = buffer.readByte();
        this.value = buffer.readInt();
        this.kind = buffer.readByte();
    }
}
