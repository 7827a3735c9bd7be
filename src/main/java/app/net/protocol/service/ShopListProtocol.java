/*
 * Adds one record in the readBonus layout for each stateCode 1 response to protocol 6018. The list
 * keeps growing across responses.
 */
package app.net.protocol.service;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import app.util.Logger;
import java.util.ArrayList;

public class ShopListProtocol extends BaseProtocol {

	public ArrayList<EntryData> records;

	public ShopListProtocol() {
		records = new ArrayList<EntryData>();
		protID = 6018;
	}

	@Override
	public void doProtocol(PacketBuffer pBuffer) {
		Logger.log("Prot", "doProtocol -------------------------------- "
				+ protID);
		if (stateCode == 1) {
			EntryData entry = new EntryData();
			entry.readBonus(pBuffer);
			records.add(entry);
		}
	}
}
