/*
 * Sends a key long and a flag byte. When stateCode is 1, it reads title, subtitle and body strings
 * into the fields behind the getters. All three stay null until such a parse.
 */
package a.c.c.m.g.model;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class NoteProtocol extends BaseProtocol {

    public long key;

    /**
     * flag is sent in the request only; unlike MailProtocol, the response carries no flag.
     */
    public byte flag;

    public String body;

    public String subtitle;

    public String title;

    public NoteProtocol() {
        this.protID = 12011;
    }

    public String getBody() {
        return this.body;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getTitle() {
        return this.title;
    }

    @Override
    public void doProtocol(PacketBuffer packetBuffer) {
        if (this.stateCode == 1) {
            // The read order is title, then subtitle, then body.
            this.title = packetBuffer.readString();
            this.subtitle = packetBuffer.readString();
            this.body = packetBuffer.readString();
        }
    }

    public void setKeyAndFlag(long j, byte b) {
        this.key = j;
        this.flag = b;
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer command = super.getCommand();
        command.writeLong(this.key);
        command.writeByte(this.flag);
        return command;
    }
}
