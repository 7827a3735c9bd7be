/*
 * Decodes a mail list reply (protocol 19005); the request carries nothing beyond the base command.
 */
package app.net.protocol.game;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

import java.util.ArrayList;

/// <summary>
/// 玩家邮件列表
/// </summary>
public class MailListProtocol extends BaseProtocol {

	public MailListProtocol() {
		protID = 19005;
	}

	/// <summary>
	/// 总共数量
	/// </summary>
	public int total;
	/// <summary>
	/// 记录数
	/// </summary>
	public int count;
	/// <summary>
	/// 记录数据
	/// </summary>
	public ArrayList<MailEntry> entries;

	@Override
	public void doProtocol(PacketBuffer buf) {
		if (stateCode == 1) {
			total = buf.readInt();
			count = buf.readInt();
			entries = new ArrayList<MailEntry>();
			// count, not total, sets how many entries follow; total is only stored, e.g. total 40
			// with count 10 reads ten entries.
			for (int i = 0; i < count; i++) {
				MailEntry entry = new MailEntry();
				entry.read(buf);
				entries.add(entry);
			}
		}
	}

}
