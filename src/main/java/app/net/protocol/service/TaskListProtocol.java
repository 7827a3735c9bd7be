/*
 * Adds one record in the readExtra layout for each stateCode 1 response to protocol 6017, so
 * hasExtra is true on each record.
 */
package app.net.protocol.service;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import app.util.Logger;
import java.util.ArrayList;

public class TaskListProtocol extends BaseProtocol {

	public ArrayList<EntryData> records;

	public TaskListProtocol() {
		// Nothing here clears records, so they build up across responses.
		records = new ArrayList<EntryData>();
		protID = 6017;
	}

	@Override
	public void doProtocol(PacketBuffer pBuffer) {
		Logger.log("Prot", "doProtocol -------------------------------- "
				+ protID);
		if (stateCode == 1) {
			EntryData entry = new EntryData();
			entry.readExtra(pBuffer);
			records.add(entry);
		}
	}
}
