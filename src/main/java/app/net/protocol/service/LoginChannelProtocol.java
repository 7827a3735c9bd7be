/*
 * Sends a login request under protocol 6001 and reads three strings back when stateCode is 1. The
 * request body comes from static fields on ActivityCache, so those fields must be filled before
 * getCommand.
 */
package app.net.protocol.service;

import app.io.packet.PacketBuffer;
import app.net.request.ActivityCache;
import app.net.request.BaseProtocol;

public class LoginChannelProtocol extends BaseProtocol {
	public String scriptName;
	public String channel;
	public String token;

	public final String logTag = "Prot6001";

	public LoginChannelProtocol() {
		protID = 6001;
	}

	@Override
	public void doProtocol(PacketBuffer pBuffer) {
		if (stateCode == 1) {
			scriptName = pBuffer.readString();
			channel = pBuffer.readString();
			token = pBuffer.readString();
		}
	}

	@Override
	public PacketBuffer getCommand() {
		PacketBuffer buffer = super.getCommand();
		// A fixed literal string leads the body, followed by the user name, the user id as a long,
		// and the server id as an int.
		buffer.writeString("guopan_add_zh_001");
		buffer.writeString(ActivityCache.userName);
		buffer.writeLong(ActivityCache.userId);
		buffer.writeInt(ActivityCache.serverId);
		return buffer;
	}

}
