/*
 * Sends the login request, protocol id 1, from the base class's server, platform, language and
 * channel values, and reads the player's profile from the reply. The reply's locale code is also
 * copied into ActivityCache, so other code can read it without this object.
 */
package protocol.game;

import app.io.packet.PacketBuffer;
import app.net.request.ActivityCache;
import app.net.request.SeBaseProtocol;

public class LoginProtocol extends SeBaseProtocol {
    public String nickname;
    public int playerLevel;
    public String localeCode;
    public int vipLevel;
    public String avatarUrl;
    public long serverTime;

    public LoginProtocol() {
        this.protID = 1;
    }

    @Override
    public void doProtocol(final PacketBuffer packetBuffer) {
        // The profile is read for stateCode 1 or 2; any other code leaves the previous values in
        // place.
        if (this.stateCode == 1 || this.stateCode == 2) {
            this.serverTime = packetBuffer.readLong();
            this.playerLevel = packetBuffer.readInt();
            this.nickname = packetBuffer.readString();
            this.avatarUrl = packetBuffer.readString();
            this.vipLevel = packetBuffer.readInt();
            ActivityCache.localeCode = (this.localeCode = packetBuffer.readString());
        }
    }

    @Override
    public PacketBuffer getCommand() {
        // The write order is the wire layout. Here the server id goes as an int, and a byte 0
        // closes the request.
        final PacketBuffer commandBuffer = super.getCommand();
        commandBuffer.writeString(this.getServerName());
        commandBuffer.writeString(this.getAction());
        commandBuffer.writeString(this.getPlatformId());
        commandBuffer.writeString(this.getLanguage());
        commandBuffer.writeByte(this.getFlag());
        commandBuffer.writeInt(this.getServerId());
        commandBuffer.writeString(this.getExtra());
        commandBuffer.writeInt(2);
        commandBuffer.writeString(this.getChannelId());
        commandBuffer.writeByte((byte) 0);
        return commandBuffer;
    }

}
