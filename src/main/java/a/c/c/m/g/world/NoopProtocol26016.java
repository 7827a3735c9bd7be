/*
 * Registers protocol ID 26016 and leaves every reply buffer completely unread.
 */
package a.c.c.m.g.world;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

/**
 * 不做任何处理的协议
 */
public class NoopProtocol26016 extends BaseProtocol {

	public NoopProtocol26016() {
		protID = 26016;
	}

	public void doProtocol(PacketBuffer recvPak) {
	}

}
