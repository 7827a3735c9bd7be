/*
 * Reads the common head that Unit and NamedEntity extend: id, type, then a count-prefixed run of
 * bytes boxed into flags. Subclasses read their own fields after this.
 */
package a.c.c.m.g.profile;

import app.io.packet.PacketBuffer;
import java.util.ArrayList;

public class BaseEntity {
	public int entityId;
	public int entityType;

	public ArrayList<Integer> flags = new ArrayList<Integer>();

	public byte stateValue;

	public int stateCount;

	public MapObjectType owner;

	public BaseEntity(PacketBuffer data) {
		this.entityId = data.readInt();
		this.entityType = data.readInt();
		flags.clear();
		stateCount = data.readInt();
		for (int i = 0; i < stateCount; i++) {
			// After the loop, stateValue holds the last byte and stateCount the count; a count of
			// 0 or below leaves flags empty.
			stateValue = data.readByte();
			flags.add(new Integer(stateValue));
		}
	}
}
