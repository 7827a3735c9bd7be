/*
 * Sends two strings, first then second, under protocol 14002 after setValues stores them;
 * doProtocol is empty, so the reply body is not read.
 */
package app.net.packet;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class StringPairPacket extends BaseProtocol {
    public String first;
    public String second;

    public StringPairPacket() {
        this.protID = 14002;
    }

    public void setValues(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer command = super.getCommand();
        command.writeString(this.first);
        command.writeString(this.second);
        return command;
    }

    @Override
    public void doProtocol(PacketBuffer buffer) {
    }
}
