/*
 * Sends an amount as an 8-byte value under protocol 14004 and, when the reply's state code is 1,
 * keeps the single string the server returns.
 */
package app.net.packet;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class AmountStringPacket extends BaseProtocol {

    public long amount;
    public String message;

    public AmountStringPacket() {
        this.protID = 14004;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    @Override
    public void doProtocol(PacketBuffer buffer) {
        // Any other state code leaves message as it was, so a failed reply does not clear an
        // earlier text.
        if (this.stateCode == 1) {
            this.message = buffer.readString();
        }
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer command = super.getCommand();
        command.writeLong(this.amount);
        return command;
    }
}
