/*
 * For protocol 26002, reads a long time and then a name string, but only when stateCode is 1.
 * Otherwise both keep their previous values.
 */
package a.c.c.m.g.world;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

/**
 * 接收到名字和时间戳的协议
 * 发送：无参数
 * 接收：stateCode(状态码) + (接收正常时，解析数据)
 */
public class NameTimeProtocol extends BaseProtocol {
	public long time;
	public String name;
		
	/**
	 * 构造函数
	 */
	public NameTimeProtocol() {
		protID = 26002;
	}
	
	/**
	 * 执行协议（接收到名字和时间戳后）
	 */
	@Override
	public void doProtocol(PacketBuffer recvPak) {
		if (stateCode == 1) {
			time = recvPak.readLong();
			name = recvPak.readString();
		}
    }
}
