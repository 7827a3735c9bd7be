/*
 * Requests one login reward by position, sending itemPos, and parses the reply into a new
 * LoginRewardItem using the 22004 layout. Set itemPos before the command is built.
 */
package com.belleria.alribex.net.protocol.activity;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

/**
 * 获取登录奖品
 *
 */
public class Prot22004 extends BaseProtocol {
	public static final int PROT_ID = 22004;
	
	public LoginRewardItem rewardItem;
	
	public int itemPos;
	
	public Prot22004() {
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
		// Each success replaces the object instead of updating it; after a failure the earlier
		// reward stays.
		this.rewardItem = new LoginRewardItem();
		this.rewardItem.init22004(packet);
	}
	
	@Override
	public PacketBuffer getCommand() {
		PacketBuffer buffer = super.getCommand();
		buffer.writeInt(this.itemPos);
		return buffer;
	}
}
