/*
 * Sends one content string under protocol 6006. The response body is not read.
 */
package app.net.protocol.service;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class ChatReplyProtocol extends BaseProtocol {

	public String content;

	public ChatReplyProtocol() {
		protID = 6006;
	}

	@Override
	public PacketBuffer getCommand() {
		PacketBuffer buffer = super.getCommand();
		// Without a prior setArgs, this writes the content value left from the previous send.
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
