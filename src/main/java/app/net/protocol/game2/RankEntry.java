package app.net.protocol.game2;

/**
 * One slot of the 20013 reply. Type 5 carries only code, text1 and text2; every other type
 * carries the full record from id to stamp.
 */
public class RankEntry {
	public byte type;
	public int code;
	public String text1;
	public String text2;
	public long id;
	public byte subType;
	public String text;
	public byte flag;
	public String name;
	public int count;
	public int total;
	public String desc;
	public int index;
	public long stamp;
}
