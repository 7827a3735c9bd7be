/*
 * Sends protocol 5033 with the int item id from setArgs. On a state code of 1, decodes the reply
 * through PlayerRecord.readRanking into a new record assigned to item. Other codes keep the
 * previous item.
 */
package app.net.protocol.core;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class ItemDetailResponse extends BaseProtocol {
    public PlayerRecord item;
    public int itemId;

    public ItemDetailResponse() {
        this.protID = 5033;
    }

    @Override
    public void doProtocol(PacketBuffer data) {
        if (this.stateCode == 1) {
            PlayerRecord record = new PlayerRecord();
            record.readRanking(data);
            this.item = record;
        }
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer req = super.getCommand();
        req.writeInt(this.itemId);
        return req;
    }

    public void setArgs(int value) {
        this.itemId = value;
    }
}
