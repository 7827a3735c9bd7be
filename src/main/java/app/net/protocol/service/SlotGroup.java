/*
 * Holds one counted batch of records decoded through EntryData.readByType, along with the batch's
 * kind byte.
 */
package app.net.protocol.service;

import app.io.packet.PacketBuffer;
import java.util.ArrayList;

public class SlotGroup {

	public int total;

	public byte kind;

	public ArrayList<EntryData> items;

	public SlotGroup() {

		items = new ArrayList<EntryData>();
	}

	public void clear() {
		total = 0;

		items.clear();
	}

	/**
	 * The kind field is overwritten from the buffer, while the kind parameter is passed on as each
	 * record's slot.
	 */
	public void readItems(PacketBuffer pBuffer, int kind) {

		this.kind = pBuffer.readByte();

		total = pBuffer.readInt();

		items.clear();

		// If total is zero or negative, no records are read and items stays empty.
		if (total > 0) {
			for (int i = 0; i < total; i++) {
				EntryData entry = new EntryData();
				entry.readByType(pBuffer, kind);
				items.add(entry);
			}
		}
	}

}
