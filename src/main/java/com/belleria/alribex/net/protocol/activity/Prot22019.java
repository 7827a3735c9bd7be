/*
 * Decodes invite-friend state: whether a code was used, the rewards available before use, the
 * player's code and condition, invite counts, and per-landmark invite reward entries sorted by
 * state. Both lists are reused across replies and cleared before they are refilled.
 */
package com.belleria.alribex.net.protocol.activity;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * 邀请好友相关
 * 
 */
public class Prot22019 extends BaseProtocol {
	public static final int PROT_ID = 22019;

	public class ItemComparator implements Comparator<InviteBean> {
		@Override
		public int compare(InviteBean arg0, InviteBean arg1) {
			// Maps state 1 to 2 and any other state to its absolute value, so states 0, -1 and 1
			// sort as 0, 1 and 2.
			int a = arg0.state == 1 ? arg0.state + 1 : Math.abs(arg0.state);
			int b = arg1.state == 1 ? arg1.state + 1 : Math.abs(arg1.state);
			return a - b;
		}
	}
	
	public byte used;
	public int invited;
	public int maxInvite;
	public String code;
	public String condition;

	//平时
	public int rewardsCount;
	public ArrayList<InviteBean> inviteRewards;

	//未使用时奖励
	public byte willGetCount;
	public ArrayList<LoginActitvityItem> willGet;

	public Prot22019() {
		protID = PROT_ID;
		willGet = new ArrayList<LoginActitvityItem>();
		inviteRewards = new ArrayList<InviteBean>();
	}

	@Override
	public void doProtocol(PacketBuffer pb) {

		used = pb.readByte();

		// The will-get block is present only when used is 0; otherwise willGet keeps its earlier
		// contents.
		if (used == 0) {
			willGetCount = pb.readByte();
			willGet.clear();
			for (int i = 0; i < willGetCount; ++i) {
				LoginActitvityItem item = new LoginActitvityItem();
				item.init22012Item(pb);
				willGet.add(item);
			}
		}

		code = pb.readString();
		condition = pb.readString();
		invited = pb.readInt();
		maxInvite = pb.readInt();

		rewardsCount = pb.readInt();
		inviteRewards.clear();
		for (int i = 0; i < rewardsCount; ++i) {
			InviteBean bean = new InviteBean();
			bean.lnadmarkId = pb.readInt();
			bean.state = pb.readByte();
			bean.title = pb.readString();
			bean.count = pb.readByte();
			bean.rewards = new ArrayList<LoginActitvityItem>();
			for (int j = 0; j < bean.count; j++) {
				LoginActitvityItem item = new LoginActitvityItem();
				item.init22012Item(pb);
				bean.rewards.add(item);
			}
			inviteRewards.add(bean);
			// In this message, progress and limit follow the reward items on the wire.
			bean.progress = pb.readLong();
			bean.limit = pb.readLong();
		}
		Collections.sort(inviteRewards, new ItemComparator());
	}
}
