/*
 * Sends a single session key as a long, set with setSessionKey before getCommand, and reads
 * nothing from the response.
 */
package a.c.c.m.g.model;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class KickProtocol extends BaseProtocol {

    public long sessionKey;

    public KickProtocol() {
        this.protID = 12008;
    }

    @Override
    public void doProtocol(PacketBuffer packetBuffer) {
    }

    public void setSessionKey(long j) {
        this.sessionKey = j;
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer command = super.getCommand();
        command.writeLong(this.sessionKey);
        return command;
    }
}
