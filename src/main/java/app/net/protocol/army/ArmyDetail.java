/*
 * Holds one army's full state from a response, combining values read from the buffer with static
 * stats copied from the matching ArmyEntry in GameData. read consumes the header fields, then
 * three counted lists (soldiers, skills, equipment), then a timestamp, in that exact order. It
 * then fills the stat fields from the catalog entry. ArmyQueueProtocol calls read once per army
 * type.
 */
package app.net.protocol.army;

import android.util.Log;

import app.net.protocol.Attribute;
import app.net.protocol.Bonus;
import app.net.protocol.Skill;
import app.net.request.GameData;
import app.io.packet.PacketBuffer;

import java.util.ArrayList;

public class ArmyDetail {
    public int attack;
    public int accuracy;
    public int armyKind;
    public int rangeBonus;
    public int scout;
    public int maxCount;
    public ArrayList<Attribute> soldiers;
    public int speed;
    public int defense;
    public int morale;
    public ArrayList<Bonus> equipments;
    public int training;
    public int hitRate;
    public int skillCount;
    public int equipmentCount;
    public int level;
    public ArrayList<Skill> skills;
    public long createTime;
    public int count;
    public int armyClass;
    public int capacity;
    public int supply;
    public int soldierCount;
    public String armyName;
    public int baseAttack;
    public int armyTypeKind;
    public int maxLevel;
    public int tier;
    public int armyType;


    /**
     * The level argument only selects which GameData table is searched; the field this.level is
     * read from the buffer further down.
     */
    public void read(PacketBuffer pData, int level) {
        armyType = pData.readInt();
        armyTypeKind = pData.readInt();
        ArmyEntry info = GameData.getArmyEntry(level, armyType);
        // When there is no catalog entry, it logs the armyType and `throw null` raises a
        // NullPointerException, so the caller's parse stops partway through the buffer.
        if (info == null) {
            Log.e("Prot3006ArmyInfo", "Error! armyType = " + this.armyType);
            throw null;
        }
        armyName = info.name;
        tier = pData.readInt();
        this.level = pData.readInt();
        baseAttack = pData.readInt();
        count = pData.readInt();
        capacity = pData.readInt();
        soldierCount = pData.readInt();
        // Each count drives a loop of reads; a count of zero leaves an empty list, not null.
        soldiers = new ArrayList();
        int i;
        for (i = 0; i < soldierCount; i++) {
            Attribute sol = new Attribute(pData);
            soldiers.add(sol);
        }
        skillCount = pData.readInt();
        skills = new ArrayList();
        for (i = 0; i < skillCount; i++) {
            Skill s = new Skill(pData);
            skills.add(s);
        }
        equipmentCount = pData.readInt();
        equipments = new ArrayList();
        for (i = 0; i < equipmentCount; i++) {
            Bonus b = new Bonus();
            // Equipment entries are parsed by Bonus.readCompact rather than a constructor that
            // takes the buffer, so their wire layout is whatever that method consumes.
            b.readCompact(pData);
            equipments.add(b);
        }
        createTime = pData.readLong();
        // These stats come from the catalog entry rather than the buffer, so they reflect GameData
        // as it stood when this read ran.
        armyClass = info.armyClass;
        defense = info.defense;
        supply = info.supply;
        accuracy = info.accuracy;
        training = info.training;
        attack = info.attack;
        maxLevel = info.maxLevel;
        hitRate = info.hitRate;
        maxCount = info.maxCount;
        armyKind = info.armyKind;
        morale = info.morale;
        speed = info.speed;
        rangeBonus = info.rangeBonus;
        scout = info.scout;
    }
}
