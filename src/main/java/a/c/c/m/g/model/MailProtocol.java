/*
 * Sends a kind byte and a key long. When stateCode is 1, it reads a text string and a flag byte
 * from the response, which getText and getFlag return.
 */
package a.c.c.m.g.model;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class MailProtocol extends BaseProtocol {
    public long key;
    public byte kind;
    public byte flag;
    public String text;

    public MailProtocol() {
        this.protID = 12046;
    }

    public String getText() {
        return this.text;
    }

    /**
     * flag comes only from the response; it is 0 before any parse with stateCode 1.
     */
    public byte getFlag() {
        return this.flag;
    }

    public void setKindAndKey(byte b, long j) {
        this.kind = b;
        this.key = j;
    }

    @Override
    public void doProtocol(PacketBuffer packetBuffer) {
        if (this.stateCode == 1) {
            // The text is read before the flag, matching the response layout.
            this.text = packetBuffer.readString();
            this.flag = packetBuffer.readByte();
        }
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer command = super.getCommand();
        command.writeByte(this.kind);
        command.writeLong(this.key);
        return command;
    }
}
