/*
 * A BaseEntity whose owner is fixed to CAPITIAL; after the shared head it reads label (stored with
 * a "c_" prefix), iconId, desc and three costs.
 */
package a.c.c.m.g.profile;

import app.io.packet.PacketBuffer;

public class NamedEntity extends BaseEntity {
	public String label;
	public String desc;
	public int iconId;

	public int costA;
	public int costB;
	public int costC;

	public NamedEntity(PacketBuffer data) {
		super(data);
		this.owner = MapObjectType.CAPITIAL;
		this.label = "c_" + data.readString();
		this.iconId = data.readInt();
		this.desc = data.readString();
		this.costA = data.readInt();
		this.costB = data.readInt();
		this.costC = data.readInt();
	}
}
