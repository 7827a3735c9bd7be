/*
 * Decodes a ranking activity reply into reward tiers and a player list, caches it per activity id,
 * and builds the request for one activity by id. Each reward tier carries only its upper rank, so
 * its lower bound comes from the previous tier. While players are read, the entry whose id matches
 * ActivityCache.currentPlayerId sets myRank. The activity id is read last, and the result replaces
 * any entry stored for it.
 */
package com.belleria.alribex.net.protocol.activity;

import app.net.request.ActivityCache;
import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 攻城略地排行
 */
public class Prot22016 extends BaseProtocol {
	public static final int PROT_ID = 22016;

	public class Prot22016RewardSet {
		public class RewardItem {
			public String name;
			public String des;
			public int iconId;
			public int count;
		}

		public byte rankFrom;
		public byte rankTo;
		public byte rewardSetCount; // 奖励种类
		public ArrayList<RewardItem> rewards;
	}

	public class PlayerItem {
		public long playerId;
		public String name;
		public int avatar;
		public String leagueName;
		public byte leagueIconType;
		public int leagueIcon;
		public int rank;
		public long count;
		public int ranking;
	}

	public class ActivityProt22016 {
		public byte countRewardLevel;
		public String htmlData;
		public int activityId;
		public int myRank;
		public short playerCount;
		public ArrayList<Prot22016RewardSet> list;
		public ArrayList<PlayerItem> players;

		public ActivityProt22016() {
			list = new ArrayList<Prot22016RewardSet>();
			players = new ArrayList<PlayerItem>();
		}
	}

	public HashMap<Integer, ActivityProt22016> activitys;
	public int activityId;

	public Prot22016() {
		protID = PROT_ID;
		activitys = new HashMap<Integer, ActivityProt22016>();
	}

	@Override
	public PacketBuffer getCommand() {
		PacketBuffer pb = super.getCommand();
		pb.writeInt(activityId);
		return pb;
	}

	@Override
	public void doProtocol(PacketBuffer pb) {
		ActivityProt22016 activity = new ActivityProt22016();
		activity.htmlData = pb.readString();
		activity.countRewardLevel = pb.readByte();
		// Tiers are contiguous: with rankTo values 3 then 10, the tiers become 1–3 and 4–10.
		byte rankFrom = 1;
		for (int i = 0; i < activity.countRewardLevel; ++i) {
			Prot22016RewardSet set = new Prot22016RewardSet();
			set.rankFrom = rankFrom;
			set.rankTo = pb.readByte();
			rankFrom = (byte) (set.rankTo + 1);

			set.rewardSetCount = pb.readByte();
			set.rewards = new ArrayList<Prot22016RewardSet.RewardItem>();
			for (int j = 0; j < set.rewardSetCount; j++) {
				// RewardItem is an inner class of Prot22016RewardSet, so each item is created
				// through its owning set.
				Prot22016RewardSet.RewardItem item = set.new RewardItem();
				item.name = pb.readString();
				item.des = pb.readString();
				item.iconId = pb.readInt();
				item.count = pb.readInt();
				set.rewards.add(item);
			}
			activity.list.add(set);
		}

		// the player list is only sent when reward levels exist
		if (activity.countRewardLevel > 0) {
			// Stays -1 if the current player is absent from the list; when no tiers exist, the
			// field keeps its default of 0.
			activity.myRank = -1;
			activity.playerCount = pb.readShort();
			for (int i = 0; i < activity.playerCount; i++) {
				PlayerItem item = new PlayerItem();
				item.playerId = pb.readLong();
				item.name = pb.readString();
				item.avatar = pb.readInt();
				item.leagueName = pb.readString();
				item.leagueIconType = pb.readByte();
				item.leagueIcon = pb.readInt();
				item.rank = pb.readInt();
				if (ActivityCache.currentPlayerId == item.playerId)
					activity.myRank = i + 1;
				item.count = pb.readLong();
				// ranking likewise stores the 1-based order of arrival.
				item.ranking = i + 1;
				activity.players.add(item);
			}
		}
		activity.activityId = pb.readInt();
		if (activitys.containsKey(activity.activityId))
			activitys.remove(activity.activityId);
		activitys.put(activity.activityId, activity);
	}

	public ActivityProt22016 getActivityBean(int activityId) {
		if (activitys.containsKey(activityId)) {
			return activitys.get(activityId);
		} else {
			// Placeholder for an unknown id that is not stored; its tier and player lists are
			// empty and myRank is 0.
			ActivityProt22016 activity = new ActivityProt22016();
			activity.activityId = 0;
			activity.countRewardLevel = 0;
			activity.htmlData = "";
			activity.myRank = 0;
			activity.playerCount = 0;
			return activity;
		}
	}

	public void setArgs(int activityId) {
		this.activityId = activityId;
	}
}
