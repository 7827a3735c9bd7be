/*
 * Asks whether an activity should be shown and how: none, a list, or one activity's detail. Only
 * the detail type carries an activity id and name after the type byte.
 */
package com.belleria.alribex.net.protocol.activity;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

/**
 * 获取是否有活动
 * 
 * 
 */
public class Prot22006 extends BaseProtocol {
	public static final int PROT_ID = 22006;
	public static final int SHOW_TYPE_NONE = 0;
	public static final int SHOW_TYPE_LIST = 1;
	public static final int SHOW_TYPE_DETAIL = 2;

	public byte showType;
	public int activitiesID;
	public String activitiesName;

	public Prot22006() {
		this.protID = PROT_ID;
		// Starts as none, so nothing is shown before a successful reply.
		this.showType = SHOW_TYPE_NONE;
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
		showType = packet.readByte();
		// For other show types the id and name keep their values from an earlier reply.
		if (showType == SHOW_TYPE_DETAIL) {
			this.activitiesID = packet.readInt();
			this.activitiesName = packet.readString();
		}
	}

}
