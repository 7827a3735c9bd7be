/*
 * One result row read in a fixed order: sortKey, four ints, four strings, two times, four levels,
 * a flag byte and a final time.
 */
package a.c.c.m.g.profile;

import app.io.packet.PacketBuffer;

public class SortEntry {
	public long sortKey;
	public int idA;
	public int idB;
	public int valA;
	public int valB;
	public String textA;
	public String textB;
	public String textC;
	public String textD;
	public long timeA;
	public long timeB;
	public int lvlA;
	public int lvlB;
	public int lvlC;
	public int lvlD;
	public byte flagByte;
	public long timeC;
	
	public void read(PacketBuffer data){
		// sortKey comes first on the wire and is the only field ResultProtocol orders by.
		this.sortKey=data.readLong();
		this.idA = data.readInt();
		this.idB = data.readInt();
		this.valA = data.readInt();
		this.valB = data.readInt();
		this.textA = data.readString();
		this.textB = data.readString();
		this.textC = data.readString();
		this.textD = data.readString();
		this.timeA = data.readLong();
		this.timeB = data.readLong();
		this.lvlA = data.readInt();
		this.lvlB = data.readInt();
		this.lvlC = data.readInt();
		this.lvlD = data.readInt();
		this.flagByte = data.readByte();
		this.timeC = data.readLong();
	}
}
