/*
 * Request that writes one int landmark id after the base command to claim a reward; the reply is
 * not parsed.
 */
package com.belleria.alribex.net.protocol.activity;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

public class Prot22022 extends BaseProtocol {
	public static final int PROT_ID = 22022;

	public int landmarkid; // 领取奖励的id

	public Prot22022() {
		protID = PROT_ID;

	}

	@Override
	public PacketBuffer getCommand() {
		PacketBuffer pb = super.getCommand();
		// landmarkid is 0 until setArgs is called.
		pb.writeInt(landmarkid);
		return pb;
	}

	@Override
	public void doProtocol(PacketBuffer pb) {
	}

	public void setArgs(int landmarkid) {
		this.landmarkid = landmarkid;
	}
}
