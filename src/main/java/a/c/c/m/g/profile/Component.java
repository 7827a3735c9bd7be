/*
 * Base for map pieces: the constructor reads only the kind byte and subclasses read the rest,
 * while cell coordinates are set later through setCell.
 */
package a.c.c.m.g.profile;

import app.io.packet.PacketBuffer;

public class Component {
	public byte kind;

	public int level;
	public int cellX;
	public int cellY;

	/** 拥有者 */
	public MapObjectType owner;

	public Component(PacketBuffer data) {
		this.kind = data.readByte();
	}

	public void setCell(int cellX,int cellY) {
		this.cellX=cellX;
		this.cellY=cellY;
	}
}
