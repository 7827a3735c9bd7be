/*
 * Decodes the invite-friend page: HTML text, the used flag, the player's own code, the condition,
 * invite counts, and reward entries split by subtype into invite and return lists. Both lists are
 * cleared and refilled on every reply. Their counts are taken after the split, and each list is
 * sorted by state.
 */
package com.belleria.alribex.net.protocol.activity;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * 邀请好友
 * 
 * 
 */
public class Prot22023 extends BaseProtocol {
	public static final int PROT_ID = 22023;

	public class ItemComparator implements Comparator<InviteBean> {
		@Override
		public int compare(InviteBean arg0, InviteBean arg1) {
			// State 1 ranks as 2 and other states rank by absolute value, e.g. states 0, -1 and 1
			// give 0, 1 and 2.
			int a = arg0.state == 1 ? arg0.state + 1 : Math.abs(arg0.state);
			int b = arg1.state == 1 ? arg1.state + 1 : Math.abs(arg1.state);
			return a - b;
		}
	}

	public String htmlData;
	public byte used;
	public String myCode;
	public String condition;
	public int invited;
	public int maxInvite;

	// 平时
	public int rewardsSize;
	public int returnRewardsCount;
	public ArrayList<InviteBean> returnRewards;

	public int inviteRewardsCount;
	public ArrayList<InviteBean> inviteRewards;

	public Prot22023() {
		protID = PROT_ID;
		returnRewards = new ArrayList<InviteBean>();
		inviteRewards = new ArrayList<InviteBean>();

	}

	@Override
	public void doProtocol(PacketBuffer pb) {

		htmlData = pb.readString();
		used = pb.readByte();

		myCode = pb.readString();
		condition = pb.readString();
		invited = pb.readInt();
		maxInvite = pb.readInt();

		rewardsSize = pb.readInt();
		inviteRewards.clear();
		returnRewards.clear();
		for (int i = 0; i < rewardsSize; ++i) {
			InviteBean bean = new InviteBean();
			bean.lnadmarkId = pb.readInt();
			bean.subtype = pb.readByte();
			bean.state = pb.readByte();
			bean.title = pb.readString();
			// Unlike Prot22019, progress and limit come before the reward items here.
			bean.progress = pb.readLong();
			bean.limit = pb.readLong();

			bean.count = pb.readByte();
			bean.rewards = new ArrayList<LoginActitvityItem>();
			for (int j = 0; j < bean.count; j++) {
				LoginActitvityItem item = new LoginActitvityItem();
				item.init22012Item(pb);
				bean.rewards.add(item);
			}

			// Entries whose subtype is neither 0 nor 1 are read but kept in neither list.
			if (bean.subtype == 0)
				inviteRewards.add(bean);
			else if (bean.subtype == 1)
				// 老玩家 - 归来类
				returnRewards.add(bean);
		}

		// The counts come from the lists, not from rewardsSize, so they reflect the split.
		inviteRewardsCount = inviteRewards.size();
		returnRewardsCount = returnRewards.size();

		Collections.sort(inviteRewards, new ItemComparator());
		Collections.sort(returnRewards, new ItemComparator());
	}
}
