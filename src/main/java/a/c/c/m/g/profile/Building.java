/*
 * Builds a building from a packet: Component reads kind, then this reads names, stats, position
 * and a list of step entries whose size depends on flag.
 */
package a.c.c.m.g.profile;

import app.io.packet.PacketBuffer;
import java.util.ArrayList;

public class Building extends Component {
	public String buildingName;
	public String ownerName;
	public int level2;
	public int hp;
	public byte flag;
	public int x;
	public int y;
	public long startTime;

	public int stepCount;
	public ArrayList<PlayerInfoData> steps;
	public String location;

	public Building(PacketBuffer data,MapObjectType type) {
		super(data);
		this.owner=type;
		this.buildingName = data.readString();
		this.ownerName = data.readString();
		this.level2 = data.readInt();
		this.location = data.readString();
		this.hp = data.readInt();
		// level is the field inherited from Component.
		this.level = data.readInt();
		this.flag = data.readByte();
		this.startTime = data.readLong();
		this.x = data.readInt();
		this.y = data.readInt();
		// With flag 0 the loop makes one more entry than the count sent: a count of 2 gives 3
		// steps, the first from initDefault(startTime) and only 2 read from data.
		this.stepCount = data.readInt();
		// flag为0时首个条目不从数据读取,由startTime生成
		if (this.flag == 0) {
			this.stepCount++;
		}
		steps = new ArrayList<PlayerInfoData>();
		steps.clear();
		for (int i = 0; i < this.stepCount; i++) {
			PlayerInfoData info=new PlayerInfoData();
			if (i == 0) {
				if (this.flag == 0) {
					info.initDefault(this.startTime);
					steps.add(info);
				} else {
					info.read(data);
					steps.add(info);
				}
			} else {
				info.read(data);
				steps.add(info);
			}
		}
	}
}
