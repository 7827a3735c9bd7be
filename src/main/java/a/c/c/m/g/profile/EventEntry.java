/*
 * Reads one event: an int type picks which type-specific fields follow, then every type ends with
 * intA, intB and extra.
 */
package a.c.c.m.g.profile;

import app.io.packet.PacketBuffer;

public class EventEntry {
	public int eventType;
	public String strA;
	public String strB;
	public String extra;
	public int intA;
	public int intB;

	public int intValue;
	public String textA;
	public String textB;
	public String arg1;
	public String arg2;
	public String nameText;

	public String nameSub;

	public String strC;
	public String strD;

	public EventEntry(PacketBuffer data) {
		this.eventType = data.readInt();
		// Type 9 and any unlisted value read nothing here and go straight to the common tail.
		switch (this.eventType) {
		case 0:
			this.intValue = data.readInt();
			break;
		case 1:
		case 2:
			this.strC = data.readString();
			this.strD = data.readString();
			break;
		case 3:
			this.strA = data.readString();
			this.strB = data.readString();
			break;
		case 4:
			// Only type 4 stores its first string with a "c_" prefix.
			this.nameText = "c_"+data.readString();
			this.nameSub = data.readString();
			break;
		case 5:
		case 6:
		case 7:
		case 8:
			this.textA = data.readString();
			this.textB = data.readString();
			break;
		case 10:
			this.arg1 = data.readString();
			this.arg2 = data.readString();
			break;
		case 9:
			break;
		}
		this.intA = data.readInt();
		this.intB = data.readInt();
		this.extra = data.readString();
	}
}
