/*
 * Reads three ints from a packet in x, z, y order.
 */
package a.c.c.m.g.profile;

import app.io.packet.PacketBuffer;

public class Vector3 {
	public int x;
	public int y;
	public int z;

	public Vector3(PacketBuffer data) {
		this.x = data.readInt();
		// The second int on the wire goes to z, not y.
		this.z = data.readInt();
		this.y = data.readInt();
	}
}
