package app.client.game.ui.action.request;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolManager;

/**
 * An action request under its own protocol id: send writes the request's army id and sends it to
 * the game server. The reply carries no body; a failure shows the server's error as any batch does.
 */
public class ProtocolSender extends BaseProtocol {
    public ArmyRequest request;

    public ProtocolSender(int protID) {
        this.protID = protID;
    }

    public void send(ArmyRequest request) {
        this.request = request;
        ProtocolManager.getInstance().sendPacket(null, this);
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer command = super.getCommand();
        command.writeLong(request.armyId);
        return command;
    }

    @Override
    public void doProtocol(PacketBuffer in) {
    }
}
