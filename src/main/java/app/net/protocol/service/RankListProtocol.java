/*
 * Appends one record in the readSimple layout for each stateCode 1 response to protocol 6004.
 */
package app.net.protocol.service;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import app.util.Logger;
import java.util.ArrayList;

public class RankListProtocol extends BaseProtocol {

	public ArrayList<EntryData> records;

	public RankListProtocol() {
		// Nothing here clears records, so each new response adds to it.
		records = new ArrayList<EntryData>();
		protID = 6004;
	}

	@Override
	public void doProtocol(PacketBuffer pBuffer) {
		Logger.log("Prot", "doProtocol -------------------------------- "
				+ protID);
		if (stateCode == 1) {
			EntryData entry = new EntryData();
			entry.readSimple(pBuffer);
			records.add(entry);
		}
	}
}
