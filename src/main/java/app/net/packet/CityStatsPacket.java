/*
 * Requests a city's statistics under protocol 14021 by sending the id stored with setArgs, then
 * decodes a successful reply into ten 8-byte totals and a list of buildings. The totals arrive in
 * the fixed order food, wood, stone, gold, iron, population, troops, prosperity, morale, credits;
 * supplies is not read from the wire but copied from troops. Each building record has a fixed
 * twelve-field layout.
 */
package app.net.packet;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import java.util.ArrayList;

public class CityStatsPacket extends BaseProtocol {
    public long food;
    public long wood;
    public long stone;
    public long gold;
    public long iron;
    public long population;
    public long troops;
    /** The seventh total (troops), which the logistics list shows as supplies. */
    public long supplies;
    public long prosperity;
    public long morale;
    public long credits;
    public ArrayList<BuildingEntry> buildings;

    public int cityId;

    public CityStatsPacket() {
        this.buildings = new ArrayList<>();
        this.protID = 14021;
    }

    @Override
    public void doProtocol(PacketBuffer buffer) {
        if (this.stateCode == 1) {
            this.food = buffer.readLong();
            this.wood = buffer.readLong();
            this.stone = buffer.readLong();
            this.gold = buffer.readLong();
            this.iron = buffer.readLong();
            this.population = buffer.readLong();
            this.troops = buffer.readLong();
            // Copied here, between reads, so supplies mirrors this reply's troops value.
            this.supplies = this.troops;
            this.prosperity = buffer.readLong();
            this.morale = buffer.readLong();
            this.credits = buffer.readLong();
            // Cleared before filling, so each successful reply replaces the list; a non-positive
            // count leaves it empty.
            int buildingCount = buffer.readInt();
            this.buildings.clear();
            for (int i = 0; i < buildingCount; i++) {
            	BuildingEntry building = new BuildingEntry();
                // Field order must match the wire: an 8-byte id, a name, eight ints, an 8-byte
                // endTime and a final int for speed. Reading one out of order shifts every later
                // field.
                building.buildingId = buffer.readLong();
                building.buildingName = buffer.readString();
                building.level = buffer.readInt();
                building.x = buffer.readInt();
                building.y = buffer.readInt();
                building.hp = buffer.readInt();
                building.maxHp = buffer.readInt();
                building.cost = buffer.readInt();
                building.buildTime = buffer.readInt();
                building.upgradeState = buffer.readInt();
                building.endTime = buffer.readLong();
                building.speed = buffer.readInt();
                this.buildings.add(building);
            }
        }
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer command = super.getCommand();
        command.writeInt(this.cityId);
        return command;
    }

    public void setArgs(int cityId) {
        this.cityId = cityId;
    }

    /**
     * Inner class; doProtocol creates one per building record.
     */
    public class BuildingEntry {
        public long buildingId;
        public String buildingName;
        public int level;
        public int x;
        public int y;
        public int hp;
        public int maxHp;
        public int cost;
        public int buildTime;
        public int upgradeState;
        public long endTime;
        public int speed;

        public BuildingEntry() {}
    }
}
