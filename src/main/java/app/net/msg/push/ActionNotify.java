/*
 * Builds protocol 24009. setAction stores type, value and flag, which getCommand writes followed
 * by a fixed int 10, and doProtocol reads a result byte and a target int when the base state code
 * is 1.
 */
package app.net.msg.push;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

public class ActionNotify extends BaseProtocol {
    public int targetId;
    public byte resultCode;
    public byte actionType;
    public int actionValue;
    public byte actionFlag;

    public void setAction(byte type, int value, byte flag) {
        this.actionValue = value;
        this.actionType = type;
        this.actionFlag = flag;
    }

    @Override
    public void doProtocol(PacketBuffer pkt) {
        if (this.stateCode == 1) {
            this.resultCode = pkt.readByte();
            this.targetId = pkt.readInt();
        }
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer pkt = super.getCommand();
        pkt.writeByte(this.actionType);
        pkt.writeInt(this.actionValue);
        pkt.writeByte(this.actionFlag);
        // This 10 is written on every send, whatever the fields hold.
        pkt.writeInt(10);
        return pkt;
    }

    public ActionNotify() {
        this.protID = 24009;
    }
}
