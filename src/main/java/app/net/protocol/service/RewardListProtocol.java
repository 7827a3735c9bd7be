/*
 * Adds one record in the readSummary layout for each stateCode 1 response to protocol 6011, so
 * hasSummary is true on each record.
 */
package app.net.protocol.service;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import app.util.Logger;
import java.util.ArrayList;

public class RewardListProtocol extends BaseProtocol {

	public ArrayList<EntryData> records;

	public RewardListProtocol() {
		// The list is never cleared in this class, so records accumulate.
		records = new ArrayList<EntryData>();
		protID = 6011;
	}

	@Override
	public void doProtocol(PacketBuffer pBuffer) {
		Logger.log("Prot", "doProtocol -------------------------------- "
				+ protID);
		if (stateCode == 1) {
			EntryData entry = new EntryData();
			entry.readSummary(pBuffer);
			records.add(entry);
		}
	}
}
