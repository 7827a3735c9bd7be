/*
 * Sends a key and an amount under protocol 6009. The response body is not read.
 */
package app.net.protocol.service;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class ExchangeProtocol extends BaseProtocol {

	public String key;
	public long amount;

	public ExchangeProtocol() {
		protID = 6009;
	}

	public void setArgs(String key, long amount) {
		this.key = key;
		this.amount = amount;
	}

	@Override
	public PacketBuffer getCommand() {
		PacketBuffer buffer = super.getCommand();
		// The wire order is amount then key, the reverse of setArgs's parameter order.
		buffer.writeLong(amount);
		buffer.writeString(key);
		return buffer;
	}

	@Override
	public void doProtocol(PacketBuffer pBuffer) {
	}
}
