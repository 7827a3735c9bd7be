/*
 * Request-only message: copyFrom takes targetId, armyType and count from an ArmyOrder, and
 * getCommand writes them as a long, an int and an int. The response body is ignored.
 */
package app.net.protocol.army;

import app.model.army.ArmyOrder;
import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

// 3004
public class ArmyRetreatProtocol extends BaseProtocol {

    public int armyType;
    public int count;
    public long targetId;

    public ArmyRetreatProtocol() {
        protID = 3004;
    }

    public void copyFrom(ArmyOrder info) {
        targetId = info.targetId;
        armyType = info.armyType;
        count = info.count;
    }

    @Override
    public void doProtocol(PacketBuffer pData) {
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer command = super.getCommand();
        command.writeLong(targetId);
        command.writeInt(armyType);
        command.writeInt(count);
        return command;
    }
}
