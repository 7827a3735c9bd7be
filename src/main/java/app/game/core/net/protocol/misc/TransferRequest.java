package app.game.core.net.protocol.misc;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

/** Protocol 2004: transfers an amount of an item to a target. The reply has no body. */
public class TransferRequest extends BaseProtocol {
    public int targetId;
    public int itemId;
    public int amount;

    public TransferRequest() {
        this.protID = 2004;
    }

    public void setTarget(int targetId, int itemId, int amount) {
        this.targetId = targetId;
        this.itemId = itemId;
        this.amount = amount;
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer command = super.getCommand();
        command.writeInt(targetId);
        command.writeInt(itemId);
        command.writeInt(amount);
        return command;
    }

    @Override
    public void doProtocol(PacketBuffer in) {
    }
}
