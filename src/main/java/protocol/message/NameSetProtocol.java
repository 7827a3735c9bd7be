/*
 * Sends a key and value pair, protocol id 30, which setKeyValue sets before the command is built.
 * The reply body is not read.
 */
package protocol.message;

import app.io.packet.PacketBuffer;
import app.net.request.SeBaseProtocol;

public class NameSetProtocol extends SeBaseProtocol {
    public String value;
    public String key;

    public NameSetProtocol() {
        this.protID = 30;
    }

    @Override
    public void doProtocol(final PacketBuffer packetBuffer) {
    }

    @Override
    public PacketBuffer getCommand() {
        final PacketBuffer commandBuffer = super.getCommand();
        // The key goes before the value, and the receiver reads them in that order.
        commandBuffer.writeString(this.key);
        commandBuffer.writeString(this.value);
        return commandBuffer;
    }

    public void setKeyValue(final String key, final String value) {
        this.key = key;
        this.value = value;
    }
}
