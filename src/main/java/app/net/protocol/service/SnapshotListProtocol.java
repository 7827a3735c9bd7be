/*
 * Appends one record in the readBase layout for each stateCode 1 response to protocol 6003. The
 * list is never cleared.
 */
package app.net.protocol.service;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import app.util.Logger;
import java.util.ArrayList;

public class SnapshotListProtocol extends BaseProtocol {
	public ArrayList<EntryData> records;

	public SnapshotListProtocol() {
		protID = 6003;
		records = new ArrayList<EntryData>();
	}

	@Override
	public void doProtocol(PacketBuffer pBuffer) {
		// This runs on every response, whatever its stateCode.
		Logger.log("Prot6003",	"doProtocol -------------------------------- " + protID);
		if (stateCode == 1) {
			EntryData entry = new EntryData();
			entry.readBase(pBuffer);
			records.add(entry);
		}
	}
}
