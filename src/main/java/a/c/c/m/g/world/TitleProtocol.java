/*
 * Parses protocol 26010 the same way as SubtitleProtocol: the string is split on the literal "$$"
 * and the second segment is kept when present, e.g. "x$$y" becomes "y".
 */
package a.c.c.m.g.world;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

/**
 * 同步标题的协议
 * 发送：无参数
 * 接收：String(标题)，含"$$"时取其后的部分
 */
public class TitleProtocol extends BaseProtocol {
	public String title;
		
	/**
	 * 构造函数
	 */
	public TitleProtocol() {
		protID = 26010;
	}
	
	/**
	 * 执行协议（接收到标题后）
	 */
	@Override
	public void doProtocol(PacketBuffer recvPak) {
		title = recvPak.readString();
		String[] strs = title.split("\\$\\$");
		if (strs.length > 1) {
			title = strs[1];
		}
    }
}
