/*
 * Sends protocol 5026 with the mode byte set by setArgs. When the reply's state code is 1, keeps
 * the single returned byte in result; other codes leave result unchanged.
 */
package app.net.protocol.core;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class ModeRequest extends BaseProtocol {
    public byte mode;
    public byte result;

    public void setArgs(byte value) {
        this.mode = value;
    }

    public ModeRequest() {
        this.protID = 5026;
    }

    @Override
    public void doProtocol(PacketBuffer data) {
        if (this.stateCode == 1) {
            this.result = data.readByte();
        }
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer req = super.getCommand();
        req.writeByte(this.mode);
        return req;
    }
}
