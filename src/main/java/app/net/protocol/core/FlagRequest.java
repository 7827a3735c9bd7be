/*
 * Sends protocol 5012 with the int count set by setArgs. When the reply's state code is 1, reads a
 * single result byte into flag. Any other state code leaves flag unchanged.
 */
package app.net.protocol.core;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class FlagRequest extends BaseProtocol {
    public int count;
    public byte flag;

    public FlagRequest() {
        this.protID = 5012;
    }

    @Override
    public void doProtocol(PacketBuffer data) {
        if (this.stateCode == 1) {
            this.flag = data.readByte();
        }
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer req = super.getCommand();
        req.writeInt(this.count);
        return req;
    }

    public void setArgs(int value) {
        this.count = value;
    }
}
