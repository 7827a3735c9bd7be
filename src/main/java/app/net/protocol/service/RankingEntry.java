/*
 * A plain holder for one name and score, filled by RankingProtocol from the wire.
 */
package app.net.protocol.service;

public class RankingEntry {

	public String playerName;

	public int score;
}
