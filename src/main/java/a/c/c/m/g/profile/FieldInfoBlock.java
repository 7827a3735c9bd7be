/*
 * Plain holder of public fields with no constructor, reader or other method, so every field stays
 * zero or null until a caller assigns it.
 */
package a.c.c.m.g.profile;

public class FieldInfoBlock {

	public long timestamp;
	public byte flagA;
	public byte typeA;
	public int index;
	public int amount;
	public byte flagB;
	public byte typeB;
	public byte typeC;
	public long valueK;
	public int sizeM;
	public byte flagC;
	public long valueN;
	public long valueO;
	public long valueP;
	public long valueQ;
	public long valueR;
	public int countS;
	public int countT;
	public int countU;
	public int countV;
	public int[] values;
	public byte flagW;
    public byte[] data;

}
