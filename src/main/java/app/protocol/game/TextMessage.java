/*
 * Sends a target id and a text with protID 21005 and stores the reply string without a stateCode
 * check. send only stores the values, and the packet is built when getCommand runs.
 */
package app.protocol.game;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class TextMessage extends BaseProtocol {

    public long targetId;
    public String content;
    public String reply;

    public TextMessage() {
        protID = 21005;
    }

    public void send(long targetId, String content) {
        this.targetId = targetId;
        this.content = content;
    }

    @Override
    public void doProtocol(PacketBuffer buf) {
        reply = buf.readString();
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer buf = super.getCommand();
        buf.writeLong(targetId);
        buf.writeString(content);

        return buf;
    }
}
