package app.game.core.net.protocol.misc;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

/** Protocol 2019: exchanges count times. The reply has no body. */
public class ExchangeRequest extends BaseProtocol {
    public byte count;

    public ExchangeRequest() {
        this.protID = 2019;
    }

    public void setArgs(byte count) {
        this.count = count;
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer command = super.getCommand();
        command.writeByte(count);
        return command;
    }

    @Override
    public void doProtocol(PacketBuffer in) {
    }
}
