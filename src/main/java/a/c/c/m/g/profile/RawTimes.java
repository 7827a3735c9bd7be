/*
 * Plain holder of start, end and duration times plus clock fields; callers set its fields
 * directly.
 */
package a.c.c.m.g.profile;

public class RawTimes {
	public long startTime;
	public int hour;
	public int minute;
	public int second;
	public int weekday;
	public long endTime;
	public long duration;
}
