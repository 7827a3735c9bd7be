/*
 * Request that writes the other player's code as a string after the base command; the reply is not
 * parsed.
 */
package com.belleria.alribex.net.protocol.activity;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

public class Prot22025 extends BaseProtocol {
	public static final int PROT_ID = 22025;
	public String code; // 对方码

	public Prot22025() {
		protID = PROT_ID;

	}

	@Override
	public PacketBuffer getCommand() {
		PacketBuffer pb = super.getCommand();
		// code stays null until setArgs is called.
		pb.writeString(code);
		return pb;
	}

	@Override
	public void doProtocol(PacketBuffer pb) {
	}

	public void setArgs(String code) {
		this.code = code;
	}
}
