package app.net.protocol;

import app.io.packet.PacketBuffer;

public class NamedEntry {
    public int id;
    public String name;
    public String description;

    /**
     * Reads id, then name, then description, and the order must match the wire layout.
     */
    public void readFrom(PacketBuffer buf) {
        id = buf.readInt();
        name = buf.readString();
        description = buf.readString();
    }
}
