/*
 * Sends one or several timestamps under protocol 20003 and reads no reply body. The mode written
 * first tells the server how many timestamps follow.
 */
package app.net.protocol.game2;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;
import app.util.Logger;

import java.util.List;

public class TimeListProtocol extends BaseProtocol
{
    public long timestamp;
    public List<Long> timestamps;
    public int mode;
    
    public TimeListProtocol() {
        this.mode = 1;
        this.protID = 20003;
    }
    
    public void configure(final int mode, final List<Long> timestamps) {
        this.mode = mode;
        this.timestamps = timestamps;
        // In mode 1 only the first list element is kept, as the single timestamp to send.
        if (mode == 1 && timestamps != null) {
            this.timestamp = (long)timestamps.get(0);
        }
    }
    
    public void setTimestamp(final long timestamp) {
        this.timestamp = timestamp;
    }
    
    @Override
    public void doProtocol(final PacketBuffer receivedPack) {
        // Every reply resets mode to 1, so a multi-timestamp request must be configured again
        // before the next getCommand.
        this.mode = 1;
        Logger.log("Prot", "doProtocol -------------------------------- " + this.protID);
    }
    
    @Override
    public PacketBuffer getCommand() {
        final PacketBuffer pack = super.getCommand();
        pack.writeInt(this.mode);
        // A mode above 1 writes every timestamp in the list; a mode of 1 or less writes only the
        // single timestamp field.
        if (this.mode > 1) {
            for (final long longValue : this.timestamps) {
                pack.writeLong(longValue);
            }
        }
        else {
            pack.writeLong(this.timestamp);
        }
        return pack;
    }
}
