/*
 * Request 15014 sends a single int 0. A reply with state code 1 gives a byte count followed by
 * that many EventEntry records in order.
 */
package a.c.c.m.g.profile;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import java.util.ArrayList;

public class ItemListProtocol extends BaseProtocol {
	/** 协议子级数量 */
	public byte count;
	public ArrayList<EventEntry> events;

	public ItemListProtocol() {
		this.protID = 15014;
	}

	@Override
	public void doProtocol(PacketBuffer data) {
		if (this.stateCode != 1) {
			return;
		}
		// count is a signed byte, so at most 127 entries are read and a negative value reads none.
		this.count = data.readByte();
		this.events = new ArrayList<EventEntry>();
		for (int i = 0; i < this.count; i++) {
			EventEntry entry = new EventEntry(data);
			this.events.add(entry);
		}
	}

	@Override
	public PacketBuffer getCommand() {
		PacketBuffer command=super.getCommand();
		command.writeInt(0);
		return command;
	}
}
