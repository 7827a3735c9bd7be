/*
 * Sends a single token long, set with setToken, and reads nothing from the response.
 */
package a.c.c.m.g.model;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class ReserveProtocol extends BaseProtocol {

    public long token;

    public ReserveProtocol() {
        this.protID = 12002;
    }

    @Override
    public void doProtocol(PacketBuffer packetBuffer) {
    }

    public void setToken(long j) {
        this.token = j;
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer command = super.getCommand();
        command.writeLong(this.token);
        return command;
    }
}
