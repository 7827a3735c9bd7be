/*
 * Sends the two longs stored by setRange, start then end, as given. Nothing is read from the
 * response.
 */
package a.c.c.m.g.model;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class RangeProtocol extends BaseProtocol {

    public long start;
    public long end;

    public RangeProtocol() {
        this.protID = 12003;
    }

    @Override
    public void doProtocol(PacketBuffer packetBuffer) {
    }

    public void setRange(long j, long j2) {
        this.start = j;
        this.end = j2;
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer command = super.getCommand();
        command.writeLong(this.start);
        command.writeLong(this.end);
        return command;
    }
}
