/*
 * Request that writes one byte, the day index, after what the base command writes; the reply
 * carries no fields to parse.
 */
package com.belleria.alribex.net.protocol.activity;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

public class Prot22013 extends BaseProtocol {
	public static final int PROT_ID = 22013;

	public byte dayIndex;

	public Prot22013() {
		protID = PROT_ID;
	}

	@Override
	public PacketBuffer getCommand() {
		PacketBuffer pb = super.getCommand();
		// dayIndex is 0 unless setArgs ran first.
		pb.writeByte(dayIndex);
		return pb;
	}

	@Override
	public void doProtocol(PacketBuffer pb) {
	}

	public void setArgs(byte dayIndex) {
		this.dayIndex = dayIndex;
	}
}
