/*
 * Requests details for one army under protocol 14009 by sending its id, then decodes a successful
 * reply into header values, a unit list and stage-dependent texts. setArgs stores the id that
 * getCommand writes, so it must be called before the request is built. The reply's stage code
 * decides which string fields follow on the wire, and getDisplayText picks among those same fields
 * by stage.
 */
package app.net.packet;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import java.util.ArrayList;

public class ArmyDetailPacket extends BaseProtocol {
    public int sourceType;
    public int sourceId;
    public int durationSeconds;
    public byte flags;
    public ArrayList<ArmyUnit> units;
    public int stage;
    public String title;
    public String detailText;
    public String subtitle;
    public int extra;
    public long timestamp;
    public String note;

    /**
     * Request argument only; doProtocol never reads it from the reply.
     */
    public int armyId;

    public ArmyDetailPacket() {
        this.units = new ArrayList<>();
        this.protID = 14009;
    }

    /**
     * Stage 1 yields title, stages 4 and 5 yield note, and stages 2, 3 and any other value yield
     * detailText; for a stage such as 0 that is whatever detailText held before, or null.
     */
    public String getDisplayText() {
        int i = this.stage;
        if (i == 2 || i == 3) {
            return this.detailText;
        } else if (i == 1) {
            return this.title;
        } else {
            if (i == 4 || i == 5) {
                return this.note;
            } else {
                return this.detailText;
            }
        }
    }

    @Override
    public void doProtocol(PacketBuffer buffer) {
        if (this.stateCode == 1) {
            this.sourceType = buffer.readInt();
            this.sourceId = buffer.readInt();
            this.durationSeconds = buffer.readInt();
            this.flags = buffer.readByte();
            // The unit list is cleared before filling, so each successful reply replaces rather
            // than appends; a count of zero or below leaves it empty.
            int unitCount = buffer.readInt();
            this.units.clear();
            for (int i = 0; i < unitCount; i++) {
            	ArmyUnit unit = new ArmyUnit();
                unit.unitId = buffer.readInt();
                unit.count = buffer.readInt();
                unit.unitName = buffer.readString();
                this.units.add(unit);
            }
            int stageCode = buffer.readInt();
            this.stage = stageCode;
            // The wire layout after the stage code depends on it: 1 carries a title; 2 carries
            // detailText, subtitle and an int; 3 the same plus an 8-byte timestamp; 4 and 5 carry
            // a note; other codes carry nothing more. Fields a stage does not carry keep their
            // earlier values.
            if (stageCode != 1) {
                if (stageCode != 2) {
                    if (stageCode != 3) {
                        if (stageCode != 4) {
                            if (stageCode == 5) {
                                this.note = buffer.readString();
                            }
                        } else {
                            this.note = buffer.readString();
                        }
                    } else {
                        this.detailText = buffer.readString();
                        this.subtitle = buffer.readString();
                        this.extra = buffer.readInt();
                        this.timestamp = buffer.readLong();
                    }
                } else {
                    this.detailText = buffer.readString();
                    this.subtitle = buffer.readString();
                    this.extra = buffer.readInt();
                }
            } else {
                this.title = buffer.readString();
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
     * Inner class, so each instance belongs to an enclosing packet; doProtocol creates one per
     * unit record.
     */
    public class ArmyUnit {
        public int unitId;
        public int count;
        public String unitName;

        public ArmyUnit() {}
    }
}
