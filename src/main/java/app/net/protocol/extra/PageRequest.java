/*
 * Protocol 1007 sends a type and an index as two ints, and on stateCode 1 the reply's string fills
 * name. setIndex and setArgs each set one of the two values and mark the other as -1.
 */
package app.net.protocol.extra;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class PageRequest extends BaseProtocol {

    public int type;
    public int index;
    public String name;

    {
        super.protID = 1007;
    }

    public void setIndex(int argument) {
        // For example, setIndex(4) sends type -1 and index 4, while setArgs(4) sends type 4 and
        // index -1.
        type = -1;
        index = argument;
    }

    @Override
    public void doProtocol(PacketBuffer in) {
        if (stateCode == 1) {
            name = in.readString();
        }
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer out = super.getCommand();
        out.writeInt(type);
        out.writeInt(index);
        return out;
    }

    public void setArgs(int arg0) {
        type = arg0;
        index = -1;
    }
}
