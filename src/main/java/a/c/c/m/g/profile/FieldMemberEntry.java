/*
 * Holds one member read in the order id, name, image, x, y, level. read() never touches special,
 * so it stays false unless a caller sets it.
 */
package a.c.c.m.g.profile;

import app.io.packet.PacketBuffer;

public class FieldMemberEntry {

	public int id;
    public String name;
	public String image;
	public int x;
    public int y;
    public int level;
    public boolean special;
	
	public void read(PacketBuffer pb) {
		this.id = pb.readInt();
		this.name = pb.readString();
		this.image = pb.readString();
        this.x = pb.readInt();
        this.y = pb.readInt();
		this.level = pb.readInt();
	}
	
}
