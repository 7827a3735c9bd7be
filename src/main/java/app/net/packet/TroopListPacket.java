/*
 * Requests a city's troops under protocol 14011 by sending the city id from setArgs, then decodes
 * a counted troop list followed by an owner name, level and description. findTroop searches the
 * decoded list, so its answers reflect the latest successful reply.
 */
package app.net.packet;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import java.util.ArrayList;

public class TroopListPacket extends BaseProtocol {
    public ArrayList<TroopEntry> troops;
    public String ownerName;
    public int level;
    public String description;

    public int cityId;

    public TroopListPacket() {
        this.troops = new ArrayList<>();
        this.protID = 14011;
    }

    /**
     * Linear scan by troopId returning the first match, or null when none matches or no reply has
     * filled the list.
     */
    public TroopEntry findTroop(int troopId) {
        for (int i = 0; i < this.troops.size(); i++) {
            if (troopId == this.troops.get(i).troopId) {
                return this.troops.get(i);
            }
        }
        return null;
    }

    @Override
    public void doProtocol(PacketBuffer buffer) {
        if (this.stateCode == 1) {
            int troopCount = buffer.readInt();
            // Cleared before refilling so rows from an earlier reply never mix in; a non-positive
            // count leaves it empty.
            this.troops.clear();
            for (int i = 0; i < troopCount; i++) {
            	TroopEntry troop = new TroopEntry();
                troop.slot = buffer.readInt();
                troop.typeId = buffer.readInt();
                // power is the only 8-byte field in a row, between typeId and troopId.
                troop.power = buffer.readLong();
                troop.troopId = buffer.readInt();
                troop.hp = buffer.readInt();
                troop.attack = buffer.readInt();
                troop.defense = buffer.readInt();
                this.troops.add(troop);
            }
            // These three trailing fields come after every troop row, so all rows must be read
            // first.
            this.ownerName = buffer.readString();
            this.level = buffer.readInt();
            this.description = buffer.readString();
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

    public class TroopEntry {
        public int slot;
        public int typeId;
        public long power;
        public int troopId;
        public int hp;
        public int attack;
        public int defense;

        public TroopEntry() {}
    }
}
