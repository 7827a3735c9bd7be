/*
 * Requests the reward for one login day by sending dayIndex as a single byte; the reply is not
 * parsed. Call setArgs before the command is built.
 */
package com.belleria.alribex.net.protocol.activity;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

/**
 * 获取活动奖品
 *
 */
public class Prot22011 extends BaseProtocol {
	public static final int PROT_ID = 22011;
	
	public byte dayIndex;
	
	public Prot22011() {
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
	}
	
	
	@Override
	public PacketBuffer getCommand() {
		PacketBuffer buffer = super.getCommand();
		buffer.writeByte(this.dayIndex);
		return buffer;
	}
	
	public void setArgs(byte d) {
		this.dayIndex = d;
	}
}
