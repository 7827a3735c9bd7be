/*
 * One decoded row of a protocol 23002 reply, filled by RecordList.
 */
package a.c.c.m.g.rank;

public class RecordEntry {
    public int count;
    public int index;
    public String name;
    public double ratio;
    public long time;
}
