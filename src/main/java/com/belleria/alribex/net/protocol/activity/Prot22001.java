/*
 * Parses the activity list response into activityList and drops some entries. It reads, in order:
 * a count, then for each entry its name, id, icon, an optional end time, the type, an optional
 * turn type, group, red-mark data and a registration-day limit. Wheel and in-war task entries are
 * set aside in flags and fields instead of being added. The registration-day check reads data from
 * two other cached protocols, 1017 and 1, so those must have been filled first.
 */
package com.belleria.alribex.net.protocol.activity;

import app.client.core.ui.module.wheel.ActivityWheel;
import app.net.request.ProtocolManager;
import app.net.request.BaseProtocol;
import app.net.protocol.extra.PlayerInfoProtocol;
import app.net.protocol.info.TimeSyncPacket;
import app.io.packet.PacketBuffer;
import app.util.NumberFormatter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * 获取活动列表
 *
 */
public class Prot22001 extends BaseProtocol {
	public static final int PROT_ID = 22001;

	/** 邀请码活动ID */
	public static final int ACTIVITY_INVITECODE = 50001;

	/** 是否有转盘活动 */
	public boolean hasWheel;
	public ActivityInfo personalTaskDuringWar;
	
	public int itemCount;
	public int currentPage;
	public int totalPage;
	
	public ArrayList<ActivityInfo> activityList;

	public Prot22001() {
		this.protID = PROT_ID;
		this.activityList = new ArrayList<ActivityInfo>();
	}

	/**
	 * 协议返回
	 * 
	 * @param packet
	 *            协议包
	 */
	@Override
	public void doProtocol(PacketBuffer packet) {
		// On a failed state code the previous list and counts are kept unchanged.
		if (stateCode != 1) {
			return;
		}
		this.itemCount = packet.readInt();
		// The list is rebuilt from scratch on each successful response.
		activityList.clear();
		for (int i = 0; i < itemCount; i++) {
			ActivityInfo item = new ActivityInfo();
			item.name = packet.readString();
			item.id = packet.readInt();
			item.icon = packet.readString();
			// The time field is only present on the wire when the limit flag byte is 1, so reading
			// it in other cases would misalign every later field.
			item.isLimit = packet.readByte() == 1;
			if (item.isLimit) {
				item.time = packet.readLong();
			}
			item.activityType = packet.readInt();
			if (item.activityType == 2) {
				item.turnType = packet.readByte();

				if (item.turnType == -37) {
					ActivityWheel.getInstance().markWheelAvailable();
					hasWheel = true;
				}
				if (item.turnType == -36) {
					this.personalTaskDuringWar = item;
				}
			}
			item.groupId = packet.readInt();
			item.redType = packet.readInt();
			if(item.redType == 2){
				item.redMark = packet.readLong();
			}
			item.regDaysLimit = packet.readInt();
			// A limit of 0 means there is no limit, so the entry is kept. A nonzero limit starts
			// as false and only a successful date check can keep the entry; after a parse error it
			// is dropped.
			boolean isRegDaysLimit = item.regDaysLimit == 0 ? true : false;
			if(item.regDaysLimit != 0){
				PlayerInfoProtocol playerInfo = (PlayerInfoProtocol) ProtocolManager
						.getInstance().getProtocol(1017);
				TimeSyncPacket timeSync = (TimeSyncPacket) ProtocolManager
						.getInstance().getProtocol(1);
				String serverDay = NumberFormatter.formatDate(timeSync.serverStart
						+ timeSync.serverEnd);
				String contributionDay = NumberFormatter.formatDate(playerInfo.contribution);
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
				
				try {
					
					// The gap in whole days between the server date and the player's contribution
					// date, plus one so the same day counts as day 1. Example: dates two days
					// apart give 2 + 1 = 3, and with a limit of 5 the entry is kept because 3 < 5.
					long checkDays = format.parse(serverDay).getTime() - format.parse(contributionDay).getTime();
					checkDays = checkDays / (1000 * 60 * 60 * 24) + 1;
					if(checkDays < item.regDaysLimit){
						isRegDaysLimit = true;
					}else{
						isRegDaysLimit = false;
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			//过滤掉转盘活动、战争期间个人任务和超出注册天数限制的活动
			if(item.turnType == -37 || 
					item.turnType == -36 ||
					!isRegDaysLimit){
				continue;
			}
			this.activityList.add(item);
		}
	}
}
