/*
 * Reads one entry in order: key and value strings, then kind and amount ints.
 */
package app.net.protocol.shop2;

import app.io.packet.PacketBuffer;

public class SubEntry {
	public String key;
	public String value;
	public int kind;
	public int amount;
	
	public SubEntry(PacketBuffer data) {
		this.key=data.readString();
		this.value=data.readString();
		this.kind=data.readInt();
		this.amount=data.readInt();
	}
}
