/*
 * Sends protocol 11034 with a trade id and an item count. When stateCode is 1, it stores the
 * reply's message string while holding lockObj.
 */
package a.c.c.m.g.store;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class TradeRequest extends BaseProtocol {
    /**
     * lockObj is public and final, so code outside the class can synchronize on the same monitor
     * that doProtocol holds while it writes message. setParams and getCommand do not take this
     * lock.
     */
    public final Object lockObj = new Object();
    public String message;
    public long tradeId;
    public int itemCount;

    public TradeRequest() {
        this.protID = 11034;
    }

    @Override
    public void doProtocol(PacketBuffer in) {
        synchronized (this.lockObj) {

            if(this.stateCode == 1) {
                this.message = in.readString();
            }
        }
    }

    public void setParams(long tradeId, int itemCount) {
        this.tradeId = tradeId;
        this.itemCount = itemCount;
    }


    @Override
    public PacketBuffer getCommand() {
        final PacketBuffer command = super.getCommand();
        command.writeLong(this.tradeId);
        command.writeInt(this.itemCount);
        return command;
    }
}
