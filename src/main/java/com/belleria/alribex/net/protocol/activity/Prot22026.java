/*
 * Reply holding one string code, replaced on each reply by the value read from the packet.
 */
package com.belleria.alribex.net.protocol.activity;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

/**
 *  绑定
 */
public class Prot22026 extends BaseProtocol {
	public static final int PROT_ID = 22026;
	public String code;

	public Prot22026() {
		protID = PROT_ID;
	}


	@Override
	public void doProtocol(PacketBuffer pb) {
		code = pb.readString();
	}

}
