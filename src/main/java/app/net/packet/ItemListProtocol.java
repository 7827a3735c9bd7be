/*
 * Handles the paged list response for protocol 14025. When stateCode is 1 it reads a page number
 * and then two length-prefixed lists, items then entries. Each element's constructor reads its own
 * fields from the buffer.
 */
package app.net.packet;

import app.io.packet.PacketBuffer;
import app.net.protocol.core.RoomInfo;
import app.net.protocol.core.TimedEntry;
import app.net.request.BaseProtocol;
import java.util.ArrayList;

public class ItemListProtocol extends BaseProtocol {
	public int pageNo;

	public ArrayList<TimedEntry> items;

	public ArrayList<RoomInfo> entries;

	public ItemListProtocol() {
		this.items = new ArrayList<TimedEntry>();
		this.entries = new ArrayList<RoomInfo>();

		protID = 14025;
	}

	@Override
	public void doProtocol(PacketBuffer pBuffer) {

		if (stateCode == 1) {

			pageNo = pBuffer.readInt();

			int size = pBuffer.readInt();
			// Clearing first means a repeated response replaces the previous page rather than
			// adding to it; a count of zero or less leaves the list empty.
			items.clear();
			for (int i = 0; i < size; i++) {
				TimedEntry item = new TimedEntry(pBuffer);
				items.add(item);
			}

			int eSize = pBuffer.readInt();
			entries.clear();
			for (int i = 0; i < eSize; i++) {
				RoomInfo e = new RoomInfo(pBuffer);
				entries.add(e);
			}
		}
	}

}
