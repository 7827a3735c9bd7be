/*
 * Holds one group's request value and the last reply's capacity, used count and members.
 * buildCommand writes groupId, value and a fixed byte 10 into a new buffer; read replaces members
 * from the packet.
 */
package app.net.protocol.shop2;

import app.io.packet.PacketBuffer;
import java.util.ArrayList;

public class GroupBucket {
	public ArrayList<GroupMember>members;
	/**组id*/
	public byte groupId;
	public int value;
	
	public int capacity;
	public int used;
	
	/**成员数目*/
	public int memberCount;
	
	public GroupBucket(int value) {
		setValue(value);
	}

	public void setValue(int value) {
		this.value = value;
	}
	
	public PacketBuffer buildCommand(int protID,byte groupId){
		PacketBuffer command = new PacketBuffer();
		command.writeByte(groupId);
		command.writeInt(this.value);
		command.writeByte((byte)10);
		return command;
	}
	
	public GroupMember findMember(long memberId){
		// members is null until read has run, and an id with no match returns null.
		for (int i = 0; i < members.size(); i++) {
			if (members.get(i).memberId==memberId) {
				return members.get(i);
			}
		}
		return null;
	}
	
	public void read(PacketBuffer data){
		capacity=data.readInt();
		used=data.readInt();
		memberCount=data.readInt();
		// A new list is built on each read, so members from an earlier read are dropped.
		members=new ArrayList<>();
		for (int i = 0; i < memberCount; i++) {
			GroupMember member=new GroupMember();
			member.read(data);
			members.add(member);
		}
	}
}
