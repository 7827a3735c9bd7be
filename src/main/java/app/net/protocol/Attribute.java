/*
 * Reads one attribute record of id, min and max ints from the buffer, then resolves its display
 * name locally from the id, since the name is not on the wire.
 */
package app.net.protocol;

import app.io.packet.PacketBuffer;
import app.net.request.GameData;

public class Attribute {
    public int id;
    public String name;
    public int min;
    public int max;
    public boolean isInvalidRange;

    public Attribute(PacketBuffer buf) {
        id = buf.readInt();
        min = buf.readInt();
        max = buf.readInt();
        name = GameData.lookupName(id);

        // Flags a reversed range, e.g. min 10 with max 5; equal bounds stay valid.
        if(max < min) isInvalidRange = true;
    }
}
