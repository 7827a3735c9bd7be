/*
 * Sends a gift message between two ids under protocol 6014. The response body is not read.
 */
package app.net.protocol.service;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class GiftProtocol extends BaseProtocol {
	public long toId;
	public String message;
	public long fromId;
	public GiftProtocol() {

		protID = 6014;
	}

	/**
	 * fromCode and toCode are stored as fromId and toId.
	 */
	public void setArgs(long fromCode, long toCode, String message){
		this.fromId = fromCode;
		this.toId = toCode;
		this.message = message;
	}

	@Override
	public PacketBuffer getCommand() {
		PacketBuffer buffer = super.getCommand();

		// The wire order is toId, message, fromId, which differs from setArgs's order of from, to,
		// message.
		buffer.writeLong(toId);
		buffer.writeString(message);
		buffer.writeLong(fromId);
		return buffer;
	}

	@Override
	public void doProtocol(PacketBuffer pBuffer) {
	}

}
