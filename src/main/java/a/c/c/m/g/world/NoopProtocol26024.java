/*
 * Registers protocol ID 26024 and leaves every reply buffer completely unread.
 */
package a.c.c.m.g.world;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

/**
 * 不做任何处理的协议
 */
public class NoopProtocol26024 extends BaseProtocol {
	public NoopProtocol26024() {
		protID = 26024;
	}

	public void doProtocol(PacketBuffer recvPak) {
	}
}
