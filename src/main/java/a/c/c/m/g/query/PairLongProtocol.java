/*
 * Handles the 8022 reply: on stateCode 1 it reads two longs into first and second. It adds nothing
 * to the base command.
 */
package a.c.c.m.g.query;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class PairLongProtocol extends BaseProtocol {
    public long first;
    public long second;

    public PairLongProtocol() {
        this.protID = 8022;
    }

    @Override
    public void doProtocol(PacketBuffer buffer) {
        if (this.stateCode == 1) {
            this.first = buffer.readLong();
            this.second = buffer.readLong();
        }
    }
}
