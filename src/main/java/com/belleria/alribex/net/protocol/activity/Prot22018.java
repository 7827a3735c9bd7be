/*
 * Request that writes the activity id and the landmark id as two ints after the base command; the
 * reply carries nothing to parse.
 */
package com.belleria.alribex.net.protocol.activity;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

public class Prot22018 extends BaseProtocol {
	public static final int PROT_ID = 22018;

	public int activityId;
	public int landmarkId;

	public Prot22018() {
		protID = PROT_ID;
	}

	@Override
	public PacketBuffer getCommand() {
		PacketBuffer pb = super.getCommand();
		// Both values are 0 unless setArgs ran first.
		pb.writeInt(activityId);
		pb.writeInt(landmarkId);
		return pb;
	}

	@Override
	public void doProtocol(PacketBuffer pb) {

	}

	public void setArgs(int activityId, int landmarkId) {
		this.activityId = activityId;
		this.landmarkId = landmarkId;
	}
}
