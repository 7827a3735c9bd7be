/*
 * Plain holder of rank, score, streak, wins and losses, with no methods.
 */
package app.net.protocol.game2;

public class RankRecord {
	public int rank;
	public int score;
	public int streak;
	public int wins;
	public int losses;
	
}
