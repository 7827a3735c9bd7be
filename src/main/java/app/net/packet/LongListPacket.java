/*
 * Sends a list of 8-byte values under protocol 14003 as a count followed by each value; the reply
 * body is ignored.
 */
package app.net.packet;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import java.util.ArrayList;

public class LongListPacket extends BaseProtocol {

    public ArrayList<Long> values;

    public LongListPacket() {
        this.protID = 14003;
    }

    public void setValues(ArrayList<Long> values) {
        this.values = values;
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer command = super.getCommand();
        // A null or empty list both go out as a count of 0 with no values. For [5, 9] the body is
        // the int 2, then the longs 5 and 9.
        if (this.values == null || this.values.isEmpty()) {
            command.writeInt(0);
        } else {
            int size = this.values.size();
            command.writeInt(size);
            for (int i = 0; i < size; i++) {
                command.writeLong(this.values.get(i).longValue());
            }
        }
        return command;
    }

    @Override
    public void doProtocol(PacketBuffer buffer) {
    }
}
