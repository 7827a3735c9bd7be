/*
 * Runs the 8021 exchange. The request sends an int index set by setArgs, and a stateCode-1 reply
 * supplies title.
 */
package a.c.c.m.g.query;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import app.util.Logger;

public class TitleProtocol extends BaseProtocol {
    public String title;

    public int index;

    public TitleProtocol() {
        this.protID = 8021;
    }

    @Override
    public void doProtocol(PacketBuffer buffer) {
        // Every reply's protocol id is logged at debug level before the state check, so replies
        // with other state codes are logged too.
        Logger.debug("Prot", "doProtocol -------------------------------- " + this.protID);
        if (this.stateCode == 1)
            this.title = buffer.readString();
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer packetBuffer = super.getCommand();
        packetBuffer.writeInt(this.index);
        return packetBuffer;
    }

    public void setArgs(int index) {
        this.index = index;
    }
}
