/*
 * Parses the login reward box data: the login day count, the opened and openable box counts, then
 * a counted list of reward entries in the 22003 layout. The reward list is created on the first
 * successful reply and then cleared and reused, so callers holding the list see new contents.
 */
package com.belleria.alribex.net.protocol.activity;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取活动物品列表
 *
 */
public class Prot22003 extends BaseProtocol {
	public static final int PROT_ID = 22003;
	/** 累计登录天数 */
	public int loginDayCount;
	/** 当前可开宝箱数 */
	public int canOpenedAmount;
	/** 已开宝箱数 */
	public int canOpenedCount;
	
	public List<LoginRewardItem> rewardList;
	
	public Prot22003() {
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
		if (stateCode == 1) {
			this.loginDayCount = packet.readInt();
			this.canOpenedAmount = packet.readInt();
			this.canOpenedCount = packet.readInt();
			// Number of reward entries that follow; each is read in full by init22003.
			int rsize = packet.readInt();
			if(this.rewardList == null){
				this.rewardList = new ArrayList<LoginRewardItem>(rsize);
			}else{
				this.rewardList.clear();
			}
			for(int i = 0; i < rsize; i++){
				LoginRewardItem item = new LoginRewardItem();
				item.init22003(packet);
				this.rewardList.add(item);
			}
		}
	}

}
