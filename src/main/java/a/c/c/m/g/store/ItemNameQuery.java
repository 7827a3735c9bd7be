/*
 * Sends protocol 11032 with one int argument. When stateCode is 1, it stores the single string
 * from the reply, which getReply returns.
 */
package a.c.c.m.g.store;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class ItemNameQuery extends BaseProtocol {
    public int arg;
    public String reply;

    public ItemNameQuery() {
        this.protID = 11032;
    }

    @Override
    public PacketBuffer getCommand() {
        final PacketBuffer command = super.getCommand();

        command.writeInt(arg);

        return command;
    }

    public void setArgs(int value) {
        arg = value;
    }

    /**
     * Returns null until a reply with stateCode 1 has been decoded.
     */
    public String getReply() {
        return reply;
    }

    @Override
    public void doProtocol(PacketBuffer in) {
        if(this.stateCode == 1) {
            this.reply = in.readString();
        }
    }
}
