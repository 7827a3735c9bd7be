/*
 * Parses a counted list of integer ids from the reply into an array of exactly that length.
 */
package com.belleria.alribex.net.protocol.activity;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

/**
 * NPC联系结果
 */
public class Prot22009 extends BaseProtocol {
	public static final int PROT_ID = 22009;
	
	public int idCount;
	public int[] ids;

	public Prot22009() {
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
		if (stateCode != 1) {
			return;
		}
		this.idCount = packet.readInt();
		// A count of 0 gives an empty array rather than null.
		this.ids = new int[this.idCount];
		for(int i = 0; i < this.idCount; i++){
			this.ids[i] = packet.readInt();
		}
	}

	
}
