/*
 * Reads one record in the readUpgrade layout from each stateCode 1 response for protocol 6015.
 */
package app.net.protocol.service;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import app.util.Logger;
import java.util.ArrayList;

public class MailListProtocol extends BaseProtocol {

	public ArrayList<EntryData> records;

	public MailListProtocol() {
		// This list is never cleared here, so records build up across responses.
		records = new ArrayList<EntryData>();
		protID = 6015;
	}

	@Override
	public void doProtocol(PacketBuffer pBuffer) {
		// The log line runs on every response, before the stateCode check.
		Logger.log("Prot", "doProtocol -------------------------------- "
				+ protID);
		if (stateCode == 1) {
			EntryData entry = new EntryData();
			entry.readUpgrade(pBuffer);
			records.add(entry);
		}
	}
}
