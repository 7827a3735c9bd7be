/*
 * Sends armyType and count, which copyFrom can take from an ArmyCount. On stateCode 1 it reads
 * back armyType and armyId, and the reply's armyType overwrites the value that was sent.
 */
package app.net.protocol.army;

import app.model.army.ArmyCount;
import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

// 3002
public class ArmyInfoProtocol extends BaseProtocol {

    public int armyId;
    public int armyType;
    public int count;

    public ArmyInfoProtocol() {
        protID = 3002;
    }

    public void copyFrom(ArmyCount info) {
        armyType = info.armyType;
        count = info.count;
    }

    @Override
    public void doProtocol(PacketBuffer pData) {
        if (stateCode == 1) {
            // The response order is armyType, then armyId; count keeps the value that was sent.
            armyType = pData.readInt();
            armyId = pData.readInt();
        }
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer command = super.getCommand();
        command.writeInt(armyType);
        command.writeInt(count);
        return command;
    }
}
