/*
 * Decodes target-reward activity replies into per-target beans and caches them per activity id. An
 * activity is not cached when the game config lists it and every target's reward is already
 * collected. Each target bean carries a list of ServerInfo objects filled from host, name, port
 * and version fields. Beans are sorted by rewardCollected, and getActivityBean falls back to an
 * unstored empty placeholder.
 */
package com.belleria.alribex.net.protocol.activity;

import app.net.request.BaseProtocol;
import app.net.request.ProtocolManager;
import app.net.protocol.info.GameConfigPacket;
import app.net.request.ServerInfo;
import app.io.packet.PacketBuffer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class Prot22017 extends BaseProtocol {
	public static final int PROT_ID = 22017;

	public class Prot22017Bean {
		public int id;
		public String title;
		public byte rewaridSetCount; //奖励种类
		public ArrayList<ServerInfo> items;
		public long curCount;
		public long targetCount;
		public byte rewardCollected;
	}

	public class ActivityProt22017 {
		public String htmlData;
		public int activityId;
		public byte countTargetLevel;
		public boolean allRewardCollected;
		public ArrayList<Prot22017Bean> beans;

		public ActivityProt22017() {
			beans = new ArrayList<Prot22017Bean>();
		}
	}

	public HashMap<Integer, ActivityProt22017> activitys;
	public int activityId;

	public Prot22017() {
		protID = PROT_ID;
		activitys = new HashMap<Integer, ActivityProt22017>();
	}

	/**
	 * Ascending by rewardCollected; the stable sort keeps wire order among equal flags, so with
	 * flags 1,0,1 the uncollected target moves first.
	 */
	public class ItemComparator implements Comparator<Prot22017Bean> {
		@Override
		public int compare(Prot22017Bean arg0, Prot22017Bean arg1) {
			if (arg0.rewardCollected > arg1.rewardCollected)
				return 1;
			else if (arg0.rewardCollected < arg1.rewardCollected)
				return -1;
			else
				return 0;
		}
	}

	@Override
	public void doProtocol(PacketBuffer pb) {
		
		ActivityProt22017 activity = new ActivityProt22017();
		activity.htmlData = pb.readString();
		activity.countTargetLevel = pb.readByte();
		
		// num counts the beans whose rewardCollected is exactly 1.
		byte num = 0;
		for (byte i = 0; i < activity.countTargetLevel; ++i) {
			Prot22017Bean bean = new Prot22017Bean();
			bean.id = pb.readInt();
			bean.title = pb.readString();
			bean.rewaridSetCount = pb.readByte();
			bean.items = new ArrayList<ServerInfo>();
			for (int j = 0; j < bean.rewaridSetCount; j++) {
				ServerInfo item = new ServerInfo();
				item.host = pb.readString();
				item.name = pb.readString();
				item.port = pb.readInt();
				item.version = pb.readInt();
				bean.items.add(item);
			}
			bean.curCount = pb.readLong();
			bean.targetCount = pb.readLong();
			bean.rewardCollected = pb.readByte();
			if (bean.rewardCollected == 1)
				num++;

			activity.beans.add(bean);
		}
		boolean allCollected = false;
		// With zero targets, num 0 equals the count 0, so an empty activity counts as all
		// collected.
		if (num == activity.countTargetLevel)
			allCollected = true;

		activity.allRewardCollected = allCollected;
		activity.activityId = pb.readInt();

		Collections.sort(activity.beans, new ItemComparator());
		// The old entry is removed before the visibility check, so an activity that is not
		// re-added leaves no stale data behind.
		if (activitys.containsKey(activity.activityId))
			activitys.remove(activity.activityId);
		boolean isShow = false;
		// The protocol registered under id 6 is read as a GameConfigPacket; the first lengthB
		// entries of its valuesB are matched against the activity id.
		GameConfigPacket config = (GameConfigPacket) ProtocolManager
				.getInstance().getProtocol(6);
		if (config.lengthB > 0) {
			for (int i = 0; i < config.lengthB; ++i) {
				if (config.valuesB[i] == activity.activityId) {
					isShow = true;
					break;
				}
			}
		}

		// Kept unless the id is configured and all rewards are collected; e.g. a configured
		// activity with one uncollected target is still stored.
		if (!isShow || !activity.allRewardCollected)
			activitys.put(activity.activityId, activity);
	}

	@Override
	public PacketBuffer getCommand() {
		PacketBuffer pb = super.getCommand();
		pb.writeInt(activityId);
		return pb;
	}

	public ActivityProt22017 getActivityBean(int activityId) {
		if (activitys.containsKey(activityId))
			return activitys.get(activityId);
		else {
			ActivityProt22017 activity = new ActivityProt22017();
			activity.activityId = 0;
			activity.countTargetLevel = 0;
			activity.htmlData = "";
			return activity;
		}
	}

	public void setArgs(int activityId) {
		this.activityId = activityId;
	}

}
