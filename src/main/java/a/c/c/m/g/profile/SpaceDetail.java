/*
 * Parses a SPACE detail after the base Component part: a flag byte, a time, x and y, a kind byte,
 * then a nine-field block read only when the next byte is 1.
 */
package a.c.c.m.g.profile;

import app.io.packet.PacketBuffer;

public class SpaceDetail extends Component {

    public byte spaceFlagS;
    public long spaceTime;
    public int spaceX;
    public int spaceY;
    public byte spaceKind;
    public boolean spaceActive;
    public String spaceOwner;
    public String spaceAlliance;
    public long spaceStart;
    public long spaceEnd;
    public int spaceLevel;
    public String spaceImage;
    public int spaceExtra;
    public String spaceNote;
    public byte spaceFlagR;

    public SpaceDetail(PacketBuffer data) {
        super(data);

        this.owner = MapObjectType.SPACE;
        spaceFlagS = data.readByte();
        spaceTime = data.readLong();
        spaceX = data.readInt();
        spaceY = data.readInt();
        spaceKind = data.readByte();
        spaceActive = data.readByte() == 1;
        if (spaceActive) {
            spaceOwner = data.readString();
            spaceAlliance = data.readString();
            spaceStart = data.readLong();
            spaceEnd = data.readLong();
            spaceLevel = data.readInt();
            spaceImage = data.readString();
            spaceExtra = data.readInt();
            spaceNote = data.readString();
            spaceFlagR = data.readByte();
        }
        // level is read after the optional block on every path, so it always takes the final int
        // whether or not that block was present.
        this.level = data.readInt();
    }
}
