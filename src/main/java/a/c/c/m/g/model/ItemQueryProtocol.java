/*
 * Sends an item key and a flag byte. When stateCode is 1, it builds a new ItemDetail from the
 * response; otherwise detail keeps whatever an earlier parse left, or stays null.
 */
package a.c.c.m.g.model;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class ItemQueryProtocol extends BaseProtocol {
    public ItemDetail detail;
    public long itemKey;
    public byte flag;

    public ItemQueryProtocol() {
        this.protID = 12010;
    }

    @Override
    public void doProtocol(PacketBuffer packetBuffer) {
        if(this.stateCode == 1) {
            this.detail = new ItemDetail();
            // The read order is three strings, an int count, a tier byte, an icon string and a
            // flag byte, and it must match the response layout.
            this.detail.label = packetBuffer.readString();
            this.detail.subtitle = packetBuffer.readString();
            this.detail.detail = packetBuffer.readString();
            this.detail.count = packetBuffer.readInt();
            this.detail.tier = packetBuffer.readByte();
            this.detail.icon = packetBuffer.readString();
            this.detail.flag = packetBuffer.readByte();
        }
    }

    /**
     * Returns null until a parse with stateCode 1 has run.
     */
    public ItemDetail getDetail() {
        return this.detail;
    }

    public void setItemKeyAndFlag(long j, byte b) {
        this.itemKey = j;
        this.flag = b;
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer command = super.getCommand();
        command.writeLong(this.itemKey);
        command.writeByte(this.flag);
        return command;
    }
}
