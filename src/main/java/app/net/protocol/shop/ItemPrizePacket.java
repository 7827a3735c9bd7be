/*
 * Reads a prize result for protocol id 10008. reset sets sentinel values: -1 for stateCode, id and
 * flag, and empty text.
 */
package app.net.protocol.shop;

import app.io.packet.PacketBuffer;

import app.net.request.BaseProtocol;

public class ItemPrizePacket extends BaseProtocol {
    public int id;
    public String text;
    public byte flag;

    public ItemPrizePacket() {
        this.protID = 10008;
    }


    public void reset() {
        stateCode = -1;
        id = -1;
        text = "";
        flag = -1;
    }

    @Override
    public void doProtocol(PacketBuffer buffer) {
        if (this.stateCode == 1) {
            this.id = buffer.readInt();
            // An id of -1 means no text or flag follows, so both keep their previous values.
            if (this.id != -1) {
                this.text = buffer.readString();
                this.flag = buffer.readByte();
            }
        }
    }
}
