/*
 * Parses a city's army queue and the per-type army details. doProtocol reads cityLevel first,
 * because both ArmyRecord.read and ArmyDetail.read need it. It then reads the queued records, then
 * the type details, then one trailing int. getCommand sends only sequence, which setSequence must
 * set beforehand.
 */
package app.net.protocol.army;

import android.util.SparseArray;

import app.net.request.BaseProtocol;
import app.util.Logger;
import app.io.packet.PacketBuffer;

import java.util.ArrayList;

// 3006
public class ArmyQueueProtocol extends BaseProtocol {

    /**
     * This map is never cleared, so details from earlier responses stay reachable through get even
     * when their type is missing from the latest armyTypes.
     */
    public final SparseArray<ArmyDetail> armyDetails;
    public ArrayList<ArmyRecord> armies;
    public int armyTypeCount;
    public int cityLevel;
    public int queueLength;
    public ArrayList<Integer> armyTypes;
    public long sequence;
    public int extraValue;
    public ArrayList<Integer> allArmyTypes;

    public ArmyQueueProtocol() {
        armyDetails = new SparseArray();
        armyTypes = new ArrayList();
        allArmyTypes = new ArrayList();
        protID = 3006;
    }

    /**
     * Counts the types from the latest successful response, not the entries held in armyDetails.
     */
    public int size() {
        return armyTypes.size();
    }

    public ArmyDetail get(int armyType) {
        return armyDetails.get(armyType);
    }

    public void setSequence(long seq) {
        sequence = seq;
    }

    @Override
    public void doProtocol(PacketBuffer pData) {
        if (stateCode == 1) {
            cityLevel = pData.readInt();
            queueLength = pData.readInt();
            Logger.debug("Prot", "Prot3006 currentQueueLength  " + queueLength);
            // armies is replaced rather than cleared, so a list handed out earlier keeps its old
            // contents.
            armies = new ArrayList();
            for (int i = 0; i < queueLength; i++) {
                ArmyRecord record = new ArmyRecord();
                record.read(pData, cityLevel);
                armies.add(record);
            }
            armyTypeCount = pData.readInt();
            Logger.debug("Prot", "Prot3006 armyTypeCount  " + armyTypeCount);
            armyTypes.clear();
            allArmyTypes.clear();
            // armyTypes and allArmyTypes receive the same ids in stream order. A repeated armyType
            // appears twice in both lists but only once in armyDetails.
            for (int i = 0; i < armyTypeCount; i++) {
                ArmyDetail detail = new ArmyDetail();
                detail.read(pData, cityLevel);
                armyDetails.put(detail.armyType, detail);
                armyTypes.add(detail.armyType);
                allArmyTypes.add(detail.armyType);
            }
            extraValue = pData.readInt();
        }
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer command = super.getCommand();
        command.writeLong(sequence);
        return command;
    }
}
