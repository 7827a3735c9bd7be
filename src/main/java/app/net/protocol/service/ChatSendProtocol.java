/*
 * Sends one content string under protocol 6005. The response body is not read.
 */
package app.net.protocol.service;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class ChatSendProtocol extends BaseProtocol {

	public String content;

	public ChatSendProtocol() {
		protID = 6005;
	}

	@Override
	public PacketBuffer getCommand() {
		PacketBuffer buffer = super.getCommand();
		// Content follows the base header bytes; call setArgs before getCommand.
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
