/*
 * Request 9004 sends title, a type byte, content and receiver as set by setMail; the reply is not
 * read.
 */
package app.net.protocol.shop2;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class MailProtocol extends BaseProtocol {
	public String title;
	public byte mailType;
	public String content;
	public String receiver;

	public MailProtocol() {
		this.protID = 9004;
	}

	public void setMail(String title, byte mailType,
			String content, String receiver) {
		this.title = title;
		this.mailType = mailType;
		this.content = content;
		this.receiver = receiver;
	}

	@Override
	public void doProtocol(PacketBuffer data) {
	}

	@Override
	public PacketBuffer getCommand() {
		// setMail must run before this so the fields hold the values to send.
		PacketBuffer command = super.getCommand();
		command.writeString(this.title);
		command.writeByte(this.mailType);
		command.writeString(this.content);
		command.writeString(this.receiver);
		return command;
	}
}
