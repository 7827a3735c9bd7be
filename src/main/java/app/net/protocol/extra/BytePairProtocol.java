/*
 * Sends firstFlag and then secondFlag as one byte each. Both start at 0 and are public fields set
 * directly, since there is no setter. The response is ignored.
 */
package app.net.protocol.extra;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

// 1018
public class BytePairProtocol extends BaseProtocol {

    public byte firstFlag;
    public byte secondFlag;

    public BytePairProtocol() {
        firstFlag = 0;
        secondFlag = 0;
        protID = 1018;
    }

    @Override
    public void doProtocol(PacketBuffer pData) {
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer command = super.getCommand();
        command.writeByte(firstFlag);
        command.writeByte(secondFlag);
        return command;
    }
}
