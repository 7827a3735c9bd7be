/*
 * Sends a slot index and value as two ints under protocol 14015, both set through setArgs, and
 * keeps the result string of a successful reply.
 */
package app.net.packet;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class SlotUpdatePacket extends BaseProtocol {
    public int slotIndex;
    public int slotValue;
    public String result;

    public SlotUpdatePacket() {
        this.protID = 14015;
    }

    @Override
    public void doProtocol(PacketBuffer buffer) {
        if (this.stateCode == 1) {
            // Other state codes leave the previous result in place.
            this.result = buffer.readString();
        }
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer command = super.getCommand();
        command.writeInt(this.slotIndex);
        command.writeInt(this.slotValue);
        return command;
    }

    public void setArgs(int slotIndex, int slotValue) {
        this.slotIndex = slotIndex;
        this.slotValue = slotValue;
    }
}
