/*
 * Decodes a score ranking reply (protocol 19009): an int count, then that many reward entries,
 * each read with readPair.
 */
package app.net.protocol.game;

import app.net.request.BaseProtocol;
import app.net.protocol.misc.RewardEntry;
import app.io.packet.PacketBuffer;

import java.util.ArrayList;
import java.util.List;

/// <summary>
/// 积分排行榜
/// </summary>
public class RankListProtocol extends BaseProtocol {

	public RankListProtocol() {
		protID = 19009;
	}

	public List<RewardEntry> records;

	@Override
	public void doProtocol(PacketBuffer buf) {
		if (stateCode == 1) {

			// A count of 0 or less leaves records as an empty list.
			int count = buf.readInt();
			records = new ArrayList<RewardEntry>();
			for (int i = 0; i < count; i++) {
				RewardEntry entry = new RewardEntry();
				entry.readPair(buf);
				records.add(entry);
			}
		}
	}

}
