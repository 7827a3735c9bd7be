/*
 * Decodes protocol 11039 replies into twelve int stats, and adds no body fields to the command.
 */
package a.c.c.m.g.store;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class StatsResponse extends BaseProtocol {
    public int attack;
    public int defense;
    public int speed;
    public int dodge;
    public int mp;
    public int maxMp;
    public int hp;
    public int maxHp;
    public int agility;
    public int critical;
    public int level;
    public int expPoints;

    public StatsResponse() {
        this.protID = 11039;
    }

    @Override
    public void doProtocol(PacketBuffer in) {
        // There is no stateCode check, so every reply must carry all twelve ints in this order:
        // hp, maxHp, mp, maxMp, attack, defense, agility, speed, critical, dodge, level,
        // expPoints.
        this.hp = in.readInt();
        this.maxHp = in.readInt();
        this.mp = in.readInt();
        this.maxMp = in.readInt();
        this.attack = in.readInt();
        this.defense = in.readInt();
        this.agility = in.readInt();
        this.speed = in.readInt();
        this.critical = in.readInt();
        this.dodge = in.readInt();
        this.level = in.readInt();
        this.expPoints = in.readInt();
    }
}
