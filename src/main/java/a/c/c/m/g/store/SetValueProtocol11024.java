/*
 * Sends a single long value for protocol 11024. doProtocol reads nothing from the reply.
 */
package a.c.c.m.g.store;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

/**
 * 发送：[long(value)]
 * 接收：stateCode(状态码)
 */
public class SetValueProtocol11024 extends BaseProtocol {
	public long value;
	
	/**
	 * 构造函数
	 */
	public SetValueProtocol11024() {
		protID = 11024;
	}
	
	/**
	 * 获取要发送的数据
	 */
	@Override
	public PacketBuffer getCommand() {
		PacketBuffer sendPak = super.getCommand();
		// long型
		sendPak.writeLong(value);
		
		return sendPak;
	}
	
	/**
	 * 执行协议
	 */
	@Override
	public void doProtocol(PacketBuffer recvPak) {
		// 无返回数据
    }
}
