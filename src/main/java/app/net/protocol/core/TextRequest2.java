/*
 * Sends the name string set by setArgs after the base command; doProtocol leaves the reply unread.
 */
package app.net.protocol.core;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

public class TextRequest2 extends BaseProtocol {

    public String name;

    public TextRequest2() {
        this.protID = 5015;
    }

    public void setArgs(String value) {
        this.name = value;
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer buffer = super.getCommand();
        buffer.writeString(this.name);
        return buffer;
    }

    @Override
    public void doProtocol(PacketBuffer readBuf) {
    }

}
