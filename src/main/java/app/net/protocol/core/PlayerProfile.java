/*
 * Decodes one profile record from a buffer: timestamp, version, three strings, then a flag byte
 * that decides whether a trailing long follows. When the flag is not 0, extra keeps its earlier
 * value.
 */
package app.net.protocol.core;

import app.io.packet.PacketBuffer;

public class PlayerProfile {
    public String name;
    public String guild;
    public long extra;
    public String title;
    public byte flag;
    public int version;
    public long timestamp;

    public void read(PacketBuffer data) {
        this.timestamp = data.readLong();
        this.version = data.readInt();
        this.name = data.readString();
        this.title = data.readString();
        this.guild = data.readString();
        this.flag = data.readByte();
        // The extra value is only sent when the flag is 0
        if (this.flag == 0) {
            this.extra = data.readLong();
        }
    }
}
