/*
 * A BaseEntity whose owner comes from the caller; after the shared head it reads hp, two kind
 * bytes, the long uid, a name, atk and def.
 */
package a.c.c.m.g.profile;

import app.io.packet.PacketBuffer;

public class Unit extends BaseEntity {
	public int hp;
	public long uid;
	public byte kindA;
	public byte kindB;
	public String unitName;
	public int atk;
	public int def;

	public Unit(PacketBuffer data,MapObjectType type) {
		super(data);
		owner=type;
		this.hp = data.readInt();
		this.kindA = data.readByte();
		this.kindB = data.readByte();
		this.uid = data.readLong();
		this.unitName = data.readString();
		this.atk = data.readInt();
		this.def = data.readInt();
	}
}
