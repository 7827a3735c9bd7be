/*
 * Stores the subtitle string sent with protocol 26011, trimmed by its "$$" separators.
 */
package a.c.c.m.g.world;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

/**
 * 同步副标题的协议
 * 发送：无参数
 * 接收：String(副标题)，含"$$"时取其后的部分
 */
public class SubtitleProtocol extends BaseProtocol {
	public String subtitle;
		
	/**
	 * 构造函数
	 */
	public SubtitleProtocol() {
		protID = 26011;
	}
	
	/**
	 * 执行协议
	 */
	@Override
	public void doProtocol(PacketBuffer recvPak) {
		subtitle = recvPak.readString();
		// Splits on the literal "$$": "a$$b$$c" yields "b", but "a$$" stays whole because split
		// drops trailing empty strings.
		String[] strs = subtitle.split("\\$\\$");
		if (strs.length > 1) {
			subtitle = strs[1];
		}
    }
}
