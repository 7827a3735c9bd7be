/*
 * Holds one troop and offers three readers for three wire layouts that share the same first seven
 * fields: id, owner name, level, state, name, class and count. readBasic then adds a flag byte.
 * readWithPosition adds x, y and a time before the flag, plus troopExtra only when the flag is 2.
 * readCompact stops after count. Fields a reader skips keep their previous values.
 */
package a.c.c.m.g.profile;

import app.io.packet.PacketBuffer;

public class TroopInfo {

    public long id;
    public String ownerName;
    public int troopLevel;
    public byte troopState;
    public String troopName;
    public int troopClass;
    public int troopCount;
    public byte flag;
    public int troopX;
    public int troopY;
    public long troopTime;
    public long troopExtra;

    public void readBasic(PacketBuffer pb) {
        this.id = pb.readLong();
        this.ownerName = pb.readString();
        this.troopLevel = pb.readInt();
        this.troopState = pb.readByte();
        this.troopName = pb.readString();
        this.troopClass = pb.readInt();
        this.troopCount = pb.readInt();
        this.flag = pb.readByte();
    }

    public void readWithPosition(PacketBuffer pb) {
        this.id = pb.readLong();
        this.ownerName = pb.readString();
        this.troopLevel = pb.readInt();
        this.troopState = pb.readByte();
        this.troopName = pb.readString();
        this.troopClass = pb.readInt();
        this.troopCount = pb.readInt();
        this.troopX = pb.readInt();
        this.troopY = pb.readInt();
        this.troopTime = pb.readLong();
        this.flag = pb.readByte();
        // Example: flag 2 reads one more long into troopExtra, while flag 0 or 1 leaves it
        // untouched.
        if (this.flag == 2) {
            this.troopExtra = pb.readLong();
        }
    }

    public void readCompact(PacketBuffer pb) {
        this.id = pb.readLong();
        this.ownerName = pb.readString();
        this.troopLevel = pb.readInt();
        this.troopState = pb.readByte();
        this.troopName = pb.readString();
        this.troopClass = pb.readInt();
        this.troopCount = pb.readInt();
    }
}
