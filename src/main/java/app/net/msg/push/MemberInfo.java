package app.net.msg.push;

import app.io.packet.PacketBuffer;

/**
 * Holds one member row parsed by readFrom: an id long, then role, level, a name string, job, power
 * and online; role comes second on the wire, ahead of level.
 */
public class MemberInfo {
    public long playerId;
    public int level;
    public String name;
    public int job;
    public int power;
    public int online;
    public int role;

    public void readFrom(PacketBuffer pkt) {
        this.playerId = pkt.readLong();
        this.role = pkt.readInt();
        this.level = pkt.readInt();
        this.name = pkt.readString();
        this.job = pkt.readInt();
        this.power = pkt.readInt();
        this.online = pkt.readInt();
    }
}
