/*
 * Request-only message: getCommand appends actionType as one byte and then armyId as an int after
 * the base header, and doProtocol reads nothing from the response.
 */
package app.net.protocol.army;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

// 3009
public class ArmyActionProtocol extends BaseProtocol {

    public byte actionType;
    public int armyId;

    public ArmyActionProtocol() {
        protID = 3009;
    }

    @Override
    public void doProtocol(PacketBuffer pData) {
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer command = super.getCommand();
        command.writeByte(actionType);
        command.writeInt(armyId);
        return command;
    }
}
