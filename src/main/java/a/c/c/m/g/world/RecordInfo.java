/*
 * Plain record holder that RecordListProtocol fills field by field.
 */
package a.c.c.m.g.world;

/**
 * 记录信息
 */
public class RecordInfo {
    public long id;
    public byte kind;
    public long startTime;
    public long endTime;
    public byte level;
    public String label;
}
