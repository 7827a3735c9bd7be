/*
 * Requests an army's order under protocol 14010 by sending its id, then decodes the owner name,
 * the from and to city ids, a unit list and stage-dependent texts from a successful reply. setArgs
 * must run before getCommand, which writes armyId. The stage-dependent part has the same layout as
 * the army detail reply.
 */
package app.net.packet;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import java.util.ArrayList;

public class ArmyOrderPacket extends BaseProtocol {
    public int fromCityId;
    public int toCityId;
    public ArrayList<OrderUnit> units;
    public int stage;
    public String titleA;
    public String textA;
    public String textB;
    public String textC;
    public int count;
    public long timestamp;

    public int armyId;
    public String ownerName;
    /** The army's map cell; the reply does not carry it: whoever asks for the army sets it. */
    public int x;
    public int y;

    public ArmyOrderPacket() {
        this.units = new ArrayList<>();
        this.protID = 14010;
    }

    @Override
    public void doProtocol(PacketBuffer buffer) {
        if (this.stateCode == 1) {
        	// The owner name comes first on the wire, ahead of the two city ids.
        	ownerName = buffer.readString();
            this.fromCityId = buffer.readInt();
            this.toCityId = buffer.readInt();
            // Cleared before refilling, so a successful reply replaces the previous units; a
            // non-positive count leaves the list empty.
            int unitCount = buffer.readInt();
            this.units.clear();
            for (int i = 0; i < unitCount; i++) {
            	OrderUnit unit = new OrderUnit();
                unit.unitId = buffer.readInt();
                unit.count = buffer.readInt();
                unit.unitName = buffer.readString();
                this.units.add(unit);
            }
            int stageCode = buffer.readInt();
            this.stage = stageCode;
            // Stage 1 carries titleA; 2 carries textA, textB and count; 3 adds an 8-byte timestamp
            // to those; 4 and 5 carry textC; other codes end the record. Fields a stage omits keep
            // their earlier values.
            if (stageCode != 1) {
                if (stageCode != 2) {
                    if (stageCode != 3) {
                        if (stageCode != 4) {
                            if (stageCode == 5) {
                                this.textC = buffer.readString();
                            }
                        } else {
                            this.textC = buffer.readString();
                        }
                    } else {
                        this.textA = buffer.readString();
                        this.textB = buffer.readString();
                        this.count = buffer.readInt();
                        this.timestamp = buffer.readLong();
                    }
                } else {
                    this.textA = buffer.readString();
                    this.textB = buffer.readString();
                    this.count = buffer.readInt();
                }
            } else {
                this.titleA = buffer.readString();
            }
        }
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer command = super.getCommand();
        command.writeInt(this.armyId);
        return command;
    }

    public void setArgs(int armyId) {
        this.armyId = armyId;
    }

    /**
     * Inner class, so each unit record is created through its enclosing packet.
     */
    public class OrderUnit {
        public int unitId;
        public int count;
        public String unitName;

        public OrderUnit() {}
    }
}
