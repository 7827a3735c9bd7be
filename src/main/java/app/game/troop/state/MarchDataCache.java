/*
 * Holds one shared snapshot of a march. refresh copies it from the manager's 15016 field detail
 * and 15002 object detail, skipping the copy when the field detail's receive time is unchanged.
 * refresh scans the troop entries for one with flag 2. If one is found, it sets state 2, computes
 * the total and remaining time from weight, speed level and maxSpeed, and registers for MARCH_TICK
 * events. On each tick, update advances the elapsed value and recomputes defending and remainTime.
 * Otherwise refresh unregisters and zeroes both values. The getters return these cached fields,
 * several of them under other names.
 */
package app.game.troop.state;

import app.event.EventBus2;
import app.event.EventType;
import app.net.request.ProtocolManager;
import a.c.c.m.g.profile.FieldDetail;
import a.c.c.m.g.profile.FieldDetailProtocol;
import a.c.c.m.g.profile.FieldMemberEntry;
import a.c.c.m.g.profile.ObjectDetailProtocol;
import a.c.c.m.g.profile.TroopInfo;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public class MarchDataCache implements Observer {
    public static MarchDataCache instance;

    public int alive;
    public int soldiers;
    public int freeSlots;
    public boolean returning;
    public ArrayList<TroopInfo> slots;
    public int unitTypeCount;
    public int load;
    public long goods;
    public double weight;
    public long lastUpdateKey;
    public int maxSpeed;
    public long remainTime;
    public long totalTime;
    public int capacity;
    public int occupied;
    public int speedLevel;
    public int defending;
    public String allianceName;
    public String ownerName;
    public ArrayList<FieldMemberEntry> units;
    public byte state;

    public byte flag;
    public int hpMax;
    public String hero;
    public int heroLevel;
    public String heroName;

    public ObjectDetailProtocol armyInfo;
    public FieldDetailProtocol marchInfo;

    /**
     * The instance is created lazily on first call, and later calls return the same object. It is
     * only filled once refresh has run.
     */
    public static MarchDataCache getInstance() {
        if (instance == null) {
            synchronized (MarchDataCache.class) {
                if (instance == null)
                    instance = new MarchDataCache();
            }
        }

        return instance;
    }

    public int getLoad() {
        return load;
    }

    public int getWeightInt() {
        return (int)weight;
    }

    public long getLoadTime() {
        return goods;
    }

    public String getOwnerName() {
        return ownerName;
    }

    /**
     * Example: with capacity 100, occupied 30 and defending 20, this returns 50. The result can be
     * negative if the last two exceed capacity.
     */
    public int getFreeCapacity() {
        return this.capacity - this.occupied - this.defending;
    }

    /**
     * This returns freeSlots, which refresh fills from marchInfo.fieldLevel.
     */
    public int getSoldiers() {
        return freeSlots;
    }

    public int getCapacity() {
        return this.capacity;
    }

    public String getAllianceName() {
        return allianceName;
    }

    public int getState() {
        return this.state;
    }

    /**
     * This returns alive, filled from marchInfo.targetX. getAliveCount below returns soldiers,
     * filled from targetY.
     */
    public int getMaxSpeedUnits() {
        return alive;
    }

    public int getAliveCount() {
        return soldiers;
    }

    public int getDefending() {
        return this.defending;
    }

    public int getOccupied() {
        return this.occupied;
    }

    public ArrayList<FieldMemberEntry> getUnits() {
        return this.units;
    }

    public int getTravelLevel() {
        return this.maxSpeed;
    }

    public int getCurrentSpeed() {
        // Example: with weight 250 and speedLevel 50, the result is 250 * 50 / 125.0 = 100,
        // truncated to int.
        return (int)(weight * speedLevel / 125.0);
    }

    public long getRemainingTime() {
        // A totalTime below 1000*60*15 = 900000 is padded up to that amount. Example: totalTime
        // 600000 and remainTime 200000 give 200000 + 300000 = 500000.
        if (totalTime < 1000L * 60 * 15) {
            return remainTime + (1000L * 60 * 15 - totalTime);
        }

        return remainTime;
    }

    public int getHeroLevel() {
        return this.heroLevel;
    }

    public String getHeroName() {
        return this.heroName;
    }

    public int getHpMax() {
        return this.hpMax;
    }

    public String getHero() {
        return hero;
    }

    public boolean isFlagged() {
        return this.flag == 1;
    }

    @Override
    public void update(Observable observable, Object data) {
        // Ticks do nothing unless the last refresh found a flag-2 entry.
        if (state == 2) {
            // The integer 1000 / 10 adds 100 to goods on every tick. defending is then recomputed
            // with the same formula as refresh and capped at maxSpeed.
            goods += 1000 / 10;

            defending = (int)Math.min(
                    weight / 3600 / 1000 * goods *
                            (speedLevel / 125.0f + 1.0f),
                    maxSpeed
            );

            remainTime = totalTime - goods;
        }
    }

    public void refresh() {
        armyInfo = (ObjectDetailProtocol) ProtocolManager
                .getInstance()
                .getProtocol(15002);

        marchInfo = (FieldDetailProtocol) ProtocolManager
                .getInstance()
                .getProtocol(15016);

        long sentTime = marchInfo.lastReceiveTime;
        // An unchanged receive time means the same reply was already copied, so every field keeps
        // its value and the event registration is left as it is.
        if (sentTime == lastUpdateKey) return;
        lastUpdateKey = sentTime;

        unitTypeCount = marchInfo.entryCount;
        // The clone is a shallow copy of the list. Later changes to the protocol's list do not
        // affect slots, but the TroopInfo objects are shared.
        slots = (ArrayList<TroopInfo>)marchInfo
                .entries.clone();
        alive = marchInfo.targetX;
        soldiers = marchInfo.targetY;
        freeSlots = marchInfo.fieldLevel;
        returning = marchInfo.entryType == 1;
        allianceName = marchInfo.owner;
        ownerName = marchInfo.title;
        flag = marchInfo.hasExtra;
        // The hero fields are written only when the flag is 1. Otherwise they keep the values from
        // an earlier refresh.
        if (isFlagged()) {
            hpMax = marchInfo.extraX;
            hero = marchInfo.extraName;
            heroLevel = marchInfo.extraLevel;
            heroName = marchInfo.extraOwner;
        }
        // These are reset before the scan so that a march without a flag-2 entry is left in state
        // 0.
        state = 0;
        load = 0;
        speedLevel = 0;
        goods = 0;
        // Only the first entry with flag 2 is used. goods is first taken from that entry, then
        // replaced by timeO from the object detail, which must be a FieldDetail.
        for (int i = 0; i < unitTypeCount; i ++) {
            TroopInfo entry = slots.get(i);
            if (entry.flag == 2) {
                load = entry.troopY;
                speedLevel = entry.troopX;
                goods = entry.troopExtra;
                goods = ((FieldDetail) armyInfo.detail).timeO;
                state = 2;
                break;
            }
        }
        capacity = marchInfo.allianceId;
        occupied = marchInfo.troopCount;
        weight = marchInfo.rate;
        units = (ArrayList<FieldMemberEntry>) marchInfo.members
                .clone();

        // Example: capacity 100, occupied 30 and load 50 give 70 when returning and min(50, 70) =
        // 50 otherwise.
        if (returning) {
            this.maxSpeed = capacity - occupied;
        } else {
            this.maxSpeed = Math.min(load, capacity - occupied);
        }

        if (state == 2) {
            // Example: weight 3600000 gives ward 1, and speedLevel 125 gives rate 2. With maxSpeed
            // 50, totalTime is 25. With goods 10, defending is min(20, 50) = 20 and remainTime is
            // 15. A weight of 0 makes the divisor 0, and the long cast then turns a positive
            // maxSpeed into Long.MAX_VALUE.
            double ward = this.weight / 3600.0 / 1000.0;
            double rate = speedLevel / 125.0f + 1.0f;

            totalTime = (long)(maxSpeed / (rate * ward));
            defending = (int)Math.min(
                    ward * goods * rate,
                    maxSpeed
            );

            remainTime = totalTime - goods;
            // Registering here makes update run on each MARCH_TICK. The else branch unregisters
            // that event type and clears defending and remainTime, so the getters report 0.
            EventBus2.getInstance().register(EventType.MARCH_TICK, this);
        } else {
            EventBus2.getInstance().unregister(EventType.MARCH_TICK);
            defending = 0;
            remainTime = 0;
        }

    }
}
