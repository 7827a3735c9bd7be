package app.net.packet;

/**
 * One ranking row as decoded by RankingPacket, which orders rows by priority.
 */
public class RankEntry {
	
	public long value;
	public String name;
	public String guild;
	public int priority;
	public long time;
}
