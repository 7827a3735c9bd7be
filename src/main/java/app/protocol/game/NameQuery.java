/*
 * Sends a uid with protID 21003 and reads a name back only when stateCode is 1. Otherwise name
 * keeps its previous value, which is null before the first reply.
 */
package app.protocol.game;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class NameQuery extends BaseProtocol {

    public long uid;
    public String name;

    public NameQuery() {
        protID = 21003;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    @Override
    public void doProtocol(PacketBuffer buf) {
        if (stateCode == 1) {
            name = buf.readString();
        }
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer buf = super.getCommand();
        buf.writeLong(uid);

        return buf;
    }
}
