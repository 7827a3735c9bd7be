/*
 * Reads a field tile entry after the BaseEntity part: owner name, flag, level and state, then
 * yield and an extra byte.
 */
package a.c.c.m.g.profile;

import app.io.packet.PacketBuffer;

public class FieldTileInfo extends BaseEntity {

    public String ownerName;
    public byte tileFlag;
    public int tileLevel;
    public byte tileState;
    public int tileCount;
    public String tileImage;
    public int tileYield;
    public byte tileExtra;

    public FieldTileInfo(PacketBuffer data) {
        super(data);

        this.owner = MapObjectType.FIELDD;

        ownerName = data.readString();
        tileFlag = data.readByte();
        tileLevel = data.readInt();

        tileState = data.readByte();
        // tileCount defaults to 1. Only a state above 1 carries an explicit count and image, so
        // states 0, 1 and negative bytes keep a count of 1 and a null image.
        tileCount = 1;
        if (tileState > 1) {
            tileCount = data.readInt();
            tileImage = data.readString();
        }

        tileYield = data.readInt();
        tileExtra = data.readByte();
    }
}
