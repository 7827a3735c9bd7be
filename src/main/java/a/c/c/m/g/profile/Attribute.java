/*
 * Reads one record from a packet in a fixed order: id, firstName, the three tags, then the three
 * levels. The constructor is the only reader, so the read order here must match the sender.
 */
package a.c.c.m.g.profile;

import app.io.packet.PacketBuffer;

public class Attribute {
	public String firstName;
	public String tagA;
	public String tagB;
	public String tagC;
	public int levelA;
	public int levelB;
	public int levelC;
	public int id;

	public Attribute(PacketBuffer data) {
		id=data.readInt();
		this.firstName = data.readString();
		this.tagA = data.readString();
		this.tagB = data.readString();
		this.tagC = data.readString();
		this.levelA = data.readInt();
		this.levelB = data.readInt();
		this.levelC = data.readInt();
	}
}
