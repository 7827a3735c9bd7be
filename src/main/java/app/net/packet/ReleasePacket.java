/*
 * Sends one int, the index stored by setArgs, under protocol 14016; doProtocol is empty, so the
 * reply body is not read.
 */
package app.net.packet;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class ReleasePacket extends BaseProtocol {
    public int releaseIndex;

    public ReleasePacket() {
        this.protID = 14016;
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer command = super.getCommand();
        command.writeInt(this.releaseIndex);
        return command;
    }

    public void setArgs(int releaseIndex) {
        this.releaseIndex = releaseIndex;
    }

    @Override
    public void doProtocol(PacketBuffer buffer) {
    }
}
