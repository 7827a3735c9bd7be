/*
 * Sends a boxId and a password under protocol 6013. Nothing is read from the response body.
 */
package app.net.protocol.service;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class BindProtocol extends BaseProtocol {
	public String password;
	public long boxId;

	public BindProtocol() {

		protID = 6013;
	}

	public void setArgs(long boxId, String password) {
		this.boxId = boxId;
		this.password = password;
	}

	@Override
	public PacketBuffer getCommand() {
		PacketBuffer buffer = super.getCommand();

		// The long boxId is written before the password string, after the base command's own
		// bytes.
		buffer.writeLong(boxId);
		buffer.writeString(password);
		return buffer;
	}

	@Override
	public void doProtocol(PacketBuffer pBuffer) {

	}

}
