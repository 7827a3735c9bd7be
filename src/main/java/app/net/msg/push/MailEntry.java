/*
 * Holds one mail header parsed by readFrom in wire order: four ints (id, sender id, kind, status),
 * sender and title strings, the attachment count and a long send time.
 */
package app.net.msg.push;

import app.io.packet.PacketBuffer;

public class MailEntry {
    public int mailId;
    public int senderId;
    public int mailKind;
    public int status;
    public String sender;
    public String title;
    public int attachmentCount;
    public long sentAt;

    public void readFrom(PacketBuffer pkt) {
        this.mailId = pkt.readInt();
        this.senderId = pkt.readInt();
        this.mailKind = pkt.readInt();
        this.status = pkt.readInt();
        this.sender = pkt.readString();
        this.title = pkt.readString();
        this.attachmentCount = pkt.readInt();
        this.sentAt = pkt.readLong();
    }
}
