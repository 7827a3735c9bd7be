/*
 * Loads two catalogs of army definitions from one response and serves lookups from them.
 * doProtocol fills armyTypeA and then armyTypeB from consecutive blocks of the same buffer and
 * hands both to GameData under keys 0 and 1. getArmy reads them back with the same 0 or 1
 * selector. Both paths run under the shared lock, so a lookup never sees a map halfway through
 * being rebuilt.
 */
package app.net.protocol.army;

import android.util.SparseArray;

import app.net.request.BaseProtocol;
import app.net.request.GameData;
import app.io.packet.PacketBuffer;

// 3007
public class ArmyDataProtocol extends BaseProtocol {
    /**
     * Guards both maps. doProtocol holds it for the whole clear-and-reload, and getArmy holds it
     * for each lookup.
     */
    public final Object lock;
    public final SparseArray<ArmyEntry> armyTypeA;
    public final SparseArray<ArmyEntry> armyTypeB;

    public ArmyDataProtocol() {
        lock = new Object();
        armyTypeA = new SparseArray();
        armyTypeB = new SparseArray();
        protID = 3007;
    }

    /**
     * A type of 0 selects armyTypeA, 1 selects armyTypeB, and any other value returns null; an id
     * missing from the chosen map also yields null.
     */
    public ArmyEntry getArmy(int type, int id) {
        synchronized (lock) {
            switch (type) {
                case 0:
                    ArmyEntry info = this.armyTypeA.get(id);
                    return info;
                case 1:
                    info = this.armyTypeB.get(id);
                    return info;
                default:
                    return null;
            }
        }
    }

    /**
     * Reads a count and then that many fixed-layout records. The field order must match the
     * server's, because every read advances the buffer. Entries are keyed by typeId, not id, so if
     * a typeId repeats, only the last record is kept.
     */
    public final void readArmies(SparseArray<ArmyEntry> map, PacketBuffer pData) {
        int count = pData.readInt();
        for (int i = 0; i < count; i++) {
            ArmyEntry info = new ArmyEntry();
            info.id = pData.readInt();
            info.typeId = pData.readInt();
            info.capacity = pData.readInt();
            info.name = pData.readString();
            info.description = pData.readString();
            info.armyClass = pData.readInt();
            info.defense = pData.readInt();
            info.supply = pData.readInt();
            info.accuracy = pData.readInt();
            info.training = pData.readInt();
            info.attack = pData.readInt();
            info.maxLevel = pData.readInt();
            info.hitRate = pData.readInt();
            info.maxCount = pData.readInt();
            info.armyKind = pData.readInt();
            info.morale = pData.readInt();
            info.speed = pData.readInt();
            info.rangeBonus = pData.readInt();
            info.scout = pData.readInt();
            map.put(info.typeId, info);
        }
    }

    @Override
    public void doProtocol(PacketBuffer pData) {
        synchronized (lock) {
            // On any other stateCode both maps keep their previous contents and GameData is not
            // touched.
            if (stateCode == 1) {
                armyTypeA.clear();
                readArmies(armyTypeA, pData);
                armyTypeB.clear();
                readArmies(armyTypeB, pData);
                GameData.setArmyEntries(0, armyTypeA);
                GameData.setArmyEntries(1, armyTypeB);
            }
        }
    }
}
