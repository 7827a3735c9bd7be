/*
 * Sends one content string under protocol 6008. Nothing is read from the response.
 */
package app.net.protocol.service;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class ChatHistoryProtocol extends BaseProtocol {
	public String content;

	public ChatHistoryProtocol() {
		protID = 6008;
	}

	@Override
	public PacketBuffer getCommand() {
		PacketBuffer buffer = super.getCommand();
		// Content is appended after the base header; set it through setArgs first.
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
