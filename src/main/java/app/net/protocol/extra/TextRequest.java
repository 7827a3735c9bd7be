/*
 * Protocol 1013: setArgs stores the string that getCommand sends. On stateCode 1 the reply's
 * string goes into result; other codes leave result unchanged.
 */
package app.net.protocol.extra;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class TextRequest extends BaseProtocol {

    public String argument;
    public String result;

    {
        super.protID = 1013;
    }

    @Override
    public void doProtocol(PacketBuffer in) {
        if (stateCode == 1) {
            result = in.readString();
        }
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer out = super.getCommand();
        out.writeString(argument);
        return out;
    }

    public void setArgs(String arg0) {
        argument = arg0;
    }
}
