/*
 * Sends arg as one int. On stateCode 1 it reads a single int reply into value; otherwise value
 * keeps its previous result.
 */
package app.net.protocol.extra;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

// 1016
public class IntValueProtocol extends BaseProtocol {

    public int arg;
    public int value;

    public IntValueProtocol() {
        protID = 1016;
    }

    public void setArgs(int pArg) {
        arg = pArg;
    }

    @Override
    public void doProtocol(PacketBuffer pData) {
        if (stateCode == 1) {
            value = pData.readInt();
        }
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer command = super.getCommand();
        command.writeInt(arg);
        return command;
    }
}
