/*
 * Sends protocol 11036 with a step index and an order id. When stateCode is 2, it reads a result
 * code and a result count from the reply.
 */
package a.c.c.m.g.store;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class ExchangeRequest extends BaseProtocol {

    public long orderId;
    public int stepIndex;
    public int resultCode;
    public int resultCount;

    public ExchangeRequest() {
        this.protID = 11036;
    }

    @Override
    public void doProtocol(PacketBuffer in) {
        if(this.stateCode == 2) {
            this.resultCode = in.readInt();
            this.resultCount = in.readInt();
        }
    }

    public void setParams(long orderId, int stepIndex) {
        this.orderId = orderId;
        this.stepIndex = stepIndex;
    }

    @Override
    public PacketBuffer getCommand() {
        final PacketBuffer command = super.getCommand();
        // The wire order is step index, then order id, which is the reverse of the setParams
        // argument order.
        command.writeInt(this.stepIndex);
        command.writeLong(this.orderId);
        return command;
    }
}
