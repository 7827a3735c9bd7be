/*
 * Sends a room key and, when stateCode is 1, reads four strings into a new ServerInfo in this
 * order: region, host, port and token. getServer returns null until then, and a parse with any
 * other stateCode keeps the previous object.
 */
package a.c.c.m.g.model;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class QueryServerProtocol extends BaseProtocol {
    public long roomKey;
    public ServerInfo server;

    public QueryServerProtocol() {
        this.protID = 12007;
    }

    @Override
    public void doProtocol(PacketBuffer packetBuffer) {
        if (this.stateCode == 1) {
            this.server = new ServerInfo();
            this.server.region = packetBuffer.readString();
            this.server.host = packetBuffer.readString();
            // The port arrives as a string and is kept as text.
            this.server.port = packetBuffer.readString();
            this.server.token = packetBuffer.readString();
        }
    }

    public ServerInfo getServer() {
        return this.server;
    }

    public void setRoomKey(long j) {
        this.roomKey = j;
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer command = super.getCommand();
        command.writeLong(this.roomKey);
        return command;
    }
}
