/*
 * One decoded mail record; the wire order is the read order: a long timestamp, six ints, four
 * strings, then three ints.
 */
package app.net.protocol.game;

import app.io.packet.PacketBuffer;

public class MailEntry {
	public long timeStamp;
	public int level;
	public int vipLevel;
	public int power;
	public int cost;
	public int starCount;
	public int order; // 乱序
	public String title; // 标题
	public String iconUrl; // icon
	public String detail; // 说明
	public String extra; // 备注
	public int minCount;
	public int maxCount; // 要求怪物数
	public int reward; // 奖励金额

	/**
	 * The reads must stay in this order, since one field read out of place shifts every field
	 * after it.
	 */
	public void read(PacketBuffer buf) {

		timeStamp = buf.readLong();
		level = buf.readInt();
		vipLevel = buf.readInt();
		power = buf.readInt();
		cost = buf.readInt();
		starCount = buf.readInt();
		order = buf.readInt();

		title = buf.readString();
		iconUrl = buf.readString();
		detail = buf.readString();
		extra = buf.readString();
		minCount = buf.readInt();
		maxCount = buf.readInt();
		reward = buf.readInt();
	}

}
