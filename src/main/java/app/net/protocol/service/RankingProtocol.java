/*
 * Reads a counted list of name and score pairs for protocol 6020, then sorts the list by score.
 */
package app.net.protocol.service;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class RankingProtocol extends BaseProtocol {

	public ArrayList<RankingEntry> rankings;

	public int count;

	public RankingProtocol() {
		rankings = new ArrayList<RankingEntry>();

		protID = 6020;
	}

	@Override
	public void doProtocol(PacketBuffer pBuffer) {
		// The count is read without checking stateCode. A count of zero or less skips the loop and
		// leaves an empty list.
		count = pBuffer.readInt();
		rankings.clear();
		for (int i = 0; i < count; i++) {
			RankingEntry entry = new RankingEntry();
			entry.playerName = pBuffer.readString();
			entry.score = pBuffer.readInt();
			rankings.add(entry);
		}
		// ascending by score
		Collections.sort(rankings, new Comparator<RankingEntry>() {

			@Override
			public int compare(RankingEntry s1, RankingEntry s2) {
				if (s1.score > s2.score)
					return 1;
				else if (s1.score == s2.score)
					return 0;
				else
					return -1;
			}
		});
	}
}
