/*
 * Keeps three GroupBucket entries keyed 0 to 2 and sends one request per bucket through
 * getCommands. Each reply updates only the bucket its first byte names.
 */
package app.net.protocol.shop2;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import java.util.ArrayList;
import java.util.HashMap;

public class GroupProtocol extends BaseProtocol {
	public HashMap<Byte, GroupBucket> groups;

	public GroupProtocol() {
		this.protID = 9001;
		groups = new HashMap<Byte, GroupBucket>(3);
		for (byte i = 0; i < 3; i++) {
			groups.put(i, new GroupBucket(1));
		}
	}

	public void setGroupValue(byte paramID, int paramValue) {
		// paramID must be 0, 1 or 2; any other key finds no bucket.
		groups.get(paramID).setValue(paramValue);
	}

	@Override
	public void doProtocol(PacketBuffer data) {
		if (this.stateCode != 1) {
			return;
		}
		byte groupID = data.readByte();
		// The group byte selects the bucket, so an id outside 0 to 2 finds none.
		GroupBucket bucket = groups.get(groupID);
		bucket.read(data);
		bucket.groupId = groupID;
	}
	
	@Override
	public PacketBuffer getCommand() {
		// Requests for this protocol come from getCommands; this method returns null.
		return null;
	}
	
	/**
	 * 每个分组各生成一条请求
	 */
	@Override
	public ArrayList<PacketBuffer> getCommands() {
		ArrayList<PacketBuffer> commands=new ArrayList<>();
		for (byte i = 0; i < 3; i++) {
			PacketBuffer data=groups.get(i).buildCommand(protID, i);
			commands.add(data);
		}
		return commands;
	}
}
