/*
 * Request 9003 sends buffType, duration, then each buff id as a long; the reply is not read.
 */
package app.net.protocol.shop2;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class BuffProtocol extends BaseProtocol {
	public byte buffType;
	public int duration;
	public long[] buffIds;

	public BuffProtocol() {
		this.protID = 9003;
	}

	public void setBuff(byte buffType, int duration, long...buffIds) {
		this.buffType = buffType;
		this.duration = duration;
		this.buffIds=buffIds;
	}
	@Override
	public void doProtocol(PacketBuffer data) {
	}
	@Override
	public PacketBuffer getCommand() {
		PacketBuffer command = super.getCommand();
		command.writeByte(this.buffType);
		command.writeInt(this.duration);
		// No count is written before the ids, and setBuff must run first or buffIds is null.
		for (int i = 0; i < buffIds.length; i++) {
			command.writeLong(this.buffIds[i]);
		}
		return command;
	}
}
