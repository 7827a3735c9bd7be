/*
 * Sends an int code set with setArgs and, when stateCode is 1, reads one title string. title stays
 * null until such a parse has run.
 */
package a.c.c.m.g.profile;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class QueryNameProtocol extends BaseProtocol {

    public int code;

    public String title;

    public QueryNameProtocol() {
        this.protID = 15009;
    }

    @Override
    public void doProtocol(PacketBuffer packetBuffer) {
        if (this.stateCode == 1) {
            this.title = packetBuffer.readString();
        }
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer command = super.getCommand();
        command.writeInt(this.code);
        return command;
    }

    public void setArgs(int i) {
        this.code = i;
    }
}
