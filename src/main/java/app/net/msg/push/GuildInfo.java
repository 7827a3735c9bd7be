/*
 * Holds one guild summary read in wire order: id, level, member count, then name and leader
 * strings, rank and notice; level and member count come before the name on the wire.
 */
package app.net.msg.push;

import app.io.packet.PacketBuffer;

public class GuildInfo {
    public long guildId;
    public int level;
    public String name;
    public int memberCount;
    public String leader;
    public int rank;
    public String notice;

    public void readFrom(PacketBuffer pkt) {
        this.guildId = pkt.readLong();
        this.level = pkt.readInt();
        this.memberCount = pkt.readInt();
        this.name = pkt.readString();
        this.leader = pkt.readString();
        this.rank = pkt.readInt();
        this.notice = pkt.readString();
    }
}
