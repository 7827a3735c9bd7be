/*
 * Request for an exchange that writes the activity id and then the exchange id as two ints after
 * the base command; the reply is not parsed.
 */
package com.belleria.alribex.net.protocol.activity;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

public class Prot22015 extends BaseProtocol {
	public static final int PROT_ID = 22015;

	public int activityId;
	public int exchangeId;

	public Prot22015() {
		protID = PROT_ID;
	}

	@Override
	public PacketBuffer getCommand() {
		PacketBuffer pb = super.getCommand();
		// Both ids stay 0 unless setArgs ran before getCommand.
		pb.writeInt(activityId);
		pb.writeInt(exchangeId);
		return pb;
	}

	@Override
	public void doProtocol(PacketBuffer pb) {

	}

	public void setArgs(int activityId, int exchangeId) {
		this.activityId = activityId;
		this.exchangeId = exchangeId;
	}
}
