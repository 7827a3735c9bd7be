/*
 * Requests a notice by id under protocol 14012; a successful reply gives an int kind followed by
 * the content string.
 */
package app.net.packet;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class NoticePacket extends BaseProtocol {
    public int kind;
    public String content;
    public int noticeId;

    public NoticePacket() {
        this.protID = 14012;
    }

    @Override
    public void doProtocol(PacketBuffer buffer) {
        // Other state codes leave kind and content from any earlier reply.
        if (this.stateCode == 1) {
            this.kind = buffer.readInt();
            this.content = buffer.readString();
        }
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer command = super.getCommand();
        command.writeInt(this.noticeId);
        return command;
    }

    public void setArgs(int noticeId) {
        this.noticeId = noticeId;
    }
}
