/*
 * Sends a role id and a token under protocol 6012. The response body is not read.
 */
package app.net.protocol.service;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class UnbindProtocol extends BaseProtocol {
	public String token;
	public long roleId;

	public UnbindProtocol() {

		protID = 6012;
	}

	/**
	 * The code argument is stored as roleId.
	 */
	public void setArgs(long code, String token){
		this.roleId = code;
		this.token = token;
	}

	@Override
	public PacketBuffer getCommand() {
		PacketBuffer buffer = super.getCommand();

		// roleId is written as a long, followed by the token string.
		buffer.writeLong(roleId);
		buffer.writeString(token);
		return buffer;
	}

	@Override
	public void doProtocol(PacketBuffer pBuffer) {

	}

}
