/*
 * Sends an 8-byte reward key under protocol 14006; setRewardKey must run first, and doProtocol
 * reads nothing, so no reply field is kept.
 */
package app.net.packet;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class ClaimPacket extends BaseProtocol {
    public long rewardKey;

    public ClaimPacket() {
        this.protID = 14006;
    }

    public void setRewardKey(long rewardKey) {
        this.rewardKey = rewardKey;
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer command = super.getCommand();
        command.writeLong(this.rewardKey);
        return command;
    }

    @Override
    public void doProtocol(PacketBuffer buffer) {
    }
}
