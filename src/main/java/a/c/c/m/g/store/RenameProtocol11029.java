/*
 * Sends targetId and targetName for protocol 11029, followed by two int fields always written as
 * -1. The reply is not parsed.
 */
package a.c.c.m.g.store;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

public class RenameProtocol11029 extends BaseProtocol {
	public long targetId;
	public String targetName;
	
	/**
	 * 构造函数
	 */
	public RenameProtocol11029() {
		protID = 11029;
	}

	@Override
	public PacketBuffer getCommand() {
		PacketBuffer sendPak = super.getCommand();
		sendPak.writeLong(targetId);
	    sendPak.writeString(targetName);
	    sendPak.writeInt(-1);
	    sendPak.writeInt(-1);
        return sendPak;
    }
	
	/**
	 * 执行协议
	 */
	@Override
	public void doProtocol(PacketBuffer recvPak) {
    }

}
