/*
 * Claims an activity's rewards: setArgs stores the activity id, getCommand sends it, and the reply
 * lists the items granted. Each successful reply builds a new item list with no item selected.
 */
package com.belleria.alribex.net.protocol.activity;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;
import app.ui.trade.RewardItem;

import java.util.ArrayList;

/**
 * 领取活动奖励
 * 
 * 
 */
public class Prot22008 extends BaseProtocol {

	public static final int PROT_ID = 22008;

	/** id */
	private int id;
	
	public int itemCount;
	/** 奖励范围内的奖品 */
	public ArrayList<RewardItem> itemList;

	public Prot22008() {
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
		this.itemCount = packet.readInt();
		this.itemList = new ArrayList<RewardItem>();
		for(int i = 0; i < this.itemCount; i++){
			RewardItem item = new RewardItem();
			item.itemId = packet.readInt();
			item.name = packet.readString();
			item.icon = packet.readString();
			item.count = packet.readInt();
			// Every received item starts unselected.
			item.selected = false;
			this.itemList.add(item);
		}
	}

	
	@Override
	public PacketBuffer getCommand() {
		PacketBuffer buffer = super.getCommand();
		buffer.writeInt(this.id);
		return buffer;
	}

	/**
	 * 活动id
	 */
	public void setArgs(int id) {
		this.id = id;
	}

}
