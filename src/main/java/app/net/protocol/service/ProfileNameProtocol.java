/*
 * Sends a code and a name under protocol 6007. The response body is not read.
 */
package app.net.protocol.service;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class ProfileNameProtocol extends BaseProtocol {
	public String name;

	public long code;

	public ProfileNameProtocol() {
		protID = 6007;
	}

	public void setArgs(long code, String name){
		this.code = code;
		this.name = name;
	}

	@Override
	public PacketBuffer getCommand() {
		PacketBuffer buffer = super.getCommand();
		// The long code is written before the name string; setArgs fills both.
		buffer.writeLong(code);
		buffer.writeString(name);
		return buffer;
	}

	@Override
	public void doProtocol(PacketBuffer pBuffer) {

	}
}
