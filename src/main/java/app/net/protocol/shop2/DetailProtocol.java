/*
 * Request 9002 sends flag, then mailId. A reply with state code 1 gives one mail's type, title,
 * times, sender, content, read state and attached SubEntry records.
 */
package app.net.protocol.shop2;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import java.util.ArrayList;

public class DetailProtocol extends BaseProtocol {
	public long mailId;
	public byte flag;
	public byte mailType;
	public String title;
	public String content;
	public long sendTime;
	public long expireTime;
	public String sender;
	public String extra;
	public byte readState;
	public int entryCount;
	public ArrayList<SubEntry> entries;

	public DetailProtocol() {
		this.protID = 9002;
	}

	public void setFlagAndMailId(byte flag, long mailId) {
		this.flag = flag;
		this.mailId = mailId;
	}

	@Override
	public void doProtocol(PacketBuffer data) {
		if (this.stateCode != 1) {
			return;
		}
		// Fields are read in wire order, which differs from declaration order: extra sits between
		// sendTime and expireTime, and sender comes before content.
		this.mailType = data.readByte();
		this.title = data.readString();
		this.sendTime = data.readLong();
		this.extra = data.readString();
		this.expireTime = data.readLong();
		this.sender = data.readString();
		this.content = data.readString();
		// Turns each literal backslash followed by n into a real line break, so content sent as a,
		// backslash, n, b becomes the line a and the line b.
		this.content=this.content.replace("\\n", "\n");
		this.readState = data.readByte();
		// entryCount is read as a signed byte, so at most 127 entries are read and a negative
		// value reads none.
		this.entryCount = data.readByte();
		this.entries=new ArrayList<>();
		for (int i = 0; i < this.entryCount; i++) {
			SubEntry entry=new SubEntry(data);
			this.entries.add(entry);
		}
	}

	@Override
	public PacketBuffer getCommand() {
		PacketBuffer command = super.getCommand();
		command.writeByte(this.flag);
		command.writeLong(this.mailId);
		return command;
	}
}
