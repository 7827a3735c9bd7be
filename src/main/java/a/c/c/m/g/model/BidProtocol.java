/*
 * Sends an order key, a price limit and a mode int, and reads nothing from the response. The two
 * setters choose which mode and limit go out.
 */
package a.c.c.m.g.model;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class BidProtocol extends BaseProtocol {

    public int mode;
    public long orderKey;
    public long priceLimit;

    public BidProtocol() {
        this.protID = 12004;
    }

    @Override
    public void doProtocol(PacketBuffer packetBuffer) {
    }

    public void setOrderAndLimit(long j, long j2) {
        this.orderKey = j;
        this.priceLimit = j2;
        this.mode = 0;
    }

    /**
     * This setter sends mode 1 with a limit of -1, while setOrderAndLimit sends mode 0 with the
     * caller's limit.
     */
    public void setOrderOnly(long j) {
        this.orderKey = j;
        this.priceLimit = -1;
        this.mode = 1;
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer command = super.getCommand();
        // The wire order is orderKey, then priceLimit, then mode.
        command.writeLong(this.orderKey);
        command.writeLong(this.priceLimit);
        command.writeInt(this.mode);
        return command;
    }
}
