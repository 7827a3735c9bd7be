/*
 * Sends a chat message (protocol 2021) and, on stateCode 1, stores the server's reply text; every
 * decode is logged with the protocol id.
 */
package app.net.protocol.misc;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;
import app.util.Logger;

public class ChatSendProtocol extends BaseProtocol {
	public String message; // 发言内容
	public long serverTime;
	public String serverText;
	public ChatSendProtocol() {
		protID = 2021;
	}
	
	public void setTimeAndMessage(long time, String msg) {
		this.serverTime = time;
		this.message = msg;
	}

	@Override
	public void doProtocol(PacketBuffer buf) {
		Logger.log("Prot", "doProtocol -------------------------------- " + protID);
		if(stateCode == 1){
			this.serverText = buf.readString();
		}
	}

	@Override
	public PacketBuffer getCommand() {
		PacketBuffer buffer = super.getCommand();
		// Only message goes into the request; the time passed to setTimeAndMessage stays on the
		// object.
		buffer.writeString(message);
		return buffer;
	}

}
