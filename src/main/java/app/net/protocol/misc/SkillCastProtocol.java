/*
 * Sends an int argument (protocol 2023), set through setArgs, and on stateCode 1 reads a reply
 * string followed by a long server time.
 */
package app.net.protocol.misc;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;
import app.util.Logger;

public class SkillCastProtocol extends BaseProtocol {
	public int argValue; // 技能id
	public String serverText;
	public long serverTime;
	
	public SkillCastProtocol() {
		protID = 2023;
	}
	
	// 返回参数
	@Override
	public void doProtocol(PacketBuffer buf) {
		Logger.log("Prot", "doProtocol -------------------------------- " + protID);
		if (stateCode == 1) {
			// The string must be read before the long, to match the reply's order.
			this.serverText = buf.readString();
			this.serverTime = buf.readLong();
		}
	}
	
	// 参数打包
	@Override
	public PacketBuffer getCommand() {
		PacketBuffer buffer = super.getCommand();
		buffer.writeInt(argValue);
		return buffer;
	}
	
	// 写入参数
	public void setArgs(int arg) {
		this.argValue = arg;
	}
}
