/*
 * Protocol 1012 sends an id and a type byte. The reply always starts with a type byte, and only
 * when that byte is 1 is it followed by a string, which goes into text.
 */
package app.net.protocol.extra;

import app.util.Logger;
import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class ActionRequest extends BaseProtocol {

    public long id;
    public byte type;
    public String text;

    public ActionRequest() {
        protID = 1012;
    }

    public void setIdAndType(long id, byte t) {
        this.id = id;
        type = t;
    }

    @Override
    public void doProtocol(PacketBuffer in) {
        Logger.log("Prot", "protID =================== " + protID);
        // This overwrites the type that was sent, so later reads of type see the reply's value
        // rather than the one set by setIdAndType.
        type = in.readByte();
        if (type == 1) {
            text = in.readString();
        }
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer out = super.getCommand();
        out.writeLong(id);
        out.writeByte(type);
        return out;
    }
}
