/*
 * Request-only message: copyFrom takes targetId, armyType and count from an ArmyOrder, and
 * getCommand writes them as a long, an int and an int, the same layout as the retreat request
 * under its own protID.
 */
package app.net.protocol.army;

import app.model.army.ArmyOrder;
import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

// 3001
public class ArmySendProtocol extends BaseProtocol {

    public int armyType;
    public int count;
    public long targetId;

    public ArmySendProtocol() {
        protID = 3001;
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
