/*
 * Sends an 8-byte entry key under protocol 14005 after setEntryKey stores it; doProtocol is empty,
 * so nothing from the reply body is kept.
 */
package app.net.packet;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class RemovePacket extends BaseProtocol {
    public long entryKey;

    public RemovePacket() {
        this.protID = 14005;
    }

    public void setEntryKey(long entryKey) {
        this.entryKey = entryKey;
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer command = super.getCommand();
        command.writeLong(this.entryKey);
        return command;
    }

    @Override
    public void doProtocol(PacketBuffer buffer) {
    }
}
