/*
 * Sends one arg string under protocol 6002. When stateCode is 1, it reads a server time long from
 * the response.
 */
package app.net.protocol.service;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import app.util.Logger;

public class QueryProtocol extends BaseProtocol {
	public long serverTime;
	public String arg;

	public QueryProtocol() {
		protID = 6002;
	}

	@Override
	public void doProtocol(PacketBuffer pBuffer) {
		Logger.log("Prot", "doProtocol -------------------------------- "
				+ protID);
		if (stateCode == 1) {
			// Only one long is read, so a failed response leaves serverTime at its previous value.
			serverTime = pBuffer.readLong();
		}
	}

	@Override
	public PacketBuffer getCommand() {
		PacketBuffer buffer = super.getCommand();
		// Call setArgs before getCommand so arg holds the intended value.
		buffer.writeString(arg);
		return buffer;
	}

	public void setArgs(String arg) {
		this.arg = arg;
	}
}
