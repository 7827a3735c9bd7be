/*
 * Builds a 3011 request holding one long, serverTime, so callers set it before getCommand runs. On
 * reply it fills the stat fields in one fixed wire order, but only when the inherited stateCode is
 * 1; otherwise every field keeps its previous value.
 */
package app.net.protocol.army;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

/**
 * Player status protocol (ID 3011). The value set by
 * {@link #setServerTime(long)} is written into the outgoing packet.
 */
public class PlayerStatus extends BaseProtocol {

    public long userId;
    public int level;
    public long exp;
    public double rate;
    public int attack;
    public int defense;
    public int speed;
    public int hp;
    public int mp;
    public int crit;
    public int dodge;
    public int cooldownSec;
    public int durationSec;
    public byte flag;

    public long serverTime;

    public PlayerStatus() {
        protID = 3011;
    }

    public void setServerTime(long time) {
        serverTime = time;
    }

    @Override
    public void doProtocol(PacketBuffer buf) {
        if (stateCode == 1) {
            userId = buf.readLong();
            level = buf.readInt();
            exp = buf.readLong();
            // The rate arrives as text, so a non-numeric string makes parseDouble throw
            // NumberFormatException.
            rate = Double.parseDouble(buf.readString());
            attack = buf.readInt();
            defense = buf.readInt();
            speed = buf.readInt();
            hp = buf.readInt();
            mp = buf.readInt();
            crit = buf.readInt();
            dodge = buf.readInt();
            // Divides by 1000 and drops the remainder, so 2500 becomes 2 and 999 becomes 0.
            cooldownSec = buf.readInt() / 1000;
            durationSec = buf.readInt() / 1000;
            flag = buf.readByte();
        }
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer cmd = super.getCommand();
        cmd.writeLong(serverTime);
        return cmd;
    }

}
