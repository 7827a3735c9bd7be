/*
 * Builds protocol 24011. setArgs sets the type byte that getCommand sends before a fixed 10, and
 * on state code 1 doProtocol reads a status byte, the player id and the exp value in that order.
 */
package app.net.msg.push;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

public class LevelStatusNotify extends BaseProtocol {
    public int playerId;
    public byte status;
    public int expValue;
    public byte type;

    public LevelStatusNotify() {
        this.protID = 24011;
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer pkt = super.getCommand();
        pkt.writeByte(this.type);
        pkt.writeInt(10);
        return pkt;
    }

    @Override
    public void doProtocol(PacketBuffer pkt) {
        if (this.stateCode == 1) {
            this.status = pkt.readByte();
            this.playerId = pkt.readInt();
            this.expValue = pkt.readInt();
        }
    }

    public void setArgs(byte type) {
        this.type = type;
    }
}
