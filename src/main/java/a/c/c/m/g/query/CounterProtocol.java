/*
 * Runs the 8009 exchange. getCommand sends the first and second ints, and a stateCode-1 reply
 * fills current, label, limit and maxIndex. Parsing holds a static lock that is shared by every
 * instance of the class.
 */
package a.c.c.m.g.query;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class CounterProtocol extends BaseProtocol {
    public static final Object lock = new Object();

    public int current;

    public int limit;

    public String label;

    public int first;

    public int second;

    public int maxIndex;

    public CounterProtocol() {
        this.protID = 8009;
    }

    @Override
    public void doProtocol(PacketBuffer buffer) {
        synchronized (lock) {
            if (this.stateCode == 1) {
                this.current = buffer.readInt();
                this.label = buffer.readString();
                this.limit = buffer.readInt();
                this.maxIndex = buffer.readInt();
                // maxIndex is stored as one less than the received int, so 5 on the wire gives 4.
                this.maxIndex--;
            }
            return;
        }
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer packetBuffer = super.getCommand();
        packetBuffer.writeInt(this.first);
        packetBuffer.writeInt(this.second);
        return packetBuffer;
    }
}
