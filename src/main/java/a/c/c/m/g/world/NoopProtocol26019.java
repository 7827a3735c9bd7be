/*
 * Registers protocol ID 26019 and leaves every reply buffer completely unread.
 */
package a.c.c.m.g.world;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

/**
 * 不做任何处理的协议
 */
public class NoopProtocol26019 extends BaseProtocol {
	public NoopProtocol26019() {
		protID = 26019;
	}

	public void doProtocol(PacketBuffer recvPak) {
	}

}
