/*
 * One member read in a fixed order: id, title, name, join time, role, contribution and online
 * byte.
 */
package app.net.protocol.shop2;

import app.io.packet.PacketBuffer;

public class GroupMember {
	/**成员id*/
	public long memberId;
	public String memberName;
	public String title;
	public long joinTime;
	public byte memberRole;
	public int contribution;
	public byte online;
	
	public void read(PacketBuffer data){
		memberId=data.readLong();
		// title comes before memberName on the wire, unlike the field order.
		title=data.readString();
		memberName=data.readString();
		joinTime=data.readLong();
		memberRole=data.readByte();
		contribution=data.readInt();
		online=data.readByte();
	}
}
