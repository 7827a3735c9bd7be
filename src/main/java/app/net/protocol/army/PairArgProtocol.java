/*
 * Sends two longs after the base header, first and then second, both set through set; if set is
 * never called, both are 0. Nothing is read from the response.
 */
package app.net.protocol.army;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

// 3003
public class PairArgProtocol extends BaseProtocol {

    public long first;
    public long second;

    public PairArgProtocol() {
        protID = 3003;
    }

    public void set(long pFirst, long pSecond) {
        first = pFirst;
        second = pSecond;
    }

    @Override
    public void doProtocol(PacketBuffer pData) {
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer command = super.getCommand();
        command.writeLong(first);
        command.writeLong(second);
        return command;
    }
}
