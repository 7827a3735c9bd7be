/*
 * Sends a level int set with setArgs. When stateCode is 1, it reads a stamp long and then a label
 * string; both keep earlier values otherwise.
 */
package a.c.c.m.g.profile;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class QueryInfoProtocol extends BaseProtocol {

    public long stamp;

    public String label;

    public int level;

    public QueryInfoProtocol() {
        this.protID = 15008;
    }

    @Override
    public void doProtocol(PacketBuffer packetBuffer) {
        if (this.stateCode == 1) {
            // The stamp is read before the label, matching the response layout.
            this.stamp = packetBuffer.readLong();
            this.label = packetBuffer.readString();
        }
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer command = super.getCommand();
        command.writeInt(this.level);
        return command;
    }

    public void setArgs(int i) {
        this.level = i;
    }
}
