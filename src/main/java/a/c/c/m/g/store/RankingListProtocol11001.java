/*
 * Decodes the ranking reply of protocol 11001 and reads nothing unless stateCode is 1. A header of
 * season, player name, level, guild, power and rating comes first. It is followed by entryCount
 * items read with ItemInfo.readBasic, which are then sorted by RankingComparator.
 */
package a.c.c.m.g.store;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

public class RankingListProtocol11001 extends BaseProtocol {
	public int seasonId;
	public String playerName;
	public int playerLevel;
	public int rating;
	public int power;
	public String guildName;
	public int entryCount;
	public List<ItemInfo> entries;

	/**
	 * 构造函数
	 */
	public RankingListProtocol11001() {
		protID = 11001;
		entries = new ArrayList<>();
	}

	/**
	 * 执行协议
	 */
	@Override
	public void doProtocol(PacketBuffer recvPak) {
		if (stateCode != 1) {
			return;
		}
		
		seasonId = recvPak.readInt();
		playerName = recvPak.readString();
		playerLevel = recvPak.readInt();
		guildName = recvPak.readString();
		// On the wire, power comes before rating, the reverse of the field declarations.
		power = recvPak.readInt();
		rating = recvPak.readInt();
		entryCount = recvPak.readInt();
		entries.clear();
		for (int i = 0; i < entryCount; i++) {
			ItemInfo item = new ItemInfo();
			item.readBasic(recvPak);
			entries.add(item);
		}

		// 根据各属性降序排列
		Collections.sort(entries, new RankingComparator());
	}
	
	/**
	 * Sorts descending by flagC, then rarity, then spirit, then uid; e.g. with equal flagC, rarity
	 * 5 sorts ahead of rarity 3. Direct comparisons instead of subtraction mean large uid values
	 * cannot overflow the result.
	 */
	public class RankingComparator implements Comparator<ItemInfo> { 
		@Override
		public int compare(ItemInfo o1, ItemInfo o2) {
			if (o2.flagC > o1.flagC) {
				return 1;
			} 
			if (o1.flagC > o2.flagC) {
				return -1;
			}
			if (o2.rarity > o1.rarity) {
				return 1;
			}
			if (o2.rarity < o1.rarity) {
				return -1;
			}
			if (o2.spirit > o1.spirit) {
				return 1;
			}
			if (o2.spirit < o1.spirit) {
				return -1;
			}
			if (o2.uid > o1.uid) {
				return 1;
			}
			if (o2.uid < o1.uid) {
				return -1;
			}
			return 0;
		}
	}

}
