/*
 * Registers protocol ID 26006 with a doProtocol that reads nothing from the reply buffer.
 */
package a.c.c.m.g.world;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

/**
 * 不做任何处理的协议
 */
public class NoopProtocol26006 extends BaseProtocol {
	/**
	 * 构造函数
	 */
	public NoopProtocol26006() {
		protID = 26006;
	}

	/**
	 * 执行协议
	 */
	public void doProtocol(PacketBuffer recvPak) {
	}

}
