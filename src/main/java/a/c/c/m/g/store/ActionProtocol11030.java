/*
 * Protocol 11030 pairs a request with a reply. getCommand appends param as a long and then mode as
 * a byte. When stateCode is 1, doProtocol reads actionId and then actionCount, both as ints.
 */
package a.c.c.m.g.store;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

/**
 * 发送：long(param) + byte(mode)
 * 接收：stateCode(状态码) + (接收正常时，解析数据)
 */
public class ActionProtocol11030 extends BaseProtocol {
	public byte mode;
	public long param;
	
	public int actionId;
	public int actionCount;
	
	/**
	 * 构造函数
	 */
	public ActionProtocol11030() {
		protID = 11030;
	}

	/**
	 * 执行协议
	 */
	@Override
	public void doProtocol(PacketBuffer recvPak) {
		if (stateCode == 1) {
            actionId = recvPak.readInt();
            actionCount = recvPak.readInt();
        }
    }
	
	/**
	 * 获取要发送的数据
	 */
	@Override
	public PacketBuffer getCommand() {
		PacketBuffer sendPak = super.getCommand();
		sendPak.writeLong(param);
        sendPak.writeByte(mode);
        return sendPak;
    }
	
}
