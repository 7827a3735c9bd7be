/*
 * A login reward entry that is filled from a response packet. It has separate read layouts for
 * protocols 22003 and 22004, and the two differ only in the openType byte.
 */
package com.belleria.alribex.net.protocol.activity;

import app.io.packet.PacketBuffer;

/**
 * 登录活动奖品对象
 *
 */
public class LoginRewardItem {
	/** 奖品位置 */
	public int position;
	/** 掉落方式 */
	public byte openType;
	/** 可掉落用户等级 */
	public int level;
	public int rewardType;
	/** 珍品图标 */
	public String iconID;
	/** 珍品名 */
	public String name;
	/** 珍品数量 */
	public int cnt;

	/**
	 * 22003返回成员初始化
	 * @param packet 协议包
	 */
	public void init22003(PacketBuffer packet){
		this.position = packet.readInt();
		this.openType = packet.readByte();
		this.level = packet.readInt();
		this.rewardType = packet.readInt();
		this.iconID = packet.readString();
		this.name = packet.readString();
		this.cnt = packet.readInt();
	}
	
	/**
	 * 22004返回成员初始化
	 * @param packet 协议包
	 */
	public void init22004(PacketBuffer packet){
		this.position = packet.readInt();
		this.level = packet.readInt();
		this.rewardType = packet.readInt();
		this.iconID = packet.readString();
		this.name = packet.readString();
		this.cnt = packet.readInt();
	}
}
