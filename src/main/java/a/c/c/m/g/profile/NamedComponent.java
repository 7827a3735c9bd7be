/*
 * A Component whose owner is fixed to CAPITIAL; after the kind byte it reads a name and three ints
 * in order.
 */
package a.c.c.m.g.profile;

import app.io.packet.PacketBuffer;

public class NamedComponent extends Component {
	public String nameText;

	public int valueA;
	public int valueB;
	public int valueC;

	public NamedComponent(PacketBuffer data) {
		super(data);
		this.owner=MapObjectType.CAPITIAL;
		this.nameText = data.readString();
		this.valueA = data.readInt();
		this.valueB = data.readInt();
		this.valueC = data.readInt();
	}
}
