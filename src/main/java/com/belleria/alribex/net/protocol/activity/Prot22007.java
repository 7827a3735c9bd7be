/*
 * Requests one activity's description and reward items and caches each reply under the id given to
 * setArgs. getCommand sends that id and doProtocol uses it as the cache key, so a reply is stored
 * under whatever id was set most recently.
 */
package com.belleria.alribex.net.protocol.activity;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 获取活动详情
 * 
 * 
 */
public class Prot22007 extends BaseProtocol {

	public static final int PROT_ID = 22007;

	public int activitiesID;
	public HashMap<Integer, ActivityProt22007> activitys = new HashMap<Integer, Prot22007.ActivityProt22007>();

	public Prot22007() {
		super();
		this.protID = PROT_ID;
	}

	/**
	 * 协议返回
	 * 
	 * @param packet
	 *            协议包
	 */
	@Override
	public void doProtocol(PacketBuffer packet) {
		if (stateCode != 1) {
			return;
		}

		ActivityProt22007 activityProt22007 = new ActivityProt22007();
		activityProt22007.activityDesHtml = packet.readString();
		activityProt22007.activityItemCount = packet.readInt();
		activityProt22007.activityItemList = new ArrayList<Prot22007ActivitiesItem>();
		// Each item parses its own fields and gift list from the shared packet, so the items must
		// be read in wire order.
		for (int i = 0; i < activityProt22007.activityItemCount; i++) {
			Prot22007ActivitiesItem paramItem = new Prot22007ActivitiesItem();
			paramItem.doProtocol(packet);
			activityProt22007.activityItemList.add(paramItem);
		}

		if (this.activitys.containsKey(this.activitiesID)) {
			this.activitys.remove(this.activitiesID);
		}
		this.activitys.put(this.activitiesID, activityProt22007);
	}

	/**
	 * The placeholder is not cached, and its activityItemList stays null, so callers must check
	 * for that before looping over it.
	 */
	public ActivityProt22007 getActivityBean(int id) {
		if (this.activitys.containsKey(id)) {
			return this.activitys.get(id);
		}
		ActivityProt22007 a = new ActivityProt22007();
		a.activityDesHtml = "";
		a.activitiesID = 0;
		a.activityItemCount = 0;
		return a;
	}

	@Override
	public PacketBuffer getCommand() {
		PacketBuffer buffer = super.getCommand();
		buffer.writeInt(this.activitiesID);
		return buffer;
	}

	public void setArgs(int id) {
		this.activitiesID = id;
	}

	/**
	 * 活动信息
	 * 
	 * 
	 */
	public class ActivityProt22007 {
		/** 活动ID */
		public int activitiesID;
		/** 活动详情html */
		public String activityDesHtml;
		/** 活动总数 */
		public int activityItemCount;
		/** 活动列表 */
		public ArrayList<Prot22007ActivitiesItem> activityItemList;
	}
}
