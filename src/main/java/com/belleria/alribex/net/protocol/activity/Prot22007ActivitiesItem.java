/*
 * Reads one activity reward row from a packet: id, name, progress values and status, then a
 * counted list of gifts. Some gift types carry extra fields in the middle of the gift, before the
 * trailing description.
 */
package com.belleria.alribex.net.protocol.activity;

import app.io.packet.PacketBuffer;

import java.util.ArrayList;

/**
 * 活动奖品详情
 */
public class Prot22007ActivitiesItem {

	/** 活动Id */
	public int id;
	/** 活动描述 */
	public String name;
	/** 当前值 */
	public int currValue;
	/** 最大值 */
	public int maxValue;
	/** 领取状态 */
	public byte status;
	/** 礼物数量 */
	public int boxCount;
	/** 礼物列表 */
	public ArrayList<Prot22007ActivitiesRewardBean> giftList;

	public void doProtocol(PacketBuffer packet) {
		this.id = packet.readInt();
		this.name = packet.readString();
		this.currValue = packet.readInt();
		this.maxValue = packet.readInt();
		this.status = packet.readByte();
		this.boxCount = packet.readInt();
		this.giftList = new ArrayList<Prot22007ActivitiesRewardBean>();
		for (int i = 0; i < boxCount; i++) {
			Prot22007ActivitiesRewardBean paramItem = new Prot22007ActivitiesRewardBean();
			paramItem.rewardType = packet.readInt();
			paramItem.rewardImage = packet.readString();
			paramItem.rewardName = packet.readString();
			paramItem.rewardCnt = packet.readInt();
			// Type 8 adds a level byte and a description string, type 9 adds a color byte, and
			// other types add nothing. The wire order has to match exactly, or every later field
			// is misread.
			switch (paramItem.rewardType) {
			case 8:
				paramItem.level = packet.readByte();
				paramItem.equipmentDesc = packet.readString();
				break;
			case 9:
				paramItem.color = packet.readByte();
				break;
			default:
				break;
			}
			paramItem.rewardDes = packet.readString();
			this.giftList.add(paramItem);
		}
	}
}
