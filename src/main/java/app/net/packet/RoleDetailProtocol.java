/*
 * Requests one role's details under protocol 14030. Callers set roleId and serverId through
 * setArgs before getCommand. A response with stateCode 1 fills the remaining fields.
 */
package app.net.packet;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class RoleDetailProtocol extends BaseProtocol {

	public int roleId;

	public int serverId;

	public byte type;

	public int duration;

	public int limit;

	public String name;

	public int price;

	public String title;

	public int quota;

	public int level;

	public String desc;

	public int rank;

	public int score;

	public int count;

	public RoleDetailProtocol() {

		protID = 14030;
	}

	@Override
	public void doProtocol(PacketBuffer pBuffer) {
		// The fields are read in fixed wire order, so adding or moving a line shifts every later
		// value.
		if (stateCode == 1) {
			type = pBuffer.readByte();
			duration = pBuffer.readInt();
			limit = pBuffer.readInt();
			name = pBuffer.readString();
			price = pBuffer.readInt();
			title = pBuffer.readString();
			quota = pBuffer.readInt();
			level = pBuffer.readInt();
			desc = pBuffer.readString();
			rank = pBuffer.readInt();
			score = pBuffer.readInt();
			count = pBuffer.readInt();
		}
	}

	@Override
	public PacketBuffer getCommand() {
		// The two ids are appended after whatever the base command writes, roleId first.
		PacketBuffer buffer = super.getCommand();
		buffer.writeInt(roleId);
		buffer.writeInt(serverId);
		return buffer;
	}

	public void setArgs(int roleId, int serverId) {
		this.roleId = roleId;
		this.serverId = serverId;
	}
}
