/*
 * Registers protocol ID 26025 with a doProtocol that reads nothing from the reply buffer.
 */
package a.c.c.m.g.world;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

/**
 * 不做任何处理的协议
 */
public class NoopProtocol26025 extends BaseProtocol {
	/**
	 * 构造函数
	 */
	public NoopProtocol26025() {
		protID = 26025;
	}

	/**
	 * 执行协议
	 */
	public void doProtocol(PacketBuffer recvPak) {
	}

}
