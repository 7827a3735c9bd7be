/*
 * Sends a role id (protocol 19004) and ignores the reply; roleId must be set before the command is
 * built.
 */
package app.net.protocol.game;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

public class PingProtocol extends BaseProtocol {

	public PingProtocol() {
		protID = 19004;
	}

	/// <summary>
	/// 角色id
	/// </summary>
	public long roleId;

	@Override
	public void doProtocol(PacketBuffer buf) {

	}

	// 参数打包
	@Override
	public PacketBuffer getCommand() {

		PacketBuffer buffer = super.getCommand();
		buffer.writeLong(roleId);
		return buffer;
	}

}
