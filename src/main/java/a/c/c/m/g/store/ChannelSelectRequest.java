/*
 * Sends protocol 11041 with one channel int set through setArgs. The reply body is not read.
 */
package a.c.c.m.g.store;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class ChannelSelectRequest extends BaseProtocol {
    public int channel;

    public ChannelSelectRequest() {
        this.protID = 11041;
    }

    @Override
    public void doProtocol(PacketBuffer in) {
    }

    @Override
    public PacketBuffer getCommand() {
        final PacketBuffer command = super.getCommand();

        // channel is 0 if setArgs was never called.
        command.writeInt(this.channel);
        return command;
    }

    public void setArgs(int value) {
        this.channel = value;
    }
}
