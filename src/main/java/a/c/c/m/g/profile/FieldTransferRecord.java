/*
 * Plain holder with no methods; every field stays at its default until it is set.
 */
package a.c.c.m.g.profile;

public class FieldTransferRecord {

    public byte flagA;
	public long timeStamp;
	public int size;
	public int[] ints;
    public byte flagG;
    public long longValue;
	public byte[] bytes;

}
