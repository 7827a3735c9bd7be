package app.game.core.net.protocol.misc;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

/** Protocol 2020: reinforces with the given type (1 or 2). The reply has no body. */
public class ReinforceRequest extends BaseProtocol {
    public byte type;

    public ReinforceRequest() {
        this.protID = 2020;
    }

    public void setArgs(byte type) {
        this.type = type;
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer command = super.getCommand();
        command.writeByte(type);
        return command;
    }

    @Override
    public void doProtocol(PacketBuffer in) {
    }
}
