/*
 * Parses a SPACE map entity after the BaseEntity part: type byte, id, a marker byte, and then an
 * optional block.
 */
package a.c.c.m.g.profile;

import app.io.packet.PacketBuffer;

public class SpaceObject extends BaseEntity {

	public byte spaceType;
	public int spaceId;
	public boolean isTemp;
	
	public boolean spaceFlag;
	public int spaceLevel;
	public String spaceName;
	
	public SpaceObject(PacketBuffer data) {
		super(data);

        this.owner = MapObjectType.SPACE;
		
		spaceType = data.readByte();
		spaceId = data.readInt();
		// Here the marker must equal 2, not 1. Any other value skips the flag, level and name
		// reads and leaves spaceLevel at 1.
		isTemp = data.readByte() == 2;
		spaceLevel = 1;
		if (isTemp) {
			spaceFlag = data.readByte() == 1;
            spaceLevel = data.readInt();
			spaceName = data.readString();
		}
	}

}
