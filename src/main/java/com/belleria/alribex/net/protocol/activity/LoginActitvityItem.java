/*
 * A login activity item that is filled from a response packet. It has two read layouts, one for
 * protocol 22010 and one for 22012, and each one reads its fields in the fixed order the packet
 * holds them.
 */
package com.belleria.alribex.net.protocol.activity;

import app.io.packet.PacketBuffer;

/**
 * 登录活动物品对象
 *
 */
public class LoginActitvityItem {
	/** 珍品ID */
	public int cimeliaId;
	/** 珍品名 */
	public String name;
	/** 珍品备注 */
	public String des;
	/** 珍品图标 */
	public int iconId;
	/** 珍品数量 */
	public int count;
	public byte highLight;
	
	
	/**
	 * 22010返回成员初始化
	 * @param packet 协议包
	 */
	public void init22010Item(PacketBuffer packet){
		this.cimeliaId = packet.readInt();
		this.name = packet.readString();
		this.des = packet.readString();
		this.iconId = packet.readInt();
		this.count = packet.readInt();
		this.highLight = packet.readByte();
	}
	
	/**
	 * Same layout without the leading item id and the trailing highlight byte, so cimeliaId and
	 * highLight keep their earlier values.
	 */
	public void init22012Item(PacketBuffer packet){
		this.name = packet.readString();
		this.des = packet.readString();
		this.iconId = packet.readInt();
		this.count = packet.readInt();
	}
}
