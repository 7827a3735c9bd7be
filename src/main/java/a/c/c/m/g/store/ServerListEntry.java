/*
 * Plain record for one server entry. readFrom fills it from a buffer in the fixed order code,
 * region, title, seq, host.
 */
package a.c.c.m.g.store;

import app.io.packet.PacketBuffer;

public class ServerListEntry {
    public int code;
    public String region;
    public String title;
    public int seq;
    public String host;

    public void readFrom(PacketBuffer buffer) {
        this.code = buffer.readInt();
        this.region = buffer.readString();
        this.title = buffer.readString();
        this.seq = buffer.readInt();
        this.host = buffer.readString();
    }
}
