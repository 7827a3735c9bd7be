/*
 * Writes one flag byte after the base command. There is no setter, so callers assign the public
 * flag field before getCommand; replies are not parsed.
 */
package app.net.protocol.core;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

public class FlagRequest2 extends BaseProtocol {

    public byte flag;

    public FlagRequest2() {
        this.protID = 5036;
    }

    @Override
    public void doProtocol(PacketBuffer readBuf) {
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer buf = super.getCommand();
        buf.writeByte(this.flag);
        return buf;
    }

}
