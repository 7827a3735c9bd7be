/*
 * Asks for an item under protocol 14007 by sending its id and, on a successful reply, keeps the
 * returned name and count.
 */
package app.net.packet;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class ItemInfoPacket extends BaseProtocol {
    public int itemId;
    public String itemName;
    public int itemCount;

    public ItemInfoPacket() {
        this.protID = 14007;
    }

    @Override
    public void doProtocol(PacketBuffer buffer) {
        if (this.stateCode == 1) {
            this.itemName = buffer.readString();
            this.itemCount = buffer.readInt();
        }
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer command = super.getCommand();
        // The int id is widened to an 8-byte value on the wire, so a negative id keeps its sign.
        command.writeLong(this.itemId);
        return command;
    }

    public void setArgs(int itemId) {
        this.itemId = itemId;
    }
}
