/*
 * Protocol 1037 sends a name string and reads back one long into value. The long overload of
 * setArgs converts the id to its decimal text, so setArgs(42L) sends "42".
 */
package app.net.protocol.extra;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class TimestampResponse extends BaseProtocol {

    public String name;
    public long value;

    public TimestampResponse() {
        super.protID = 1037;
    }

    @Override
    public void doProtocol(PacketBuffer in) {
        value = in.readLong();
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer out = super.getCommand();
        out.writeString(name);
        return out;
    }

    public void setArgs(String key) {
        name = key;
    }

    /** The pack with this id (1036), sent as text. */
    public void setArgs(long id) {
        setArgs(String.valueOf(id));
    }
}
