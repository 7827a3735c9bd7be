/*
 * Request 20013 sends typeFilter and levelFilter. A reply with state code 1 fills slots with count
 * entries and sorts them by type.
 */
package app.net.protocol.game2;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RankListProtocol extends BaseProtocol {
	public int typeFilter;
	public int levelFilter;
	public int total;

	public int mode;

	/** 数量 */
	public int count;
	public List<RankEntry> slots = new ArrayList<RankEntry>();

	public RankListProtocol() {
		this.protID = 20013;
	}

	@Override
	public void doProtocol(PacketBuffer data) {
		if (this.stateCode != 1) {
			return;
		}
		this.slots.clear();
		this.total = data.readInt();
		this.mode = data.readInt();
		this.count = data.readInt();
		for (int i = 0; i < this.count; i++) {
			RankEntry entry = new RankEntry();
			entry.type = data.readByte();
			// The type byte picks the layout. Type 5 carries a code and two strings; every other
			// type carries an id, a subType, the optional text, then flag, name, count, total,
			// desc, index and stamp.
			if (entry.type == 5) {
				entry.code = data.readInt();
				entry.text1 = data.readString();
				entry.text2 = data.readString();
			} else {
				entry.id = data.readLong();
				entry.subType = data.readByte();
				// text is present only when subType is 0; otherwise the next byte is flag.
				if (entry.subType == 0) {
					entry.text = data.readString();
				}
				entry.flag = data.readByte();
				entry.name = data.readString();
				entry.count = data.readInt();
				entry.total = data.readInt();
				entry.desc = data.readString();
				entry.index = data.readInt();
				entry.stamp = data.readLong();
			}
			this.slots.add(entry);
		}
		// Sorting is by type ascending, and Collections.sort is stable, so entries of the same
		// type keep their arrival order.
		Collections.sort(this.slots, new SlotComparator());
	}

	@Override
	public PacketBuffer getCommand() {
		PacketBuffer command = super.getCommand();
		command.writeInt(this.typeFilter);
		command.writeInt(this.levelFilter);
		return command;
	}

	public void setArgs(int levelFilter) {
		// The one-argument form uses a typeFilter of 4.
		setArgs(4, levelFilter);
	}

	public void setArgs(int typeFilter, int levelFilter) {
		this.typeFilter = typeFilter;
		this.levelFilter = levelFilter;
	}

	/**
	 * Compares the type bytes with Integer.compare, so types 5, 1, 3 sort as 1, 3, 5.
	 */
	public class SlotComparator implements Comparator<RankEntry> {
		@Override
		public int compare(RankEntry o1, RankEntry o2) {
			int type1 = o1.type;
			int type2 = o2.type;
			// 按类型升序排列
			return Integer.compare(type1, type2);
		}

	}
}
