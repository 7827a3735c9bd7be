/*
 * Sends one int, value, set through setArgs and 0 by default; nothing in the response is read.
 */
package app.net.protocol.extra;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

// 1025
public class IntArgProtocol extends BaseProtocol {

    public int value;

    public IntArgProtocol() {
        protID = 1025;
    }

    public void setArgs(int pValue) {
        value = pValue;
    }

    @Override
    public void doProtocol(PacketBuffer pData) {
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer command = super.getCommand();
        command.writeInt(value);
        return command;
    }
}
