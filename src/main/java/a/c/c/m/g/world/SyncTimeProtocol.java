/*
 * Stores the single long of each reply to protocol 26023 in syncTime, with no stateCode check.
 */
package a.c.c.m.g.world;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

public class SyncTimeProtocol extends BaseProtocol {
	public long syncTime;
	
	public SyncTimeProtocol() {
		protID = 26023;
	}
	
	public void doProtocol(PacketBuffer recvPak) {
		syncTime = recvPak.readLong();
	}
}
