/*
 * Protocol 1033: setSelection stores an id and a name, which getCommand appends as a long and then
 * a string. The reply is not read.
 */
package app.net.protocol.extra;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class ItemSelectRequest extends BaseProtocol {

    public long id;
    public String name;

    public ItemSelectRequest() {
        protID = 1033;
    }

    public void setSelection(long i, String n) {
        id = i;
        name = n;
    }

    @Override
    public void doProtocol(PacketBuffer in) {

    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer out = super.getCommand();
        out.writeLong(id);
        out.writeString(name);
        return out;
    }
}
