/*
 * Requests tag text under protocol 14018 by sending the int id from setArgs; a successful reply
 * carries one string, and other state codes leave tagText as it was.
 */
package app.net.packet;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class TagPacket extends BaseProtocol {
    public String tagText;
    public int tagId;

    public TagPacket() {
        this.protID = 14018;
    }

    @Override
    public void doProtocol(PacketBuffer buffer) {
        if (this.stateCode == 1) {
            this.tagText = buffer.readString();
        }
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer command = super.getCommand();
        command.writeInt(this.tagId);
        return command;
    }

    public void setArgs(int tagId) {
        this.tagId = tagId;
    }
}
