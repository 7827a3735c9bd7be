/*
 * Sends a user id with protID 21004 and reads one string back only when stateCode is 1. Otherwise
 * text keeps its earlier value, which is null before the first reply.
 */
package app.protocol.game;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class TextQuery extends BaseProtocol {

    public long userId;
    public String text;

    public TextQuery() {
        protID = 21004;
    }

    public void setUserId(long id) {
        userId = id;
    }

    @Override
    public void doProtocol(PacketBuffer buf) {
        if (stateCode == 1) {
            text = buf.readString();
        }
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer buf = super.getCommand();
        buf.writeLong(userId);
        return buf;
    }
}
