/*
 * Parses a list of groups, each holding a nested list of timed units, into groups. On stateCode 1
 * the old contents are cleared and rebuilt from a group count. Each group then gives an id, a slot
 * and a unit count, followed by that many units. Any other state code leaves the previous list
 * untouched.
 */
package app.net.protocol.army;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

import java.util.ArrayList;

// 3005
public class ArmyListProtocol extends BaseProtocol {

    public ArrayList<GroupEntry> groups;

    public ArmyListProtocol() {
        groups = new ArrayList();
        protID = 3005;
    }

    @Override
    public void doProtocol(PacketBuffer pData) {
        if (stateCode == 1) {
            groups.clear();
            int groupCount = pData.readInt();
            for (int i = 0; i < groupCount; i++) {
                GroupEntry entry = new GroupEntry();
                entry.groupId = pData.readLong();
                entry.slot = pData.readInt();
                int unitCount = pData.readInt();
                entry.units = new ArrayList();
                for (int j = 0; j < unitCount; j++) {
                    UnitEntry unit = new UnitEntry();
                    // Unit fields are read as id, level, start time and end time; this order must
                    // match the wire.
                    unit.unitId = pData.readLong();
                    unit.level = pData.readInt();
                    unit.startTime = pData.readLong();
                    unit.endTime = pData.readLong();
                    entry.units.add(unit);
                }
                groups.add(entry);
            }
        }
    }

    /**
     * GroupEntry is a non-static inner class, as is UnitEntry, so creating either needs an
     * ArmyListProtocol instance, and each entry keeps a reference to it.
     */
    public class GroupEntry {

        public ArrayList<UnitEntry> units;
        public long groupId;
        public int slot;
    }

    public class UnitEntry {

        public long endTime;
        public int level;
        public long unitId;
        public long startTime;
    }
}
