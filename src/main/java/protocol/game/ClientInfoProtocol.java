/*
 * Builds the client-info request, protocol id 3, as a fixed sequence of values. The sequence is
 * the server name and id from ActivityCache, two fixed literals, eleven empty strings, the app
 * version name, two zero doubles and six more empty strings. The reply body is not parsed.
 */
package protocol.game;

import app.AppConfig;
import app.io.packet.PacketBuffer;
import app.net.request.ActivityCache;
import app.net.request.BaseProtocol;

public class ClientInfoProtocol extends BaseProtocol {
    public ClientInfoProtocol() {
        this.protID = 3;
    }

    @Override
    public void doProtocol(final PacketBuffer packetBuffer) {
    }

    @Override
    public PacketBuffer getCommand() {
        final PacketBuffer commandBuffer = super.getCommand();
        commandBuffer.writeString(ActivityCache.serverName);
        // The server id goes out as decimal text, so 12 becomes "12", not an int.
        commandBuffer.writeString(Integer.toString(ActivityCache.serverId));
        commandBuffer.writeString("YOUR_APP_KEY");
        commandBuffer.writeString("guopan_add_zh_001");
        // The receiver reads fields by position, so each empty string holds a slot. Dropping or
        // moving one would shift every later field.
        commandBuffer.writeString("");
        commandBuffer.writeString("");
        commandBuffer.writeString("");
        commandBuffer.writeString("");
        commandBuffer.writeString("");
        commandBuffer.writeString("");
        commandBuffer.writeString("");
        commandBuffer.writeString("");
        commandBuffer.writeString("");
        commandBuffer.writeString("");
        commandBuffer.writeString("");
        commandBuffer.writeString(AppConfig.versionName);
        commandBuffer.writeDouble(0.0);
        commandBuffer.writeDouble(0.0);
        commandBuffer.writeString("");
        commandBuffer.writeString("");
        commandBuffer.writeString("");
        commandBuffer.writeString("");
        commandBuffer.writeString("");
        commandBuffer.writeString("");
        return commandBuffer;
    }
}
