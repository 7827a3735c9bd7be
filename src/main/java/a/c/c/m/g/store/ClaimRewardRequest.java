/*
 * Sends protocol 11047 with one reward id set by setRewardId. The reply body is ignored.
 */
package a.c.c.m.g.store;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class ClaimRewardRequest extends BaseProtocol {

    public long rewardId;

    public ClaimRewardRequest() {
        this.protID = 11047;
    }

    @Override
    public PacketBuffer getCommand() {
        final PacketBuffer command = super.getCommand();
        // rewardId is 0 unless setRewardId ran first.
        command.writeLong(this.rewardId);
        return command;
    }

    @Override
    public void doProtocol(PacketBuffer in) {
    }

    public void setRewardId(long arg) {
        rewardId = arg;
    }
}
