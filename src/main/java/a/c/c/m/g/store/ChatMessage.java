/*
 * Sends protocol 11014 carrying only a send time. When stateCode is 1, it fills content, sendTime
 * and msgType from the reply in that order.
 */
package a.c.c.m.g.store;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class ChatMessage extends BaseProtocol {

    public long sendTime;
    public int msgType;
    public String content;

    public ChatMessage() {
        this.protID = 11014;
    }

    @Override
    public void doProtocol(PacketBuffer in) {
        if(this.stateCode == 1) {
            this.content = in.readString();
            this.sendTime = in.readLong();
            this.msgType = in.readInt();
        }
    }

    @Override
    public PacketBuffer getCommand() {
        final PacketBuffer command = super.getCommand();
        // content and msgType are not written here; only the reply sets them.
        command.writeLong(this.sendTime);
        return command;
    }

    public void setSendTime(long arg_sendTime) {
        this.sendTime = arg_sendTime;
    }
}
