/*
 * Sends a status request, protocol id 6, with the server name, the server id as decimal text, a
 * fixed literal and four empty strings. The reply body is not read.
 */
package protocol.game;

import app.io.packet.PacketBuffer;
import app.net.request.SeBaseProtocol;

public class StatusProtocol extends SeBaseProtocol {
    public StatusProtocol() {
        this.protID = 6;
    }

    @Override
    public void doProtocol(final PacketBuffer packetBuffer) {
    }

    @Override
    public PacketBuffer getCommand() {
        final PacketBuffer commandBuffer = super.getCommand();
        commandBuffer.writeString(this.getServerName());
        commandBuffer.writeString(Integer.toString(this.getServerId()));
        commandBuffer.writeString("YOUR_APP_KEY");
        commandBuffer.writeString("");
        commandBuffer.writeString("");
        commandBuffer.writeString("");
        commandBuffer.writeString("");
        return commandBuffer;
    }
}
