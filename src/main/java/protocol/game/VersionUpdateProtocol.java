/*
 * Asks whether a newer client exists, protocol id 5. When one does, it reads the new version, the
 * change log with its placeholders filled, and the download address.
 */
package protocol.game;

import app.AppConfig;
import app.io.packet.PacketBuffer;
import app.net.request.SeBaseProtocol;

public class VersionUpdateProtocol extends SeBaseProtocol {
    public String changeLog;
    public String downloadUrl;
    public byte needUpdate;
    public String newVersion;

    public VersionUpdateProtocol() {
        this.protID = 5;
    }

    @Override
    public void doProtocol(final PacketBuffer packetBuffer) {
        if (this.stateCode == 1) {
            this.needUpdate = packetBuffer.readByte();
            // When needUpdate is 0, the version fields keep whatever they held before.
            if (this.needUpdate != 0) {
                this.newVersion = packetBuffer.readString();
                this.changeLog = packetBuffer.readString();
                // The new version must be read before this point because it fills the second
                // placeholder. For example, "{CURRENT_VERSION} to {NEW_VERSION}" with version name
                // A and new version B becomes "A to B".
                this.changeLog = this.changeLog.replace("{CURRENT_VERSION}", AppConfig.versionName);
                this.changeLog = this.changeLog.replace("{NEW_VERSION}", this.newVersion);
                this.downloadUrl = packetBuffer.readString();
            }
        }
    }

    @Override
    public PacketBuffer getCommand() {
        final PacketBuffer commandBuffer = super.getCommand();
        commandBuffer.writeString(this.getServerName());
        commandBuffer.writeString(this.getAction());
        commandBuffer.writeString(this.getPlatformId());
        commandBuffer.writeString(this.getLanguage());
        // Unlike in the login request, the channel id goes before the extra string here.
        commandBuffer.writeString(this.getChannelId());
        commandBuffer.writeString(this.getExtra());
        return commandBuffer;
    }
}
