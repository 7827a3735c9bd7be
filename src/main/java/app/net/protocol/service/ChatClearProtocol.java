/*
 * Sends one content string under protocol 6010. Nothing is read back.
 */
package app.net.protocol.service;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class ChatClearProtocol extends BaseProtocol {

	public String content;

	public ChatClearProtocol() {
		protID = 6010;
	}

	@Override
	public PacketBuffer getCommand() {
		PacketBuffer buffer = super.getCommand();
		// This writes whatever content last held, so setArgs must run before each send.
		buffer.writeString(content);
		return buffer;
	}
	
	public void setArgs(String content) {
		this.content = content;
	}

	@Override
	public void doProtocol(PacketBuffer pBuffer) {

	}
}
